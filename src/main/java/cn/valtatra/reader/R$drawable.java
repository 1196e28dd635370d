/*
 * Maps drawable names to fixed int IDs for Android resource lookups, such as Resources.getDrawable
 * or a view setter that takes a drawable ID. Every field is a public static final int with a
 * constant initializer, so javac copies each number into any class that reads it, and the class
 * holds no state or methods. The values climb by exactly one per field, from 0x7f070006 on the
 * first to 0x7f070242 on the last. That gives 573 consecutive IDs sharing the same upper 16 bits,
 * 0x7f07, and no field repeats a value.
 */
package cn.valtatra.reader;

/**
 * Because the fields are compile-time constants, a caller compiled against one set of numbers
 * keeps those numbers even after this class changes, until the caller is rebuilt. A value edited
 * here must therefore stay in step with both the packaged resource table and every compiled user.
 * An ID the table does not hold makes Android's Resources lookups throw
 * Resources.NotFoundException rather than fall back to another image.
 */
public final class R$drawable {
    /**
     * In Android's resource ID layout, the top byte is the package, the next byte is the type and
     * the low 16 bits are the entry. Here the top two bytes, 0x7f and 0x07, are the same in every
     * field, and only the entry changes. This first field has entry 0x0006, so each later field's
     * entry is 6 plus its position in the list, counting from zero.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * The _000 and _015 suffixes on this pair, like the suffixes on the radio and switch pairs
     * below, are part of the names as given. Each pair still takes two adjacent IDs, for example
     * 0x7f07000b and 0x7f07000c here.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * The two numbered switch names use five-digit suffixes where the check and radio pairs above
     * use three. Nothing here ties the suffixes to the IDs: the IDs continue one apart at
     * 0x7f070013 and 0x7f070014.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    public static final int abc_item_background_holo_dark = 0x7f070028;
    public static final int abc_item_background_holo_light = 0x7f070029;
    public static final int abc_list_divider_material = 0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static final int abc_list_focused_holo = 0x7f07002c;
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    public static final int abc_list_selector_holo_light = 0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    public static final int abc_ratingbar_material = 0x7f070039;
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    public static final int abc_seekbar_track_material = 0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    public static final int abc_star_black_48dp = 0x7f070045;
    public static final int abc_star_half_black_48dp = 0x7f070046;
    public static final int abc_switch_thumb_material = 0x7f070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static final int abc_tab_indicator_material = 0x7f070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static final int abc_text_cursor_material = 0x7f07004b;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;
    public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_material = 0x7f070053;
    public static final int abc_vector_test = 0x7f070054;
    /**
     * The hide and show password names sit on neighbouring IDs, 0x7f070055 and 0x7f070056. Code
     * that toggles between them should name each field rather than add or subtract one, because
     * adjacency is only a result of the current list order.
     */
    public static final int avd_hide_password = 0x7f070055;
    public static final int avd_show_password = 0x7f070056;
    /**
     * The bg_ run starts at 0x7f070057 and ends with bg_theme_spring at 0x7f07007c, which makes it
     * 38 IDs in one unbroken block.
     */
    public static final int bg_app_widget = 0x7f070057;
    public static final int bg_avatar_circle = 0x7f070058;
    public static final int bg_avatar_stroke = 0x7f070059;
    public static final int bg_bottom_sheet = 0x7f07005a;
    public static final int bg_card_round = 0x7f07005b;
    public static final int bg_card_round_max = 0x7f07005c;
    public static final int bg_card_round_with_stroke = 0x7f07005d;
    public static final int bg_card_round_with_stroke_1x = 0x7f07005e;
    public static final int bg_card_top_round = 0x7f07005f;
    public static final int bg_card_top_round_1x = 0x7f070060;
    public static final int bg_card_view = 0x7f070061;
    public static final int bg_card_view_stroke = 0x7f070062;
    public static final int bg_checkable_circle = 0x7f070063;
    public static final int bg_circle = 0x7f070064;
    public static final int bg_cover_stroke = 0x7f070065;
    public static final int bg_divider_item_decoration = 0x7f070066;
    public static final int bg_note = 0x7f070067;
    public static final int bg_popup_menu = 0x7f070068;
    public static final int bg_profile_overlay = 0x7f070069;
    public static final int bg_refresh = 0x7f07006a;
    public static final int bg_refresh_header = 0x7f07006b;
    public static final int bg_refresh_profile_header = 0x7f07006c;
    public static final int bg_seekbar_progress = 0x7f07006d;
    public static final int bg_selectable = 0x7f07006e;
    public static final int bg_share = 0x7f07006f;
    public static final int bg_share_stroke = 0x7f070070;
    public static final int bg_spacing_item_decoration = 0x7f070071;
    public static final int bg_stroke = 0x7f070072;
    public static final int bg_tab_indicator = 0x7f070073;
    public static final int bg_tab_indicator2 = 0x7f070074;
    /**
     * The eight bg_theme_ names occupy 0x7f070075 through 0x7f07007c in this order: dark,
     * fluorescence, girl, glacier, light, night, papyrus, spring. Picking a theme by adding an
     * index to bg_theme_dark would tie the caller to this exact sequence. Referring to each field
     * by name keeps working if entries move.
     */
    public static final int bg_theme_dark = 0x7f070075;
    public static final int bg_theme_fluorescence = 0x7f070076;
    public static final int bg_theme_girl = 0x7f070077;
    public static final int bg_theme_glacier = 0x7f070078;
    public static final int bg_theme_light = 0x7f070079;
    public static final int bg_theme_night = 0x7f07007a;
    public static final int bg_theme_papyrus = 0x7f07007b;
    public static final int bg_theme_spring = 0x7f07007c;
    /**
     * The checkbox constants come as two states and two transitions: checked, checked_to_unchecked
     * animation, unchecked, unchecked_to_checked animation, at 0x7f07007d to 0x7f070080. The radio
     * group further down, 0x7f070091 to 0x7f070094, uses the same four-way shape with off and on
     * in place of checked and unchecked.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f07007d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07007e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07007f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070080;
    /**
     * The btn_contained_ and btn_outlined_ variants differ only in their suffixes, such as _round,
     * _primary or _radius1x. Each has its own ID, so swapping one style for another in code means
     * changing which field is passed, not adjusting a number.
     */
    public static final int btn_contained = 0x7f070081;
    public static final int btn_contained_left = 0x7f070082;
    public static final int btn_contained_of_key = 0x7f070083;
    public static final int btn_contained_primary = 0x7f070084;
    public static final int btn_contained_radius1x = 0x7f070085;
    public static final int btn_contained_round = 0x7f070086;
    public static final int btn_contained_round_primary = 0x7f070087;
    public static final int btn_contained_surface = 0x7f070088;
    public static final int btn_contained_surface_bottom = 0x7f070089;
    public static final int btn_contained_surface_round = 0x7f07008a;
    public static final int btn_contained_surface_top = 0x7f07008b;
    public static final int btn_outlined = 0x7f07008c;
    public static final int btn_outlined_membership = 0x7f07008d;
    public static final int btn_outlined_radius1x = 0x7f07008e;
    public static final int btn_outlined_round = 0x7f07008f;
    public static final int btn_outlined_round_colored = 0x7f070090;
    public static final int btn_radio_off_mtrl = 0x7f070091;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070092;
    public static final int btn_radio_on_mtrl = 0x7f070093;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070094;
    public static final int colorpicker_bottom_border = 0x7f070095;
    public static final int colorpicker_top_border = 0x7f070096;
    public static final int design_fab_background = 0x7f070097;
    public static final int design_ic_visibility = 0x7f070098;
    public static final int design_ic_visibility_off = 0x7f070099;
    public static final int design_password_eye = 0x7f07009a;
    public static final int design_snackbar_background = 0x7f07009b;
    /**
     * The ic_ names start here at 0x7f07009c and run until ic_webdav_line at 0x7f0701fe. That is
     * 355 IDs, the largest block in the class.
     */
    public static final int ic_account_pin_box_line = 0x7f07009c;
    public static final int ic_add_action_line = 0x7f07009d;
    public static final int ic_add_line = 0x7f07009e;
    public static final int ic_add_small_colored_line = 0x7f07009f;
    public static final int ic_add_to_bookshelf = 0x7f0700a0;
    public static final int ic_arrow_back_line = 0x7f0700a1;
    public static final int ic_arrow_down_24dp = 0x7f0700a2;
    public static final int ic_arrow_down_fill = 0x7f0700a3;
    public static final int ic_arrow_down_line = 0x7f0700a4;
    public static final int ic_arrow_right = 0x7f0700a5;
    public static final int ic_arrow_right_line = 0x7f0700a6;
    public static final int ic_arrow_small = 0x7f0700a7;
    public static final int ic_attention_fill = 0x7f0700a8;
    public static final int ic_authorization_line = 0x7f0700a9;
    public static final int ic_avatar_default = 0x7f0700aa;
    public static final int ic_back_line_colored = 0x7f0700ab;
    public static final int ic_baidu_pan_fill = 0x7f0700ac;
    public static final int ic_baidu_small = 0x7f0700ad;
    public static final int ic_banner_modifier_line = 0x7f0700ae;
    public static final int ic_bing_small = 0x7f0700af;
    public static final int ic_book_read_fill = 0x7f0700b0;
    public static final int ic_book_read_line = 0x7f0700b1;
    public static final int ic_book_review_line = 0x7f0700b2;
    public static final int ic_book_source_line = 0x7f0700b3;
    public static final int ic_book_summary_line = 0x7f0700b4;
    public static final int ic_bookmark_line = 0x7f0700b5;
    public static final int ic_booksource_line = 0x7f0700b6;
    public static final int ic_cache_line = 0x7f0700b7;
    public static final int ic_catalog_line = 0x7f0700b8;
    public static final int ic_category_line = 0x7f0700b9;
    public static final int ic_category_small_line = 0x7f0700ba;
    public static final int ic_check_box = 0x7f0700bb;
    public static final int ic_check_box_checked = 0x7f0700bc;
    public static final int ic_check_box_checked_disable = 0x7f0700bd;
    public static final int ic_check_box_normal = 0x7f0700be;
    public static final int ic_check_fill = 0x7f0700bf;
    public static final int ic_check_line = 0x7f0700c0;
    public static final int ic_check_white_24dp = 0x7f0700c1;
    public static final int ic_clear_white_24dp = 0x7f0700c2;
    public static final int ic_clock_black_24dp = 0x7f0700c3;
    public static final int ic_close_2_line = 0x7f0700c4;
    public static final int ic_close_fill = 0x7f0700c5;
    public static final int ic_close_line = 0x7f0700c6;
    public static final int ic_collage_fill = 0x7f0700c7;
    public static final int ic_collage_line = 0x7f0700c8;
    public static final int ic_collection_collapse_line = 0x7f0700c9;
    public static final int ic_collection_expand_line = 0x7f0700ca;
    public static final int ic_collection_line = 0x7f0700cb;
    public static final int ic_copy_popup_line = 0x7f0700cc;
    public static final int ic_data_manage_line = 0x7f0700cd;
    public static final int ic_data_update_line = 0x7f0700ce;
    public static final int ic_delete_back_line = 0x7f0700cf;
    public static final int ic_delete_line = 0x7f0700d0;
    public static final int ic_device_line = 0x7f0700d1;
    public static final int ic_devices_fill = 0x7f0700d2;
    public static final int ic_devices_line = 0x7f0700d3;
    public static final int ic_drag_line = 0x7f0700d4;
    public static final int ic_edit_clear = 0x7f0700d5;
    public static final int ic_edit_line = 0x7f0700d6;
    public static final int ic_error_outline_white_24dp = 0x7f0700d7;
    public static final int ic_excerpt_line = 0x7f0700d8;
    public static final int ic_excerpt_popup_line = 0x7f0700d9;
    public static final int ic_excerpt_remove_popup_line = 0x7f0700da;
    public static final int ic_exp_line = 0x7f0700db;
    public static final int ic_eye_close_line = 0x7f0700dc;
    public static final int ic_file_download_line = 0x7f0700dd;
    /**
     * The ic_filetype_ names cover azw3, directory, epub, javascript, json, mobi, txt and a single
     * ic_filetype_other. Any mapping from a file kind to one of these fields needs its own
     * fallback to ic_filetype_other, since no field exists for other kinds.
     */
    public static final int ic_filetype_azw3 = 0x7f0700de;
    public static final int ic_filetype_directory = 0x7f0700df;
    public static final int ic_filetype_epub = 0x7f0700e0;
    public static final int ic_filetype_javascript = 0x7f0700e1;
    public static final int ic_filetype_json = 0x7f0700e2;
    public static final int ic_filetype_mobi = 0x7f0700e3;
    public static final int ic_filetype_other = 0x7f0700e4;
    public static final int ic_filetype_txt = 0x7f0700e5;
    public static final int ic_filter_line = 0x7f0700e6;
    public static final int ic_flip_reel = 0x7f0700e7;
    public static final int ic_flip_transition = 0x7f0700e8;
    public static final int ic_folder_add_line = 0x7f0700e9;
    public static final int ic_folder_fill = 0x7f0700ea;
    public static final int ic_folder_line = 0x7f0700eb;
    public static final int ic_font_line = 0x7f0700ec;
    public static final int ic_forum_fill = 0x7f0700ed;
    public static final int ic_game_line = 0x7f0700ee;
    public static final int ic_gitlab_line = 0x7f0700ef;
    public static final int ic_hamburger_line = 0x7f0700f0;
    public static final int ic_heart_fill = 0x7f0700f1;
    public static final int ic_heart_line = 0x7f0700f2;
    public static final int ic_help_line = 0x7f0700f3;
    public static final int ic_history_line = 0x7f0700f4;
    public static final int ic_history_recent_line = 0x7f0700f5;
    public static final int ic_info_outline_white_24dp = 0x7f0700f6;
    public static final int ic_keyboard_arrow_left_white_36dp = 0x7f0700f7;
    public static final int ic_keyboard_black_24dp = 0x7f0700f8;
    public static final int ic_launcher_foreground = 0x7f0700f9;
    public static final int ic_light_line = 0x7f0700fa;
    public static final int ic_link_line = 0x7f0700fb;
    public static final int ic_lock_line = 0x7f0700fc;
    public static final int ic_lock_password_line = 0x7f0700fd;
    public static final int ic_logout_line = 0x7f0700fe;
    public static final int ic_mail_line = 0x7f0700ff;
    /**
     * From here the ic_medal_ names mostly come in threes, a base name followed by _disable and
     * _enable, on three consecutive IDs. For example, bamboo is 0x7f070100, 0x7f070101 and
     * 0x7f070102. This field is also where the entry part first passes 0xff, which shows that the
     * entry is a 16-bit field: 0x7f0700ff is followed by 0x7f070100.
     */
    public static final int ic_medal_bamboo = 0x7f070100;
    public static final int ic_medal_bamboo_disable = 0x7f070101;
    public static final int ic_medal_bamboo_enable = 0x7f070102;
    public static final int ic_medal_bee = 0x7f070103;
    public static final int ic_medal_bee_disable = 0x7f070104;
    public static final int ic_medal_bee_enable = 0x7f070105;
    public static final int ic_medal_beta = 0x7f070106;
    public static final int ic_medal_beta_disable = 0x7f070107;
    public static final int ic_medal_beta_enable = 0x7f070108;
    public static final int ic_medal_biscuit = 0x7f070109;
    public static final int ic_medal_biscuit_disable = 0x7f07010a;
    public static final int ic_medal_biscuit_enable = 0x7f07010b;
    public static final int ic_medal_broccoli = 0x7f07010c;
    public static final int ic_medal_broccoli_disable = 0x7f07010d;
    public static final int ic_medal_broccoli_enable = 0x7f07010e;
    public static final int ic_medal_cabbage = 0x7f07010f;
    public static final int ic_medal_cabbage_disable = 0x7f070110;
    public static final int ic_medal_cabbage_enable = 0x7f070111;
    public static final int ic_medal_cake = 0x7f070112;
    public static final int ic_medal_cake_disable = 0x7f070113;
    public static final int ic_medal_cake_enable = 0x7f070114;
    public static final int ic_medal_childlike = 0x7f070115;
    public static final int ic_medal_childlike_disable = 0x7f070116;
    public static final int ic_medal_childlike_enable = 0x7f070117;
    public static final int ic_medal_dandelion = 0x7f070118;
    public static final int ic_medal_dandelion_disable = 0x7f070119;
    public static final int ic_medal_dandelion_enable = 0x7f07011a;
    public static final int ic_medal_donut = 0x7f07011b;
    public static final int ic_medal_donut_disable = 0x7f07011c;
    public static final int ic_medal_donut_enable = 0x7f07011d;
    public static final int ic_medal_dragon = 0x7f07011e;
    public static final int ic_medal_dragon_disable = 0x7f07011f;
    public static final int ic_medal_dragon_enable = 0x7f070120;
    public static final int ic_medal_fish = 0x7f070121;
    public static final int ic_medal_fish_disable = 0x7f070122;
    public static final int ic_medal_fish_enable = 0x7f070123;
    public static final int ic_medal_friend = 0x7f070124;
    public static final int ic_medal_friend_disable = 0x7f070125;
    public static final int ic_medal_friend_enable = 0x7f070126;
    public static final int ic_medal_gosh = 0x7f070127;
    public static final int ic_medal_gosh_disable = 0x7f070128;
    public static final int ic_medal_gosh_enable = 0x7f070129;
    public static final int ic_medal_happy = 0x7f07012a;
    public static final int ic_medal_happy_disable = 0x7f07012b;
    public static final int ic_medal_happy_enable = 0x7f07012c;
    public static final int ic_medal_hawthorn = 0x7f07012d;
    public static final int ic_medal_hawthorn_disable = 0x7f07012e;
    public static final int ic_medal_hawthorn_enable = 0x7f07012f;
    public static final int ic_medal_heart = 0x7f070130;
    public static final int ic_medal_heart_disable = 0x7f070131;
    public static final int ic_medal_heart_enable = 0x7f070132;
    public static final int ic_medal_kiwi = 0x7f070133;
    public static final int ic_medal_kiwi_disable = 0x7f070134;
    public static final int ic_medal_kiwi_enable = 0x7f070135;
    public static final int ic_medal_laugh = 0x7f070136;
    public static final int ic_medal_laugh_disable = 0x7f070137;
    public static final int ic_medal_laugh_enable = 0x7f070138;
    public static final int ic_medal_lemon = 0x7f070139;
    public static final int ic_medal_lemon_disable = 0x7f07013a;
    public static final int ic_medal_lemon_enable = 0x7f07013b;
    public static final int ic_medal_lovely = 0x7f07013c;
    public static final int ic_medal_lovely_disable = 0x7f07013d;
    public static final int ic_medal_lovely_enable = 0x7f07013e;
    public static final int ic_medal_maize = 0x7f07013f;
    public static final int ic_medal_maize_disable = 0x7f070140;
    public static final int ic_medal_maize_enable = 0x7f070141;
    public static final int ic_medal_mango = 0x7f070142;
    public static final int ic_medal_mango_disable = 0x7f070143;
    public static final int ic_medal_mango_enable = 0x7f070144;
    public static final int ic_medal_milk = 0x7f070145;
    public static final int ic_medal_milk_disable = 0x7f070146;
    public static final int ic_medal_milk_enable = 0x7f070147;
    public static final int ic_medal_monster = 0x7f070148;
    public static final int ic_medal_monster_disable = 0x7f070149;
    public static final int ic_medal_monster_enable = 0x7f07014a;
    public static final int ic_medal_moon = 0x7f07014b;
    public static final int ic_medal_moon_disable = 0x7f07014c;
    public static final int ic_medal_moon_enable = 0x7f07014d;
    public static final int ic_medal_new_year = 0x7f07014e;
    public static final int ic_medal_new_year_disable = 0x7f07014f;
    public static final int ic_medal_new_year_enable = 0x7f070150;
    public static final int ic_medal_oops = 0x7f070151;
    public static final int ic_medal_oops_disable = 0x7f070152;
    public static final int ic_medal_oops_enable = 0x7f070153;
    public static final int ic_medal_pineapple = 0x7f070154;
    public static final int ic_medal_pineapple_disable = 0x7f070155;
    public static final int ic_medal_pineapple_enable = 0x7f070156;
    public static final int ic_medal_popcorn = 0x7f070157;
    public static final int ic_medal_popcorn_disable = 0x7f070158;
    public static final int ic_medal_popcorn_enable = 0x7f070159;
    public static final int ic_medal_popsicle = 0x7f07015a;
    public static final int ic_medal_popsicle_disable = 0x7f07015b;
    public static final int ic_medal_popsicle_enable = 0x7f07015c;
    public static final int ic_medal_reader = 0x7f07015d;
    public static final int ic_medal_reader_disable = 0x7f07015e;
    public static final int ic_medal_reader_enable = 0x7f07015f;
    public static final int ic_medal_sausage = 0x7f070160;
    public static final int ic_medal_sausage_disable = 0x7f070161;
    public static final int ic_medal_sausage_enable = 0x7f070162;
    public static final int ic_medal_squid = 0x7f070163;
    public static final int ic_medal_squid_disable = 0x7f070164;
    public static final int ic_medal_squid_enable = 0x7f070165;
    public static final int ic_medal_strawberry = 0x7f070166;
    public static final int ic_medal_strawberry_disable = 0x7f070167;
    public static final int ic_medal_strawberry_enable = 0x7f070168;
    public static final int ic_medal_surprised = 0x7f070169;
    public static final int ic_medal_surprised_disable = 0x7f07016a;
    public static final int ic_medal_surprised_enable = 0x7f07016b;
    /**
     * ic_medal_year_monster is the one medal base name with no _disable or _enable partner, so
     * yolk follows it directly at 0x7f07016d. Code that builds a medal name by appending _disable
     * or _enable and then resolves it with Resources.getIdentifier gets 0 for this medal, the
     * value getIdentifier returns when no match is found. No field in this class equals 0.
     */
    public static final int ic_medal_year_monster = 0x7f07016c;
    public static final int ic_medal_yolk = 0x7f07016d;
    public static final int ic_medal_yolk_disable = 0x7f07016e;
    public static final int ic_medal_yolk_enable = 0x7f07016f;
    public static final int ic_menu_line = 0x7f070170;
    public static final int ic_message_line = 0x7f070171;
    public static final int ic_mobile_account_fill = 0x7f070172;
    public static final int ic_mobile_code_fill = 0x7f070173;
    public static final int ic_more_line = 0x7f070174;
    public static final int ic_mtrl_checked_circle = 0x7f070175;
    public static final int ic_mtrl_chip_checked_black = 0x7f070176;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070177;
    public static final int ic_mtrl_chip_close_circle = 0x7f070178;
    public static final int ic_multiple_choice_line = 0x7f070179;
    /**
     * The _girl and _spring suffixes appear on ic_new_message_ here, on ic_want_read_ below and on
     * three of the nav_ names. These two suffixes match two of the eight bg_theme_ names, and no
     * other theme name appears as a suffix anywhere in the class.
     */
    public static final int ic_new_message_girl = 0x7f07017a;
    public static final int ic_new_message_line = 0x7f07017b;
    public static final int ic_new_message_spring = 0x7f07017c;
    public static final int ic_night_line = 0x7f07017d;
    public static final int ic_notification_download = 0x7f07017e;
    public static final int ic_notification_failed = 0x7f07017f;
    public static final int ic_notification_sync = 0x7f070180;
    public static final int ic_official_certification = 0x7f070181;
    public static final int ic_padding_line = 0x7f070182;
    public static final int ic_pay_line = 0x7f070183;
    public static final int ic_picture_line = 0x7f070184;
    public static final int ic_preview_line = 0x7f070185;
    public static final int ic_privacy_fill = 0x7f070186;
    public static final int ic_privilege_cloud = 0x7f070187;
    public static final int ic_privilege_collect = 0x7f070188;
    public static final int ic_privilege_discover = 0x7f070189;
    public static final int ic_privilege_level = 0x7f07018a;
    public static final int ic_pro_fill = 0x7f07018b;
    public static final int ic_profile_fill = 0x7f07018c;
    public static final int ic_profile_line = 0x7f07018d;
    public static final int ic_purify_line = 0x7f07018e;
    public static final int ic_purify_popup_line = 0x7f07018f;
    public static final int ic_puzzle_fill = 0x7f070190;
    public static final int ic_quotation_line = 0x7f070191;
    public static final int ic_radio_line = 0x7f070192;
    /**
     * ic_rank_1, ic_rank_2 and ic_rank_3 are consecutive, 0x7f070193 to 0x7f070195. Their entry
     * parts are 0x193 to 0x195, so the rank number does not equal the entry, and each rank must be
     * mapped through its named field.
     */
    public static final int ic_rank_1 = 0x7f070193;
    public static final int ic_rank_2 = 0x7f070194;
    public static final int ic_rank_3 = 0x7f070195;
    public static final int ic_rank_fans = 0x7f070196;
    public static final int ic_rank_medals = 0x7f070197;
    public static final int ic_rank_times = 0x7f070198;
    public static final int ic_ranking_line = 0x7f070199;
    public static final int ic_read_small_line = 0x7f07019a;
    public static final int ic_recommend_fill = 0x7f07019b;
    public static final int ic_recommend_line = 0x7f07019c;
    public static final int ic_refresh_header_arrow = 0x7f07019d;
    public static final int ic_regex_line = 0x7f07019e;
    public static final int ic_remove_fill = 0x7f07019f;
    public static final int ic_report_line = 0x7f0701a0;
    public static final int ic_safe_line = 0x7f0701a1;
    public static final int ic_save_line = 0x7f0701a2;
    /**
     * Each score name has a full-size and a _small form on adjacent IDs, in the order bad, good,
     * normal: 0x7f0701a3 to 0x7f0701a8. Because the list is ordered by name rather than by score
     * level, good sits between bad and normal.
     */
    public static final int ic_score_bad = 0x7f0701a3;
    public static final int ic_score_bad_small = 0x7f0701a4;
    public static final int ic_score_good = 0x7f0701a5;
    public static final int ic_score_good_small = 0x7f0701a6;
    public static final int ic_score_normal = 0x7f0701a7;
    public static final int ic_score_normal_small = 0x7f0701a8;
    public static final int ic_search_action_line = 0x7f0701a9;
    public static final int ic_search_line = 0x7f0701aa;
    public static final int ic_search_line_small = 0x7f0701ab;
    public static final int ic_search_popup_line = 0x7f0701ac;
    public static final int ic_search_small_colored_line = 0x7f0701ad;
    public static final int ic_select_line = 0x7f0701ae;
    public static final int ic_server_line = 0x7f0701af;
    public static final int ic_setting_config_line = 0x7f0701b0;
    public static final int ic_setting_line = 0x7f0701b1;
    public static final int ic_settings_profile_line = 0x7f0701b2;
    public static final int ic_share_black_24dp = 0x7f0701b3;
    public static final int ic_share_line = 0x7f0701b4;
    public static final int ic_shortcuts_read = 0x7f0701b5;
    public static final int ic_skip_forward_line = 0x7f0701b6;
    public static final int ic_skull_fill = 0x7f0701b7;
    /**
     * The ic_source_ names run from 0x7f0701b8 to 0x7f0701e3, 44 IDs in all. Their order is not
     * strictly alphabetical: ic_source_valtatra sits between ic_source_ciyuanji and
     * ic_source_douban. Any search over these names that assumes sorted order would miss entries.
     */
    public static final int ic_source_163 = 0x7f0701b8;
    public static final int ic_source_17k = 0x7f0701b9;
    public static final int ic_source_8kana = 0x7f0701ba;
    public static final int ic_source_baidu = 0x7f0701bb;
    public static final int ic_source_ciweimao = 0x7f0701bc;
    public static final int ic_source_ciyuanji = 0x7f0701bd;
    public static final int ic_source_valtatra = 0x7f0701be;
    public static final int ic_source_douban = 0x7f0701bf;
    public static final int ic_source_doufu = 0x7f0701c0;
    public static final int ic_source_ebtang = 0x7f0701c1;
    public static final int ic_source_faloo = 0x7f0701c2;
    public static final int ic_source_fanqienovel = 0x7f0701c3;
    public static final int ic_source_gongzicp = 0x7f0701c4;
    public static final int ic_source_hanwujinian = 0x7f0701c5;
    public static final int ic_source_heiyan = 0x7f0701c6;
    public static final int ic_source_hongxiu = 0x7f0701c7;
    public static final int ic_source_idejian = 0x7f0701c8;
    public static final int ic_source_jingyu = 0x7f0701c9;
    public static final int ic_source_jjwxc = 0x7f0701ca;
    public static final int ic_source_jyacg = 0x7f0701cb;
    public static final int ic_source_kakuyomu = 0x7f0701cc;
    public static final int ic_source_kujiang = 0x7f0701cd;
    public static final int ic_source_lc1001 = 0x7f0701ce;
    public static final int ic_source_linovel = 0x7f0701cf;
    public static final int ic_source_linovelib = 0x7f0701d0;
    public static final int ic_source_motie = 0x7f0701d1;
    public static final int ic_source_qidian = 0x7f0701d2;
    public static final int ic_source_qq_reader = 0x7f0701d3;
    public static final int ic_source_ruochu = 0x7f0701d4;
    public static final int ic_source_sfacg = 0x7f0701d5;
    public static final int ic_source_shubl = 0x7f0701d6;
    public static final int ic_source_shuqi = 0x7f0701d7;
    public static final int ic_source_shushan = 0x7f0701d8;
    public static final int ic_source_tadu = 0x7f0701d9;
    public static final int ic_source_tiexue = 0x7f0701da;
    public static final int ic_source_wenku8 = 0x7f0701db;
    public static final int ic_source_weread = 0x7f0701dc;
    public static final int ic_source_xiang5 = 0x7f0701dd;
    public static final int ic_source_xrzww = 0x7f0701de;
    public static final int ic_source_yizhiqc = 0x7f0701df;
    public static final int ic_source_youdubook = 0x7f0701e0;
    public static final int ic_source_yousuu = 0x7f0701e1;
    public static final int ic_source_zhangyue = 0x7f0701e2;
    public static final int ic_source_zongheng = 0x7f0701e3;
    /**
     * The four ic_sso_ names, phone, qq, wechat and wechat_timeline, take 0x7f0701e4 to
     * 0x7f0701e7. The last two share the wechat prefix but are separate drawables with separate
     * IDs.
     */
    public static final int ic_sso_phone = 0x7f0701e4;
    public static final int ic_sso_qq = 0x7f0701e5;
    public static final int ic_sso_wechat = 0x7f0701e6;
    public static final int ic_sso_wechat_timeline = 0x7f0701e7;
    public static final int ic_stamp_read = 0x7f0701e8;
    public static final int ic_style_bold = 0x7f0701e9;
    public static final int ic_style_quote = 0x7f0701ea;
    public static final int ic_style_underline = 0x7f0701eb;
    public static final int ic_subtract_line = 0x7f0701ec;
    public static final int ic_switch_line = 0x7f0701ed;
    public static final int ic_sync_line = 0x7f0701ee;
    public static final int ic_theme_line = 0x7f0701ef;
    public static final int ic_theme_store_line = 0x7f0701f0;
    public static final int ic_ticket_golden = 0x7f0701f1;
    public static final int ic_ticket_silver = 0x7f0701f2;
    public static final int ic_trophy_fill = 0x7f0701f3;
    public static final int ic_update_rotation_line = 0x7f0701f4;
    public static final int ic_upload_line = 0x7f0701f5;
    public static final int ic_url_safe = 0x7f0701f6;
    public static final int ic_vip_line = 0x7f0701f7;
    public static final int ic_vip_pro = 0x7f0701f8;
    public static final int ic_want_read_girl = 0x7f0701f9;
    public static final int ic_want_read_line = 0x7f0701fa;
    public static final int ic_want_read_spring = 0x7f0701fb;
    public static final int ic_webdav = 0x7f0701fc;
    public static final int ic_webdav_fill = 0x7f0701fd;
    public static final int ic_webdav_line = 0x7f0701fe;
    /**
     * The entry part reaches 0x1ff here and goes on to 0x200 on the next field. The entries are
     * plain running counts with no boundary at 256 or 512.
     */
    public static final int ksw_md_thumb = 0x7f0701ff;
    public static final int launch_screen = 0x7f070200;
    /**
     * lv1 through lv9 run from 0x7f070201 to 0x7f070209, so the field named lvN holds 0x7f070200
     * plus N. For example, lv5 is 0x7f070205. That relation holds only for this list as shown, and
     * no lv0 or lv10 field exists to back an arithmetic lookup outside 1 to 9.
     */
    public static final int lv1 = 0x7f070201;
    public static final int lv2 = 0x7f070202;
    public static final int lv3 = 0x7f070203;
    public static final int lv4 = 0x7f070204;
    public static final int lv5 = 0x7f070205;
    public static final int lv6 = 0x7f070206;
    public static final int lv7 = 0x7f070207;
    public static final int lv8 = 0x7f070208;
    public static final int lv9 = 0x7f070209;
    /**
     * The material_ names take 0x7f07020a to 0x7f070213. Several of them carry a _black_24dp
     * suffix, and each is a separate ID even where names differ only in direction, such as left,
     * right, next and previous.
     */
    public static final int material_cursor_drawable = 0x7f07020a;
    public static final int material_ic_calendar_black_24dp = 0x7f07020b;
    public static final int material_ic_clear_black_24dp = 0x7f07020c;
    public static final int material_ic_edit_black_24dp = 0x7f07020d;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f07020e;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f07020f;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070210;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070211;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070212;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070213;
    public static final int mrb_star_border_icon_black_36dp = 0x7f070214;
    public static final int mrb_star_icon_black_36dp = 0x7f070215;
    public static final int mtrl_dialog_background = 0x7f070216;
    public static final int mtrl_dropdown_arrow = 0x7f070217;
    public static final int mtrl_ic_arrow_drop_down = 0x7f070218;
    public static final int mtrl_ic_arrow_drop_up = 0x7f070219;
    public static final int mtrl_ic_cancel = 0x7f07021a;
    public static final int mtrl_ic_error = 0x7f07021b;
    public static final int mtrl_navigation_bar_item_background = 0x7f07021c;
    public static final int mtrl_popupmenu_background = 0x7f07021d;
    public static final int mtrl_popupmenu_background_dark = 0x7f07021e;
    public static final int mtrl_tabs_default_indicator = 0x7f07021f;
    /**
     * Of the four nav_ bases, browser, read and recommend each have _girl and _spring forms on the
     * two IDs that follow them. nav_mine at 0x7f070223 stands alone. Code that picks a themed
     * navigation drawable by suffix has no variant to find for mine.
     */
    public static final int nav_browser = 0x7f070220;
    public static final int nav_browser_girl = 0x7f070221;
    public static final int nav_browser_spring = 0x7f070222;
    public static final int nav_mine = 0x7f070223;
    public static final int nav_read = 0x7f070224;
    public static final int nav_read_girl = 0x7f070225;
    public static final int nav_read_spring = 0x7f070226;
    public static final int nav_recommend = 0x7f070227;
    public static final int nav_recommend_girl = 0x7f070228;
    public static final int nav_recommend_spring = 0x7f070229;
    /**
     * The notification and notify names span 0x7f07022a to 0x7f070236. Pairs such as
     * notification_bg_low_normal and notification_bg_low_pressed are separate IDs, with no field
     * that combines the two states.
     */
    public static final int navigation_empty_icon = 0x7f07022a;
    public static final int notification_action_background = 0x7f07022b;
    public static final int notification_bg = 0x7f07022c;
    public static final int notification_bg_low = 0x7f07022d;
    public static final int notification_bg_low_normal = 0x7f07022e;
    public static final int notification_bg_low_pressed = 0x7f07022f;
    public static final int notification_bg_normal = 0x7f070230;
    public static final int notification_bg_normal_pressed = 0x7f070231;
    public static final int notification_icon_background = 0x7f070232;
    public static final int notification_template_icon_bg = 0x7f070233;
    public static final int notification_template_icon_low_bg = 0x7f070234;
    public static final int notification_tile_bg = 0x7f070235;
    public static final int notify_panel_notification_icon_bg = 0x7f070236;
    /**
     * The two pay_ names, alipay and wechat, sit on 0x7f070237 and 0x7f070238. Any code choosing
     * between payment icons has exactly these two fields to pick from.
     */
    public static final int pay_alipay = 0x7f070237;
    public static final int pay_wechat = 0x7f070238;
    /**
     * The three placeholder names, plain, _circle and _line, take 0x7f070239 to 0x7f07023b. Each
     * is an ordinary drawable ID with no value reserved to mean "no image", and none of them is 0.
     */
    public static final int placeholder = 0x7f070239;
    public static final int placeholder_circle = 0x7f07023a;
    public static final int placeholder_line = 0x7f07023b;
    public static final int preference_list_divider_material = 0x7f07023c;
    public static final int selection_band_overlay = 0x7f07023d;
    /**
     * test_custom_background and test_level_drawable are ordinary constants with IDs 0x7f07023e
     * and 0x7f07023f. Nothing in this class separates them from the other fields.
     */
    public static final int test_custom_background = 0x7f07023e;
    public static final int test_level_drawable = 0x7f07023f;
    public static final int toast_frame = 0x7f070240;
    public static final int tooltip_frame_dark = 0x7f070241;
    /**
     * This last field has entry 0x242, which is 578. Counting from entry 6 on the first field with
     * no gaps gives 578 - 6 + 1 = 573 constants. A count derived any other way, for instance by
     * scanning IDs until a lookup fails, must match this range.
     */
    public static final int tooltip_frame_light = 0x7f070242;
}

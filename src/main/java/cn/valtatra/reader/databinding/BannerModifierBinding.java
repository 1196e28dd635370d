/*
 * Binds the banner editor layout by plain view lookup, without the data binding runtime. inflate
 * creates the layout from R.layout.banner_modifier, optionally adds it to a parent, and passes the
 * root to bind. bind finds each required child by ID and either builds the binding or throws,
 * naming the first missing child. The result exposes the root and twelve child views as final
 * fields, fixed for the binding's lifetime.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class BannerModifierBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the inflated root to ConstraintLayout to fill
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerView;

  /**
   * Each of the four radio buttons is looked up by its own ID under the root rather than through
   * typeGroup, so each must carry its ID in the layout.
   */
  @NonNull
  public final MaterialRadioButton defaultRadio;

  @NonNull
  public final TextView localPictureUrl;

  @NonNull
  public final MaterialRadioButton localRadio;

  @NonNull
  public final MaterialRadioButton networkRadio;

  @NonNull
  public final MaterialRadioButton noneRadio;

  @NonNull
  public final BoldTextView selectPictureButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final EditText urlInput;

  @NonNull
  public final BoldTextView verifyUrlButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private BannerModifierBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerView,
      @NonNull MaterialRadioButton defaultRadio, @NonNull TextView localPictureUrl,
      @NonNull MaterialRadioButton localRadio, @NonNull MaterialRadioButton networkRadio,
      @NonNull MaterialRadioButton noneRadio, @NonNull BoldTextView selectPictureButton,
      @NonNull TextView submitButton, @NonNull TopBar toolbar, @NonNull RadioGroup typeGroup,
      @NonNull EditText urlInput, @NonNull BoldTextView verifyUrlButton) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.defaultRadio = defaultRadio;
    this.localPictureUrl = localPictureUrl;
    this.localRadio = localRadio;
    this.networkRadio = networkRadio;
    this.noneRadio = noneRadio;
    this.selectPictureButton = selectPictureButton;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.typeGroup = typeGroup;
    this.urlInput = urlInput;
    this.verifyUrlButton = verifyUrlButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerModifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself, which bind
    // needs, and not the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.banner_modifier, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerModifierBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its ID.
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that failed. Checks
    // run in this fixed order, so when several views are missing, the earliest here (banner_view
    // first) is the one reported.
    missingId: {
      id = R.id.banner_view;
      ImageView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.default_radio;
      MaterialRadioButton defaultRadio = ViewBindings.findChildViewById(rootView, id);
      if (defaultRadio == null) {
        break missingId;
      }

      id = R.id.local_picture_url;
      TextView localPictureUrl = ViewBindings.findChildViewById(rootView, id);
      if (localPictureUrl == null) {
        break missingId;
      }

      id = R.id.local_radio;
      MaterialRadioButton localRadio = ViewBindings.findChildViewById(rootView, id);
      if (localRadio == null) {
        break missingId;
      }

      id = R.id.network_radio;
      MaterialRadioButton networkRadio = ViewBindings.findChildViewById(rootView, id);
      if (networkRadio == null) {
        break missingId;
      }

      id = R.id.none_radio;
      MaterialRadioButton noneRadio = ViewBindings.findChildViewById(rootView, id);
      if (noneRadio == null) {
        break missingId;
      }

      id = R.id.select_picture_button;
      BoldTextView selectPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPictureButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_group;
      RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.url_input;
      EditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.verify_url_button;
      BoldTextView verifyUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyUrlButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; a layout root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new BannerModifierBinding((ConstraintLayout) rootView, bannerView, defaultRadio,
          localPictureUrl, localRadio, networkRadio, noneRadio, selectPictureButton, submitButton,
          toolbar, typeGroup, urlInput, verifyUrlButton);
    }
    // getResourceName gives the package:type/entry form of the ID and throws
    // Resources.NotFoundException if the ID is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

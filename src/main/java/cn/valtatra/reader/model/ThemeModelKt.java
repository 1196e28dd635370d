/*
 * Holds four preset Theme objects as static constants, each built once when the class loads. Each
 * preset has a static getter that returns that same object, so callers read a built-in theme here
 * instead of constructing one.
 */
package cn.valtatra.reader.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

// Built-in reading themes.
public final class ThemeModelKt {
   /**
    * The four presets take consecutive ids counting up from 1580000000000L. Only the second preset
    * passes true as its third argument, and all four share the same three 24 values and the same
    * text argument.
    */
   @NotNull
   public static final Theme THEME_LIGHT = new Theme(1580000000000L, "亮色主题", false, -920588, -1, -13339673, -13816525, -5526611, 24, 24, 24, "厚墨", (String)null, false, 0, 28672, (DefaultConstructorMarker)null);
   @NotNull
   public static final Theme THEME_NIGHT = new Theme(1580000000001L, "暗色主题", true, -16777216, -15657960, -13076791, -7895161, -14211289, 24, 24, 24, "厚墨", (String)null, false, 0, 28672, (DefaultConstructorMarker)null);
   @NotNull
   public static final Theme THEME_SHEEP = new Theme(1580000000002L, "少女和羊", false, -272, -272, -15517906, -12359842, -4930881, 24, 24, 24, "厚墨", (String)null, false, 0, 28672, (DefaultConstructorMarker)null);
   @NotNull
   public static final Theme THEME_STORY = new Theme(1580000000003L, "和风物语", false, -726562, -3096, -1606081, -13495543, -4607576, 24, 24, 24, "厚墨", (String)null, false, 0, 28672, (DefaultConstructorMarker)null);

   /**
    * Every call returns the same instance rather than a copy, so all callers share one object per
    * theme.
    */
   @NotNull
   public static final Theme getTHEME_LIGHT() {
      return THEME_LIGHT;
   }

   @NotNull
   public static final Theme getTHEME_NIGHT() {
      return THEME_NIGHT;
   }

   @NotNull
   public static final Theme getTHEME_SHEEP() {
      return THEME_SHEEP;
   }

   @NotNull
   public static final Theme getTHEME_STORY() {
      return THEME_STORY;
   }
}

package androidx.cardview;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

public final class R {
  private R() {}

  public static final class attr {
    @AttrRes
    public static final int cardBackgroundColor = 0x7f030083;

    @AttrRes
    public static final int cardCornerRadius = 0x7f030084;

    @AttrRes
    public static final int cardElevation = 0x7f030085;

    @AttrRes
    public static final int cardMaxElevation = 0x7f030087;

    @AttrRes
    public static final int cardPreventCornerOverlap = 0x7f030088;

    @AttrRes
    public static final int cardUseCompatPadding = 0x7f030089;

    @AttrRes
    public static final int cardViewStyle = 0x7f03008a;

    @AttrRes
    public static final int contentPadding = 0x7f0300f5;

    @AttrRes
    public static final int contentPaddingBottom = 0x7f0300f6;

    @AttrRes
    public static final int contentPaddingLeft = 0x7f0300f8;

    @AttrRes
    public static final int contentPaddingRight = 0x7f0300f9;

    @AttrRes
    public static final int contentPaddingTop = 0x7f0300fb;

    private attr() {}
  }

  public static final class color {
    @ColorRes
    public static final int cardview_dark_background = 0x7f050030;

    @ColorRes
    public static final int cardview_light_background = 0x7f050031;

    @ColorRes
    public static final int cardview_shadow_end_color = 0x7f050032;

    @ColorRes
    public static final int cardview_shadow_start_color = 0x7f050033;

    private color() {}
  }

  public static final class dimen {
    @DimenRes
    public static final int cardview_compat_inset_shadow = 0x7f060052;

    @DimenRes
    public static final int cardview_default_elevation = 0x7f060053;

    @DimenRes
    public static final int cardview_default_radius = 0x7f060054;

    private dimen() {}
  }

  public static final class style {
    @StyleRes
    public static final int Base_CardView = 0x7f120011;

    @StyleRes
    public static final int CardView = 0x7f1200e6;

    @StyleRes
    public static final int CardView_Dark = 0x7f1200e7;

    @StyleRes
    public static final int CardView_Light = 0x7f1200e8;

    private style() {}
  }

  public static final class styleable {
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f030083, 0x7f030084,
      0x7f030085, 0x7f030087, 0x7f030088, 0x7f030089,
      0x7f0300f5, 0x7f0300f6, 0x7f0300f8, 0x7f0300f9,
      0x7f0300fb
    };

    @StyleableRes
    public static final int CardView_android_minHeight = 1;

    @StyleableRes
    public static final int CardView_android_minWidth = 0;

    @StyleableRes
    public static final int CardView_cardBackgroundColor = 2;

    @StyleableRes
    public static final int CardView_cardCornerRadius = 3;

    @StyleableRes
    public static final int CardView_cardElevation = 4;

    @StyleableRes
    public static final int CardView_cardMaxElevation = 5;

    @StyleableRes
    public static final int CardView_cardPreventCornerOverlap = 6;

    @StyleableRes
    public static final int CardView_cardUseCompatPadding = 7;

    @StyleableRes
    public static final int CardView_contentPadding = 8;

    @StyleableRes
    public static final int CardView_contentPaddingBottom = 9;

    @StyleableRes
    public static final int CardView_contentPaddingLeft = 10;

    @StyleableRes
    public static final int CardView_contentPaddingRight = 11;

    @StyleableRes
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}

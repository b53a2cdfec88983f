/*
 * Binds the bottomsheet_card_detail_option layout: a close ImageButton, a save Button, fourteen
 * SwitchCompat toggles and a title TextView under a LinearLayout root. Both inflate methods end in
 * bind, which finds each view by ID and builds the instance only when every one is present.
 * Otherwise bind throws a NullPointerException naming the first missing ID. Unlike the other
 * bindings in this package, the root is stored twice. It sits in the private rootLayout returned
 * by getRoot and in the public rootView field, and both point at the same LinearLayout.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class BottomsheetCardDetailOptionBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageButton closeBottomsheetDetailOption;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so binding.rootView ==
   * binding.getRoot() holds for every instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button saveDetailOption;

  @NonNull
  public final SwitchCompat switchAddress;

  @NonNull
  public final SwitchCompat switchCompany;

  @NonNull
  public final SwitchCompat switchDescCompany;

  @NonNull
  public final SwitchCompat switchEmail;

  @NonNull
  public final SwitchCompat switchFacebook;

  @NonNull
  public final SwitchCompat switchIg;

  @NonNull
  public final SwitchCompat switchLine;

  @NonNull
  public final SwitchCompat switchLogo;

  @NonNull
  public final SwitchCompat switchNameMain;

  @NonNull
  public final SwitchCompat switchNameSub;

  @NonNull
  public final SwitchCompat switchPhone;

  @NonNull
  public final SwitchCompat switchPosition;

  @NonNull
  public final SwitchCompat switchTwitter;

  @NonNull
  public final SwitchCompat switchWebside;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind is its only caller and passes the root both as rootLayout and as rootView.
   */
  private BottomsheetCardDetailOptionBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageButton closeBottomsheetDetailOption, @NonNull LinearLayout rootView,
      @NonNull Button saveDetailOption, @NonNull SwitchCompat switchAddress,
      @NonNull SwitchCompat switchCompany, @NonNull SwitchCompat switchDescCompany,
      @NonNull SwitchCompat switchEmail, @NonNull SwitchCompat switchFacebook,
      @NonNull SwitchCompat switchIg, @NonNull SwitchCompat switchLine,
      @NonNull SwitchCompat switchLogo, @NonNull SwitchCompat switchNameMain,
      @NonNull SwitchCompat switchNameSub, @NonNull SwitchCompat switchPhone,
      @NonNull SwitchCompat switchPosition, @NonNull SwitchCompat switchTwitter,
      @NonNull SwitchCompat switchWebside, @NonNull TextView toolbarTitle) {
    this.rootLayout = rootLayout;
    this.closeBottomsheetDetailOption = closeBottomsheetDetailOption;
    this.rootView = rootView;
    this.saveDetailOption = saveDetailOption;
    this.switchAddress = switchAddress;
    this.switchCompany = switchCompany;
    this.switchDescCompany = switchDescCompany;
    this.switchEmail = switchEmail;
    this.switchFacebook = switchFacebook;
    this.switchIg = switchIg;
    this.switchLine = switchLine;
    this.switchLogo = switchLogo;
    this.switchNameMain = switchNameMain;
    this.switchNameSub = switchNameSub;
    this.switchPhone = switchPhone;
    this.switchPosition = switchPosition;
    this.switchTwitter = switchTwitter;
    this.switchWebside = switchWebside;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the LinearLayout type directly, so callers need no cast when adding or measuring the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomsheetCardDetailOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCardDetailOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // the optional attach happens by hand on the next line.
    View root = inflater.inflate(R.layout.bottomsheet_card_detail_option, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent makes this line throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCardDetailOptionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the ID whose lookup
    // came back null.
    int id;
    // Checks run in this fixed order and stop at the first null. For example, if both switch_logo
    // and switch_phone are absent, the message names switch_logo because it is checked first.
    missingId: {
      id = R.id.close_bottomsheet_detail_option;
      ImageButton closeBottomsheetDetailOption = rootView.findViewById(id);
      if (closeBottomsheetDetailOption == null) {
        break missingId;
      }

      // Casts the root itself instead of looking it up. Because this follows the close-button
      // check, a root that is not a LinearLayout fails here with ClassCastException only once that
      // button has been found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.save_detail_option;
      // Like every lookup here, this searches the whole tree under the root, not just its direct
      // children.
      Button saveDetailOption = rootView.findViewById(id);
      if (saveDetailOption == null) {
        break missingId;
      }

      id = R.id.switch_address;
      SwitchCompat switchAddress = rootView.findViewById(id);
      if (switchAddress == null) {
        break missingId;
      }

      id = R.id.switch_company;
      SwitchCompat switchCompany = rootView.findViewById(id);
      if (switchCompany == null) {
        break missingId;
      }

      id = R.id.switch_desc_company;
      SwitchCompat switchDescCompany = rootView.findViewById(id);
      if (switchDescCompany == null) {
        break missingId;
      }

      id = R.id.switch_email;
      SwitchCompat switchEmail = rootView.findViewById(id);
      if (switchEmail == null) {
        break missingId;
      }

      id = R.id.switch_facebook;
      SwitchCompat switchFacebook = rootView.findViewById(id);
      if (switchFacebook == null) {
        break missingId;
      }

      id = R.id.switch_ig;
      SwitchCompat switchIg = rootView.findViewById(id);
      if (switchIg == null) {
        break missingId;
      }

      id = R.id.switch_line;
      SwitchCompat switchLine = rootView.findViewById(id);
      if (switchLine == null) {
        break missingId;
      }

      id = R.id.switch_logo;
      SwitchCompat switchLogo = rootView.findViewById(id);
      if (switchLogo == null) {
        break missingId;
      }

      id = R.id.switch_name_main;
      SwitchCompat switchNameMain = rootView.findViewById(id);
      if (switchNameMain == null) {
        break missingId;
      }

      id = R.id.switch_name_sub;
      SwitchCompat switchNameSub = rootView.findViewById(id);
      if (switchNameSub == null) {
        break missingId;
      }

      id = R.id.switch_phone;
      SwitchCompat switchPhone = rootView.findViewById(id);
      if (switchPhone == null) {
        break missingId;
      }

      id = R.id.switch_position;
      SwitchCompat switchPosition = rootView.findViewById(id);
      if (switchPosition == null) {
        break missingId;
      }

      id = R.id.switch_twitter;
      SwitchCompat switchTwitter = rootView.findViewById(id);
      if (switchTwitter == null) {
        break missingId;
      }

      id = R.id.switch_webside;
      SwitchCompat switchWebside = rootView.findViewById(id);
      if (switchWebside == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. This cast repeats the earlier one on the
      // same object, so it cannot fail at this point.
      return new BottomsheetCardDetailOptionBinding((LinearLayout) rootView,
          closeBottomsheetDetailOption, rootView_, saveDetailOption, switchAddress, switchCompany,
          switchDescCompany, switchEmail, switchFacebook, switchIg, switchLine, switchLogo,
          switchNameMain, switchNameSub, switchPhone, switchPosition, switchTwitter, switchWebside,
          toolbarTitle);
    }
    // Turns the numeric ID into its resource name, for example
    // "com.brarizo.facebookcard:id/switch_logo", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so the @NonNull fields never end up null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

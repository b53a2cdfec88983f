/*
 * Holds direct references to the views of layout bottomsheet_bank_detail_option so callers can
 * read fields instead of calling findViewById themselves. Those views are a close button, a save
 * button, a scroll view, a title text and a long run of on/off switches. Either inflate overload
 * builds the view tree and hands it to bind. bind resolves every required view by id and only then
 * calls the private constructor, which just stores them. If any view is missing, bind throws a
 * NullPointerException naming its resource id, so no half-filled instance is ever created, and the
 * fields never change after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class BottomsheetBankDetailOptionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. Its type comes from the cast in bind, so a
   * layout whose top element is not a LinearLayout fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetDetailOption;

  @NonNull
  public final Button saveDetailOption;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The switch fields from here down are plain references: the binding never reads or sets their
   * checked state, so keeping or restoring those choices is up to whoever holds this object.
   */
  @NonNull
  public final SwitchCompat swBankBaac;

  @NonNull
  public final SwitchCompat swBankBay;

  @NonNull
  public final SwitchCompat swBankBbl;

  @NonNull
  public final SwitchCompat swBankCimbt;

  @NonNull
  public final SwitchCompat swBankGhb;

  @NonNull
  public final SwitchCompat swBankGsb;

  @NonNull
  public final SwitchCompat swBankIsbt;

  @NonNull
  public final SwitchCompat swBankKbank;

  @NonNull
  public final SwitchCompat swBankKkp;

  @NonNull
  public final SwitchCompat swBankKtb;

  @NonNull
  public final SwitchCompat swBankScb;

  @NonNull
  public final SwitchCompat swBankTbank;

  @NonNull
  public final SwitchCompat swBankTisco;

  @NonNull
  public final SwitchCompat swBankTmb;

  @NonNull
  public final SwitchCompat swBankUobt;

  @NonNull
  public final SwitchCompat swEndMessage;

  @NonNull
  public final SwitchCompat swPromptpayId;

  @NonNull
  public final SwitchCompat swPromptpayQr;

  @NonNull
  public final SwitchCompat swShopDesc;

  @NonNull
  public final SwitchCompat swShopLogo;

  @NonNull
  public final SwitchCompat swShopName;

  @NonNull
  public final SwitchCompat swTopMessage;

  @NonNull
  public final SwitchCompat swWalletAirpay;

  @NonNull
  public final SwitchCompat swWalletTrue;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that bind is the only way in. bind has already checked every argument for null, so
   * the arguments are stored as given with no checks of their own.
   */
  private BottomsheetBankDetailOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetDetailOption, @NonNull Button saveDetailOption,
      @NonNull NestedScrollView scrollView, @NonNull SwitchCompat swBankBaac,
      @NonNull SwitchCompat swBankBay, @NonNull SwitchCompat swBankBbl,
      @NonNull SwitchCompat swBankCimbt, @NonNull SwitchCompat swBankGhb,
      @NonNull SwitchCompat swBankGsb, @NonNull SwitchCompat swBankIsbt,
      @NonNull SwitchCompat swBankKbank, @NonNull SwitchCompat swBankKkp,
      @NonNull SwitchCompat swBankKtb, @NonNull SwitchCompat swBankScb,
      @NonNull SwitchCompat swBankTbank, @NonNull SwitchCompat swBankTisco,
      @NonNull SwitchCompat swBankTmb, @NonNull SwitchCompat swBankUobt,
      @NonNull SwitchCompat swEndMessage, @NonNull SwitchCompat swPromptpayId,
      @NonNull SwitchCompat swPromptpayQr, @NonNull SwitchCompat swShopDesc,
      @NonNull SwitchCompat swShopLogo, @NonNull SwitchCompat swShopName,
      @NonNull SwitchCompat swTopMessage, @NonNull SwitchCompat swWalletAirpay,
      @NonNull SwitchCompat swWalletTrue, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.closeBottomsheetDetailOption = closeBottomsheetDetailOption;
    this.saveDetailOption = saveDetailOption;
    this.scrollView = scrollView;
    this.swBankBaac = swBankBaac;
    this.swBankBay = swBankBay;
    this.swBankBbl = swBankBbl;
    this.swBankCimbt = swBankCimbt;
    this.swBankGhb = swBankGhb;
    this.swBankGsb = swBankGsb;
    this.swBankIsbt = swBankIsbt;
    this.swBankKbank = swBankKbank;
    this.swBankKkp = swBankKkp;
    this.swBankKtb = swBankKtb;
    this.swBankScb = swBankScb;
    this.swBankTbank = swBankTbank;
    this.swBankTisco = swBankTisco;
    this.swBankTmb = swBankTmb;
    this.swBankUobt = swBankUobt;
    this.swEndMessage = swEndMessage;
    this.swPromptpayId = swPromptpayId;
    this.swPromptpayQr = swPromptpayQr;
    this.swShopDesc = swShopDesc;
    this.swShopLogo = swShopLogo;
    this.swShopName = swShopName;
    this.swTopMessage = swTopMessage;
    this.swWalletAirpay = swWalletAirpay;
    this.swWalletTrue = swWalletTrue;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same LinearLayout passed to the constructor; this is the view callers add to a
   * window or parent as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the root element's layout_
   * attributes are not applied, so a caller adding the root somewhere later must supply layout
   * parameters.
   */
  @NonNull
  public static BottomsheetBankDetailOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false, then adds the root to parent by hand when
   * attachToParent is true. Passing parent still lets the inflater build layout parameters for
   * that parent type. parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static BottomsheetBankDetailOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_bank_detail_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BottomsheetBankDetailOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is reassigned
    // before each lookup, so after a break it holds exactly the id that was not found. Lookups run
    // in a fixed order, so when several views are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.close_bottomsheet_detail_option;
      // findViewById searches rootView and its whole subtree and returns null when nothing
      // matches. Its generic return is cast to ImageButton on assignment, so a view of another
      // class under this id throws ClassCastException here instead of reaching the null check.
      ImageButton closeBottomsheetDetailOption = rootView.findViewById(id);
      if (closeBottomsheetDetailOption == null) {
        break missingId;
      }

      id = R.id.save_detail_option;
      Button saveDetailOption = rootView.findViewById(id);
      if (saveDetailOption == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Each switch follows the same set-id, look-up, break-on-null steps. Adding a view means
      // adding a lookup here, a field, and a constructor parameter in the matching position.
      id = R.id.sw_bank_baac;
      SwitchCompat swBankBaac = rootView.findViewById(id);
      if (swBankBaac == null) {
        break missingId;
      }

      id = R.id.sw_bank_bay;
      SwitchCompat swBankBay = rootView.findViewById(id);
      if (swBankBay == null) {
        break missingId;
      }

      id = R.id.sw_bank_bbl;
      SwitchCompat swBankBbl = rootView.findViewById(id);
      if (swBankBbl == null) {
        break missingId;
      }

      id = R.id.sw_bank_cimbt;
      SwitchCompat swBankCimbt = rootView.findViewById(id);
      if (swBankCimbt == null) {
        break missingId;
      }

      id = R.id.sw_bank_ghb;
      SwitchCompat swBankGhb = rootView.findViewById(id);
      if (swBankGhb == null) {
        break missingId;
      }

      id = R.id.sw_bank_gsb;
      SwitchCompat swBankGsb = rootView.findViewById(id);
      if (swBankGsb == null) {
        break missingId;
      }

      id = R.id.sw_bank_isbt;
      SwitchCompat swBankIsbt = rootView.findViewById(id);
      if (swBankIsbt == null) {
        break missingId;
      }

      id = R.id.sw_bank_kbank;
      SwitchCompat swBankKbank = rootView.findViewById(id);
      if (swBankKbank == null) {
        break missingId;
      }

      id = R.id.sw_bank_kkp;
      SwitchCompat swBankKkp = rootView.findViewById(id);
      if (swBankKkp == null) {
        break missingId;
      }

      id = R.id.sw_bank_ktb;
      SwitchCompat swBankKtb = rootView.findViewById(id);
      if (swBankKtb == null) {
        break missingId;
      }

      id = R.id.sw_bank_scb;
      SwitchCompat swBankScb = rootView.findViewById(id);
      if (swBankScb == null) {
        break missingId;
      }

      id = R.id.sw_bank_tbank;
      SwitchCompat swBankTbank = rootView.findViewById(id);
      if (swBankTbank == null) {
        break missingId;
      }

      id = R.id.sw_bank_tisco;
      SwitchCompat swBankTisco = rootView.findViewById(id);
      if (swBankTisco == null) {
        break missingId;
      }

      id = R.id.sw_bank_tmb;
      SwitchCompat swBankTmb = rootView.findViewById(id);
      if (swBankTmb == null) {
        break missingId;
      }

      id = R.id.sw_bank_uobt;
      SwitchCompat swBankUobt = rootView.findViewById(id);
      if (swBankUobt == null) {
        break missingId;
      }

      id = R.id.sw_end_message;
      SwitchCompat swEndMessage = rootView.findViewById(id);
      if (swEndMessage == null) {
        break missingId;
      }

      id = R.id.sw_promptpay_id;
      SwitchCompat swPromptpayId = rootView.findViewById(id);
      if (swPromptpayId == null) {
        break missingId;
      }

      id = R.id.sw_promptpay_qr;
      SwitchCompat swPromptpayQr = rootView.findViewById(id);
      if (swPromptpayQr == null) {
        break missingId;
      }

      id = R.id.sw_shop_desc;
      SwitchCompat swShopDesc = rootView.findViewById(id);
      if (swShopDesc == null) {
        break missingId;
      }

      id = R.id.sw_shop_logo;
      SwitchCompat swShopLogo = rootView.findViewById(id);
      if (swShopLogo == null) {
        break missingId;
      }

      id = R.id.sw_shop_name;
      SwitchCompat swShopName = rootView.findViewById(id);
      if (swShopName == null) {
        break missingId;
      }

      id = R.id.sw_top_message;
      SwitchCompat swTopMessage = rootView.findViewById(id);
      if (swTopMessage == null) {
        break missingId;
      }

      id = R.id.sw_wallet_airpay;
      SwitchCompat swWalletAirpay = rootView.findViewById(id);
      if (swWalletAirpay == null) {
        break missingId;
      }

      id = R.id.sw_wallet_true;
      SwitchCompat swWalletTrue = rootView.findViewById(id);
      if (swWalletTrue == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter list exactly: most arguments share the SwitchCompat type, so a swap would still
      // compile.
      return new BottomsheetBankDetailOptionBinding((LinearLayout) rootView,
          closeBottomsheetDetailOption, saveDetailOption, scrollView, swBankBaac, swBankBay,
          swBankBbl, swBankCimbt, swBankGhb, swBankGsb, swBankIsbt, swBankKbank, swBankKkp,
          swBankKtb, swBankScb, swBankTbank, swBankTisco, swBankTmb, swBankUobt, swEndMessage,
          swPromptpayId, swPromptpayQr, swShopDesc, swShopLogo, swShopName, swTopMessage,
          swWalletAirpay, swWalletTrue, toolbarTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // if sw_bank_kbank were the first view missing, the message would end in id/sw_bank_kbank
    // rather than show a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

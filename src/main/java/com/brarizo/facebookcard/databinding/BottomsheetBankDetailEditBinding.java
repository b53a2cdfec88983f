/*
 * Gives typed, non-null access to the views of the bottomsheet_bank_detail_edit layout. The
 * inflate overloads build the view tree from that layout and pass its root to bind. bind looks up
 * each child by its R.id constant, stops at the first one it cannot find and throws, and otherwise
 * hands every view to the private constructor. The resulting object keeps the root plus one public
 * final field per view, so callers read widgets from those fields instead of calling findViewById
 * themselves.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is therefore filled with a view that was actually found under the root.
 */
public final class BottomsheetBankDetailEditBinding implements ViewBinding {
  /**
   * Holds the view that bind was given, cast to LinearLayout, and returned unchanged by getRoot. A
   * layout whose top element is another type fails at that cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPpImgSelect;

  @NonNull
  public final ImageButton closeBottomsheetDetailEdit;

  /**
   * This block and the etBankName block below use the same suffixes in the same alphabetical
   * order. That order also matches the constructor parameters and the lookups in bind, so a new
   * suffix has to be added at the same position in all four places.
   */
  @NonNull
  public final EditText etBankIdBaac;

  @NonNull
  public final EditText etBankIdBay;

  @NonNull
  public final EditText etBankIdBbl;

  @NonNull
  public final EditText etBankIdCimbt;

  @NonNull
  public final EditText etBankIdGhb;

  @NonNull
  public final EditText etBankIdGsb;

  @NonNull
  public final EditText etBankIdIsbt;

  @NonNull
  public final EditText etBankIdKbank;

  @NonNull
  public final EditText etBankIdKkp;

  @NonNull
  public final EditText etBankIdKtb;

  @NonNull
  public final EditText etBankIdScb;

  @NonNull
  public final EditText etBankIdTbank;

  @NonNull
  public final EditText etBankIdTisco;

  @NonNull
  public final EditText etBankIdTmb;

  @NonNull
  public final EditText etBankIdUobt;

  /**
   * Name fields, looked up in bind right after the whole id block, in the same suffix order.
   */
  @NonNull
  public final EditText etBankNameBaac;

  @NonNull
  public final EditText etBankNameBay;

  @NonNull
  public final EditText etBankNameBbl;

  @NonNull
  public final EditText etBankNameCimbt;

  @NonNull
  public final EditText etBankNameGhb;

  @NonNull
  public final EditText etBankNameGsb;

  @NonNull
  public final EditText etBankNameIsbt;

  @NonNull
  public final EditText etBankNameKbank;

  @NonNull
  public final EditText etBankNameKkp;

  @NonNull
  public final EditText etBankNameKtb;

  @NonNull
  public final EditText etBankNameScb;

  @NonNull
  public final EditText etBankNameTbank;

  @NonNull
  public final EditText etBankNameTisco;

  @NonNull
  public final EditText etBankNameTmb;

  @NonNull
  public final EditText etBankNameUobt;

  /**
   * The remaining EditText fields are declared alphabetically by name, like the rest of the class,
   * rather than in any on-screen order.
   */
  @NonNull
  public final EditText etMessEnd;

  @NonNull
  public final EditText etMessTop;

  @NonNull
  public final EditText etPromptpayId;

  @NonNull
  public final EditText etShopDesc;

  @NonNull
  public final EditText etShopName;

  /**
   * The wallet fields follow the same id-then-name split as the bank fields, with Airpay before
   * True in each pair.
   */
  @NonNull
  public final EditText etWalletIdAirpay;

  @NonNull
  public final EditText etWalletIdTrue;

  @NonNull
  public final EditText etWalletNameAirpay;

  @NonNull
  public final EditText etWalletNameTrue;

  /**
   * Apart from the root, these last three fields and the first two are the only ones that are not
   * EditText. bind casts each to its declared type, so changing a widget's type in the layout also
   * needs the type changed here.
   */
  @NonNull
  public final ImageView imgSampleQr;

  @NonNull
  public final Button saveDetailEdit;

  @NonNull
  public final TextView toolbarTitle;

  private BottomsheetBankDetailEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPpImgSelect, @NonNull ImageButton closeBottomsheetDetailEdit,
      @NonNull EditText etBankIdBaac, @NonNull EditText etBankIdBay, @NonNull EditText etBankIdBbl,
      @NonNull EditText etBankIdCimbt, @NonNull EditText etBankIdGhb, @NonNull EditText etBankIdGsb,
      @NonNull EditText etBankIdIsbt, @NonNull EditText etBankIdKbank, @NonNull EditText etBankIdKkp,
      @NonNull EditText etBankIdKtb, @NonNull EditText etBankIdScb, @NonNull EditText etBankIdTbank,
      @NonNull EditText etBankIdTisco, @NonNull EditText etBankIdTmb, @NonNull EditText etBankIdUobt,
      @NonNull EditText etBankNameBaac, @NonNull EditText etBankNameBay,
      @NonNull EditText etBankNameBbl, @NonNull EditText etBankNameCimbt,
      @NonNull EditText etBankNameGhb, @NonNull EditText etBankNameGsb,
      @NonNull EditText etBankNameIsbt, @NonNull EditText etBankNameKbank,
      @NonNull EditText etBankNameKkp, @NonNull EditText etBankNameKtb,
      @NonNull EditText etBankNameScb, @NonNull EditText etBankNameTbank,
      @NonNull EditText etBankNameTisco, @NonNull EditText etBankNameTmb,
      @NonNull EditText etBankNameUobt, @NonNull EditText etMessEnd, @NonNull EditText etMessTop,
      @NonNull EditText etPromptpayId, @NonNull EditText etShopDesc, @NonNull EditText etShopName,
      @NonNull EditText etWalletIdAirpay, @NonNull EditText etWalletIdTrue,
      @NonNull EditText etWalletNameAirpay, @NonNull EditText etWalletNameTrue,
      @NonNull ImageView imgSampleQr, @NonNull Button saveDetailEdit,
      @NonNull TextView toolbarTitle) {
    // Plain field stores with no checks; all validation happened in bind before this call.
    this.rootView = rootView;
    this.btnPpImgSelect = btnPpImgSelect;
    this.closeBottomsheetDetailEdit = closeBottomsheetDetailEdit;
    this.etBankIdBaac = etBankIdBaac;
    this.etBankIdBay = etBankIdBay;
    this.etBankIdBbl = etBankIdBbl;
    this.etBankIdCimbt = etBankIdCimbt;
    this.etBankIdGhb = etBankIdGhb;
    this.etBankIdGsb = etBankIdGsb;
    this.etBankIdIsbt = etBankIdIsbt;
    this.etBankIdKbank = etBankIdKbank;
    this.etBankIdKkp = etBankIdKkp;
    this.etBankIdKtb = etBankIdKtb;
    this.etBankIdScb = etBankIdScb;
    this.etBankIdTbank = etBankIdTbank;
    this.etBankIdTisco = etBankIdTisco;
    this.etBankIdTmb = etBankIdTmb;
    this.etBankIdUobt = etBankIdUobt;
    this.etBankNameBaac = etBankNameBaac;
    this.etBankNameBay = etBankNameBay;
    this.etBankNameBbl = etBankNameBbl;
    this.etBankNameCimbt = etBankNameCimbt;
    this.etBankNameGhb = etBankNameGhb;
    this.etBankNameGsb = etBankNameGsb;
    this.etBankNameIsbt = etBankNameIsbt;
    this.etBankNameKbank = etBankNameKbank;
    this.etBankNameKkp = etBankNameKkp;
    this.etBankNameKtb = etBankNameKtb;
    this.etBankNameScb = etBankNameScb;
    this.etBankNameTbank = etBankNameTbank;
    this.etBankNameTisco = etBankNameTisco;
    this.etBankNameTmb = etBankNameTmb;
    this.etBankNameUobt = etBankNameUobt;
    this.etMessEnd = etMessEnd;
    this.etMessTop = etMessTop;
    this.etPromptpayId = etPromptpayId;
    this.etShopDesc = etShopDesc;
    this.etShopName = etShopName;
    this.etWalletIdAirpay = etWalletIdAirpay;
    this.etWalletIdTrue = etWalletIdTrue;
    this.etWalletNameAirpay = etWalletNameAirpay;
    this.etWalletNameTrue = etWalletNameTrue;
    this.imgSampleQr = imgSampleQr;
    this.saveDetailEdit = saveDetailEdit;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, which Java allows as a
   * covariant override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The layout's root then gets no layout params from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static BottomsheetBankDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent.addView is called, so a true flag needs a non-null parent.
   * With false, parent may be null and is used only while inflating.
   */
  @NonNull
  public static BottomsheetBankDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent. bind needs that root, because it casts it to LinearLayout and searches from
    // it. Passing parent still lets the root's layout params be read against the parent type.
    View root = inflater.inflate(R.layout.bottomsheet_bank_detail_edit, parent, false);
    // Attaching is done by hand after inflation, so the returned binding always wraps the layout
    // root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, so inflate never returns a partly filled binding.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids beneath or at rootView, not only one produced
   * by inflate. findViewById searches the given view and all its descendants.
   */
  @NonNull
  public static BottomsheetBankDetailEditBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with a
    // single break. The label shares the name missingId with the String variable further down,
    // which Java permits because labels and variables live in separate namespaces.
    missingId: {
      // Lookups run in the same order as the fields. If several views are missing, only the first
      // in this order is reported; for example, if et_mess_end and toolbar_title are both absent,
      // the message names et_mess_end.
      id = R.id.btn_pp_img_select;
      // The cast fails with ClassCastException, not the missing-view exception, if a view with
      // this id exists but is not a Button. The same holds for every typed lookup below.
      Button btnPpImgSelect = (Button) rootView.findViewById(id);
      // A null here means no view with this id exists under rootView; breaking skips all further
      // lookups.
      if (btnPpImgSelect == null) {
        break missingId;
      }

      id = R.id.close_bottomsheet_detail_edit;
      ImageButton closeBottomsheetDetailEdit = (ImageButton) rootView.findViewById(id);
      if (closeBottomsheetDetailEdit == null) {
        break missingId;
      }

      id = R.id.et_bank_id_baac;
      EditText etBankIdBaac = (EditText) rootView.findViewById(id);
      if (etBankIdBaac == null) {
        break missingId;
      }

      id = R.id.et_bank_id_bay;
      EditText etBankIdBay = (EditText) rootView.findViewById(id);
      if (etBankIdBay == null) {
        break missingId;
      }

      id = R.id.et_bank_id_bbl;
      EditText etBankIdBbl = (EditText) rootView.findViewById(id);
      if (etBankIdBbl == null) {
        break missingId;
      }

      id = R.id.et_bank_id_cimbt;
      EditText etBankIdCimbt = (EditText) rootView.findViewById(id);
      if (etBankIdCimbt == null) {
        break missingId;
      }

      id = R.id.et_bank_id_ghb;
      EditText etBankIdGhb = (EditText) rootView.findViewById(id);
      if (etBankIdGhb == null) {
        break missingId;
      }

      id = R.id.et_bank_id_gsb;
      EditText etBankIdGsb = (EditText) rootView.findViewById(id);
      if (etBankIdGsb == null) {
        break missingId;
      }

      id = R.id.et_bank_id_isbt;
      EditText etBankIdIsbt = (EditText) rootView.findViewById(id);
      if (etBankIdIsbt == null) {
        break missingId;
      }

      id = R.id.et_bank_id_kbank;
      EditText etBankIdKbank = (EditText) rootView.findViewById(id);
      if (etBankIdKbank == null) {
        break missingId;
      }

      id = R.id.et_bank_id_kkp;
      EditText etBankIdKkp = (EditText) rootView.findViewById(id);
      if (etBankIdKkp == null) {
        break missingId;
      }

      id = R.id.et_bank_id_ktb;
      EditText etBankIdKtb = (EditText) rootView.findViewById(id);
      if (etBankIdKtb == null) {
        break missingId;
      }

      id = R.id.et_bank_id_scb;
      EditText etBankIdScb = (EditText) rootView.findViewById(id);
      if (etBankIdScb == null) {
        break missingId;
      }

      id = R.id.et_bank_id_tbank;
      EditText etBankIdTbank = (EditText) rootView.findViewById(id);
      if (etBankIdTbank == null) {
        break missingId;
      }

      id = R.id.et_bank_id_tisco;
      EditText etBankIdTisco = (EditText) rootView.findViewById(id);
      if (etBankIdTisco == null) {
        break missingId;
      }

      id = R.id.et_bank_id_tmb;
      EditText etBankIdTmb = (EditText) rootView.findViewById(id);
      if (etBankIdTmb == null) {
        break missingId;
      }

      id = R.id.et_bank_id_uobt;
      EditText etBankIdUobt = (EditText) rootView.findViewById(id);
      if (etBankIdUobt == null) {
        break missingId;
      }

      id = R.id.et_bank_name_baac;
      EditText etBankNameBaac = (EditText) rootView.findViewById(id);
      if (etBankNameBaac == null) {
        break missingId;
      }

      id = R.id.et_bank_name_bay;
      EditText etBankNameBay = (EditText) rootView.findViewById(id);
      if (etBankNameBay == null) {
        break missingId;
      }

      id = R.id.et_bank_name_bbl;
      EditText etBankNameBbl = (EditText) rootView.findViewById(id);
      if (etBankNameBbl == null) {
        break missingId;
      }

      id = R.id.et_bank_name_cimbt;
      EditText etBankNameCimbt = (EditText) rootView.findViewById(id);
      if (etBankNameCimbt == null) {
        break missingId;
      }

      id = R.id.et_bank_name_ghb;
      EditText etBankNameGhb = (EditText) rootView.findViewById(id);
      if (etBankNameGhb == null) {
        break missingId;
      }

      id = R.id.et_bank_name_gsb;
      EditText etBankNameGsb = (EditText) rootView.findViewById(id);
      if (etBankNameGsb == null) {
        break missingId;
      }

      id = R.id.et_bank_name_isbt;
      EditText etBankNameIsbt = (EditText) rootView.findViewById(id);
      if (etBankNameIsbt == null) {
        break missingId;
      }

      id = R.id.et_bank_name_kbank;
      EditText etBankNameKbank = (EditText) rootView.findViewById(id);
      if (etBankNameKbank == null) {
        break missingId;
      }

      id = R.id.et_bank_name_kkp;
      EditText etBankNameKkp = (EditText) rootView.findViewById(id);
      if (etBankNameKkp == null) {
        break missingId;
      }

      id = R.id.et_bank_name_ktb;
      EditText etBankNameKtb = (EditText) rootView.findViewById(id);
      if (etBankNameKtb == null) {
        break missingId;
      }

      id = R.id.et_bank_name_scb;
      EditText etBankNameScb = (EditText) rootView.findViewById(id);
      if (etBankNameScb == null) {
        break missingId;
      }

      id = R.id.et_bank_name_tbank;
      EditText etBankNameTbank = (EditText) rootView.findViewById(id);
      if (etBankNameTbank == null) {
        break missingId;
      }

      id = R.id.et_bank_name_tisco;
      EditText etBankNameTisco = (EditText) rootView.findViewById(id);
      if (etBankNameTisco == null) {
        break missingId;
      }

      id = R.id.et_bank_name_tmb;
      EditText etBankNameTmb = (EditText) rootView.findViewById(id);
      if (etBankNameTmb == null) {
        break missingId;
      }

      id = R.id.et_bank_name_uobt;
      EditText etBankNameUobt = (EditText) rootView.findViewById(id);
      if (etBankNameUobt == null) {
        break missingId;
      }

      id = R.id.et_mess_end;
      EditText etMessEnd = (EditText) rootView.findViewById(id);
      if (etMessEnd == null) {
        break missingId;
      }

      id = R.id.et_mess_top;
      EditText etMessTop = (EditText) rootView.findViewById(id);
      if (etMessTop == null) {
        break missingId;
      }

      id = R.id.et_promptpay_id;
      EditText etPromptpayId = (EditText) rootView.findViewById(id);
      if (etPromptpayId == null) {
        break missingId;
      }

      id = R.id.et_shop_desc;
      EditText etShopDesc = (EditText) rootView.findViewById(id);
      if (etShopDesc == null) {
        break missingId;
      }

      id = R.id.et_shop_name;
      EditText etShopName = (EditText) rootView.findViewById(id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.et_wallet_id_airpay;
      EditText etWalletIdAirpay = (EditText) rootView.findViewById(id);
      if (etWalletIdAirpay == null) {
        break missingId;
      }

      id = R.id.et_wallet_id_true;
      EditText etWalletIdTrue = (EditText) rootView.findViewById(id);
      if (etWalletIdTrue == null) {
        break missingId;
      }

      id = R.id.et_wallet_name_airpay;
      EditText etWalletNameAirpay = (EditText) rootView.findViewById(id);
      if (etWalletNameAirpay == null) {
        break missingId;
      }

      id = R.id.et_wallet_name_true;
      EditText etWalletNameTrue = (EditText) rootView.findViewById(id);
      if (etWalletNameTrue == null) {
        break missingId;
      }

      id = R.id.img_sample_qr;
      ImageView imgSampleQr = (ImageView) rootView.findViewById(id);
      if (imgSampleQr == null) {
        break missingId;
      }

      id = R.id.save_detail_edit;
      Button saveDetailEdit = (Button) rootView.findViewById(id);
      if (saveDetailEdit == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when no break fired, so every local passed here is non-null. The argument
      // order must match the constructor parameter list exactly, since many parameters share the
      // EditText type and a swap would still compile.
      return new BottomsheetBankDetailEditBinding((LinearLayout) rootView, btnPpImgSelect,
          closeBottomsheetDetailEdit, etBankIdBaac, etBankIdBay, etBankIdBbl, etBankIdCimbt,
          etBankIdGhb, etBankIdGsb, etBankIdIsbt, etBankIdKbank, etBankIdKkp, etBankIdKtb,
          etBankIdScb, etBankIdTbank, etBankIdTisco, etBankIdTmb, etBankIdUobt, etBankNameBaac,
          etBankNameBay, etBankNameBbl, etBankNameCimbt, etBankNameGhb, etBankNameGsb,
          etBankNameIsbt, etBankNameKbank, etBankNameKkp, etBankNameKtb, etBankNameScb,
          etBankNameTbank, etBankNameTisco, etBankNameTmb, etBankNameUobt, etMessEnd, etMessTop,
          etPromptpayId, etShopDesc, etShopName, etWalletIdAirpay, etWalletIdTrue,
          etWalletNameAirpay, etWalletNameTrue, imgSampleQr, saveDetailEdit, toolbarTitle);
    }
    // The id always comes from a generated R.id constant, so the name resolves. It has the form
    // package:type/entry, for example "com.brarizo.facebookcard:id/toolbar_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, for example "Missing
    // required view with ID: com.brarizo.facebookcard:id/toolbar_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

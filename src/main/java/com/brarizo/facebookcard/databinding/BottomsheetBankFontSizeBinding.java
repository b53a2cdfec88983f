/*
 * Holds direct references to the views of layout bottomsheet_bank_font_size: a close button, a
 * save button, a title text and a group of EditText fields. Either inflate overload builds the
 * tree and passes it to bind. bind resolves each view by id and calls the private constructor only
 * when all are present; otherwise it throws a NullPointerException naming the first missing id.
 * The binding never reads, parses or checks the text in these fields.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class BottomsheetBankFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetBankFontSize;

  /**
   * Each EditText field is a live reference, so text read through it is whatever is typed at that
   * moment. The binding applies no input type, range or default of its own.
   */
  @NonNull
  public final EditText etBankAccId;

  @NonNull
  public final EditText etBankAccName;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etMessEnd;

  @NonNull
  public final EditText etMessTop;

  @NonNull
  public final EditText etPpId;

  @NonNull
  public final EditText etPpTitle;

  @NonNull
  public final EditText etShopDesc;

  @NonNull
  public final EditText etShopName;

  @NonNull
  public final Button saveFontSize;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; reached only from bind, once every view is known to be non-null.
   */
  private BottomsheetBankFontSizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetBankFontSize, @NonNull EditText etBankAccId,
      @NonNull EditText etBankAccName, @NonNull EditText etBankName, @NonNull EditText etMessEnd,
      @NonNull EditText etMessTop, @NonNull EditText etPpId, @NonNull EditText etPpTitle,
      @NonNull EditText etShopDesc, @NonNull EditText etShopName, @NonNull Button saveFontSize,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.closeBottomsheetBankFontSize = closeBottomsheetBankFontSize;
    this.etBankAccId = etBankAccId;
    this.etBankAccName = etBankAccName;
    this.etBankName = etBankName;
    this.etMessEnd = etMessEnd;
    this.etMessTop = etMessTop;
    this.etPpId = etPpId;
    this.etPpTitle = etPpTitle;
    this.etShopDesc = etShopDesc;
    this.etShopName = etShopName;
    this.saveFontSize = saveFontSize;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not applied, so callers that add the
   * root somewhere later must give it layout parameters.
   */
  @NonNull
  public static BottomsheetBankFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetBankFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. parent
    // only supplies layout parameters, unless attachToParent requests the explicit addView below.
    View root = inflater.inflate(R.layout.bottomsheet_bank_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetBankFontSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first, then looks it up and breaks on null, so the error path always
    // knows which id failed. Lookup order decides which id is named when several are absent.
    missingId: {
      id = R.id.close_bottomsheet_bank_font_size;
      ImageButton closeBottomsheetBankFontSize = rootView.findViewById(id);
      if (closeBottomsheetBankFontSize == null) {
        break missingId;
      }

      id = R.id.et_bank_acc_id;
      EditText etBankAccId = rootView.findViewById(id);
      if (etBankAccId == null) {
        break missingId;
      }

      id = R.id.et_bank_acc_name;
      EditText etBankAccName = rootView.findViewById(id);
      if (etBankAccName == null) {
        break missingId;
      }

      id = R.id.et_bank_name;
      EditText etBankName = rootView.findViewById(id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.et_mess_end;
      EditText etMessEnd = rootView.findViewById(id);
      if (etMessEnd == null) {
        break missingId;
      }

      id = R.id.et_mess_top;
      EditText etMessTop = rootView.findViewById(id);
      if (etMessTop == null) {
        break missingId;
      }

      id = R.id.et_pp_id;
      EditText etPpId = rootView.findViewById(id);
      if (etPpId == null) {
        break missingId;
      }

      id = R.id.et_pp_title;
      EditText etPpTitle = rootView.findViewById(id);
      if (etPpTitle == null) {
        break missingId;
      }

      id = R.id.et_shop_desc;
      EditText etShopDesc = rootView.findViewById(id);
      if (etShopDesc == null) {
        break missingId;
      }

      id = R.id.et_shop_name;
      EditText etShopName = rootView.findViewById(id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.save_font_size;
      Button saveFontSize = rootView.findViewById(id);
      if (saveFontSize == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Nine parameters share the EditText
      // type, so a swap would compile and fill the wrong field.
      return new BottomsheetBankFontSizeBinding((LinearLayout) rootView,
          closeBottomsheetBankFontSize, etBankAccId, etBankAccName, etBankName, etMessEnd, etMessTop,
          etPpId, etPpTitle, etShopDesc, etShopName, saveFontSize, toolbarTitle);
    }
    // getResourceName gives the package:id/entry form. For example, if et_pp_title were the first
    // missing view, the message would end in id/et_pp_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

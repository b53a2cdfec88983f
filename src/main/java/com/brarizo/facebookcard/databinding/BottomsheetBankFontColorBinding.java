/*
 * Holds direct references to the views of layout bottomsheet_bank_font_color: a close button, a
 * save button, a title text and a set of view_color buttons, each kept as a plain Button. Either
 * inflate overload builds the view tree and passes it to bind. bind finds each view by id in a
 * fixed order and only then calls the private constructor. A missing view ends in a
 * NullPointerException naming its id, and the fields never change after construction.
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
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class BottomsheetBankFontColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetFontColor;

  @NonNull
  public final Button saveFontColor;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The binding stores only these Button references and never reads or sets their colour or text.
   */
  @NonNull
  public final Button viewColorAllColor;

  @NonNull
  public final Button viewColorBankAccId;

  @NonNull
  public final Button viewColorBankAccName;

  @NonNull
  public final Button viewColorBankName;

  @NonNull
  public final Button viewColorMessEnd;

  @NonNull
  public final Button viewColorMessTop;

  @NonNull
  public final Button viewColorPpId;

  @NonNull
  public final Button viewColorPpTitle;

  @NonNull
  public final Button viewColorShopDesc;

  @NonNull
  public final Button viewColorShopName;

  /**
   * Only bind calls this private constructor, after every argument has passed its null check.
   */
  private BottomsheetBankFontColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetFontColor, @NonNull Button saveFontColor,
      @NonNull TextView toolbarTitle, @NonNull Button viewColorAllColor,
      @NonNull Button viewColorBankAccId, @NonNull Button viewColorBankAccName,
      @NonNull Button viewColorBankName, @NonNull Button viewColorMessEnd,
      @NonNull Button viewColorMessTop, @NonNull Button viewColorPpId,
      @NonNull Button viewColorPpTitle, @NonNull Button viewColorShopDesc,
      @NonNull Button viewColorShopName) {
    this.rootView = rootView;
    this.closeBottomsheetFontColor = closeBottomsheetFontColor;
    this.saveFontColor = saveFontColor;
    this.toolbarTitle = toolbarTitle;
    this.viewColorAllColor = viewColorAllColor;
    this.viewColorBankAccId = viewColorBankAccId;
    this.viewColorBankAccName = viewColorBankAccName;
    this.viewColorBankName = viewColorBankName;
    this.viewColorMessEnd = viewColorMessEnd;
    this.viewColorMessTop = viewColorMessTop;
    this.viewColorPpId = viewColorPpId;
    this.viewColorPpTitle = viewColorPpTitle;
    this.viewColorShopDesc = viewColorShopDesc;
    this.viewColorShopName = viewColorShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetBankFontColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetBankFontColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which is what bind needs. When attachToParent is true, the root is added to parent
    // by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.bottomsheet_bank_font_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetBankFontColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, a break leaves the id of the first missing view in it
    // for the error path below.
    missingId: {
      id = R.id.close_bottomsheet_font_color;
      ImageButton closeBottomsheetFontColor = rootView.findViewById(id);
      if (closeBottomsheetFontColor == null) {
        break missingId;
      }

      id = R.id.save_font_color;
      Button saveFontColor = rootView.findViewById(id);
      if (saveFontColor == null) {
        break missingId;
      }

      // toolbar_title is searched for only inside rootView, so the same id used in other layouts
      // does not clash here. If it appeared twice in this tree, findViewById would return the
      // first match it reaches.
      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_color_all_color;
      Button viewColorAllColor = rootView.findViewById(id);
      if (viewColorAllColor == null) {
        break missingId;
      }

      id = R.id.view_color_bank_acc_id;
      Button viewColorBankAccId = rootView.findViewById(id);
      if (viewColorBankAccId == null) {
        break missingId;
      }

      id = R.id.view_color_bank_acc_name;
      Button viewColorBankAccName = rootView.findViewById(id);
      if (viewColorBankAccName == null) {
        break missingId;
      }

      id = R.id.view_color_bank_name;
      Button viewColorBankName = rootView.findViewById(id);
      if (viewColorBankName == null) {
        break missingId;
      }

      id = R.id.view_color_mess_end;
      Button viewColorMessEnd = rootView.findViewById(id);
      if (viewColorMessEnd == null) {
        break missingId;
      }

      id = R.id.view_color_mess_top;
      Button viewColorMessTop = rootView.findViewById(id);
      if (viewColorMessTop == null) {
        break missingId;
      }

      id = R.id.view_color_pp_id;
      Button viewColorPpId = rootView.findViewById(id);
      if (viewColorPpId == null) {
        break missingId;
      }

      id = R.id.view_color_pp_title;
      Button viewColorPpTitle = rootView.findViewById(id);
      if (viewColorPpTitle == null) {
        break missingId;
      }

      id = R.id.view_color_shop_desc;
      Button viewColorShopDesc = rootView.findViewById(id);
      if (viewColorShopDesc == null) {
        break missingId;
      }

      id = R.id.view_color_shop_name;
      Button viewColorShopName = rootView.findViewById(id);
      if (viewColorShopName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type fails here
      // with ClassCastException, after all lookups have passed.
      return new BottomsheetBankFontColorBinding((LinearLayout) rootView, closeBottomsheetFontColor,
          saveFontColor, toolbarTitle, viewColorAllColor, viewColorBankAccId, viewColorBankAccName,
          viewColorBankName, viewColorMessEnd, viewColorMessTop, viewColorPpId, viewColorPpTitle,
          viewColorShopDesc, viewColorShopName);
    }
    // Turns the numeric id into its package:id/entry name. For example, a layout without
    // view_color_pp_id yields a message ending in id/view_color_pp_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

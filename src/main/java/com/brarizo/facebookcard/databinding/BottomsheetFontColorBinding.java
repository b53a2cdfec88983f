/*
 * Binds the bottomsheet_font_color layout: a close ImageButton, a title TextView, a save Button
 * and eight further Buttons whose IDs start with view_color, all under a LinearLayout root.
 * Callers reach bind either by inflating through one of the two inflate methods or by passing an
 * existing tree. bind looks up the eleven views one by one and builds the instance only when all
 * are found. A missing view stops binding with a NullPointerException that names the first absent
 * ID, so no field of a returned binding is null.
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

public final class BottomsheetFontColorBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores it only after casting it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetFontColor;

  @NonNull
  public final Button saveFontColor;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Button viewColorAddress;

  @NonNull
  public final Button viewColorAllColor;

  @NonNull
  public final Button viewColorCompany;

  @NonNull
  public final Button viewColorContact;

  @NonNull
  public final Button viewColorDescComp;

  @NonNull
  public final Button viewColorName1;

  @NonNull
  public final Button viewColorName2;

  @NonNull
  public final Button viewColorPosition;

  /**
   * Private so that bind is the only way in; it stores views that bind has already checked.
   */
  private BottomsheetFontColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetFontColor, @NonNull Button saveFontColor,
      @NonNull TextView toolbarTitle, @NonNull Button viewColorAddress,
      @NonNull Button viewColorAllColor, @NonNull Button viewColorCompany,
      @NonNull Button viewColorContact, @NonNull Button viewColorDescComp,
      @NonNull Button viewColorName1, @NonNull Button viewColorName2,
      @NonNull Button viewColorPosition) {
    this.rootView = rootView;
    this.closeBottomsheetFontColor = closeBottomsheetFontColor;
    this.saveFontColor = saveFontColor;
    this.toolbarTitle = toolbarTitle;
    this.viewColorAddress = viewColorAddress;
    this.viewColorAllColor = viewColorAllColor;
    this.viewColorCompany = viewColorCompany;
    this.viewColorContact = viewColorContact;
    this.viewColorDescComp = viewColorDescComp;
    this.viewColorName1 = viewColorName1;
    this.viewColorName2 = viewColorName2;
    this.viewColorPosition = viewColorPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetFontColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFontColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. parent is passed only so the root
    // gets layout params suited to it, and the attach itself is done below.
    View root = inflater.inflate(R.layout.bottomsheet_font_color, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFontColorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and names the failed
    // lookup.
    int id;
    // Lookups run in this order and stop at the first null. For example, if both
    // view_color_company and view_color_position are missing, only view_color_company appears in
    // the message.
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

      // toolbar_title is also used by the other bottom-sheet layouts; the search is limited to
      // this root's tree, so the shared name finds only this layout's title.
      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_color_address;
      Button viewColorAddress = rootView.findViewById(id);
      if (viewColorAddress == null) {
        break missingId;
      }

      id = R.id.view_color_all_color;
      Button viewColorAllColor = rootView.findViewById(id);
      if (viewColorAllColor == null) {
        break missingId;
      }

      id = R.id.view_color_company;
      Button viewColorCompany = rootView.findViewById(id);
      if (viewColorCompany == null) {
        break missingId;
      }

      id = R.id.view_color_contact;
      Button viewColorContact = rootView.findViewById(id);
      if (viewColorContact == null) {
        break missingId;
      }

      id = R.id.view_color_desc_comp;
      Button viewColorDescComp = rootView.findViewById(id);
      if (viewColorDescComp == null) {
        break missingId;
      }

      id = R.id.view_color_name1;
      Button viewColorName1 = rootView.findViewById(id);
      if (viewColorName1 == null) {
        break missingId;
      }

      id = R.id.view_color_name2;
      Button viewColorName2 = rootView.findViewById(id);
      if (viewColorName2 == null) {
        break missingId;
      }

      id = R.id.view_color_position;
      Button viewColorPosition = rootView.findViewById(id);
      if (viewColorPosition == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new BottomsheetFontColorBinding((LinearLayout) rootView, closeBottomsheetFontColor,
          saveFontColor, toolbarTitle, viewColorAddress, viewColorAllColor, viewColorCompany,
          viewColorContact, viewColorDescComp, viewColorName1, viewColorName2, viewColorPosition);
    }
    // Turns the numeric ID into its resource name, for example
    // "com.brarizo.facebookcard:id/view_color_name1", so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning a partial binding keeps every @NonNull field non-null for
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

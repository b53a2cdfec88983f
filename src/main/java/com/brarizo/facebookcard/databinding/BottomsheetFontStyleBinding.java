/*
 * Binds the bottomsheet_font_style layout to typed fields. The inflate overloads inflate the
 * layout and pass its top view to bind, which looks up the close button, recycler_font and the
 * toolbar title under that view. If a lookup fails, bind throws a NullPointerException naming the
 * missing id; on success getRoot returns the same LinearLayout that was searched.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class BottomsheetFontStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetFontStyle;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerFont;

  @NonNull
  public final TextView toolbarTitle;

  private BottomsheetFontStyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetFontStyle, @NonNull RecyclerView recyclerFont,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.closeBottomsheetFontStyle = closeBottomsheetFontStyle;
    this.recyclerFont = recyclerFont;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetFontStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFontStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's top view, which bind needs. Attaching
    // is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_font_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFontStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_bottomsheet_font_style;
      ImageButton closeBottomsheetFontStyle = rootView.findViewById(id);
      if (closeBottomsheetFontStyle == null) {
        break missingId;
      }

      id = R.id.recycler_font;
      RecyclerView recyclerFont = rootView.findViewById(id);
      if (recyclerFont == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new BottomsheetFontStyleBinding((LinearLayout) rootView, closeBottomsheetFontStyle,
          recyclerFont, toolbarTitle);
    }
    // id still holds the lookup that broke out of the block, so the name reported is the first
    // missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

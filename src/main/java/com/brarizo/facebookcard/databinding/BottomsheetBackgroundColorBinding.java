/*
 * Binds the bottomsheet_background_color layout under a LinearLayout root: a close image button, a
 * title text view, a save button and three colour buttons. Callers use inflate to build a fresh
 * view tree or bind to wrap an existing one. Either way, bind checks the six ids in order and
 * returns a binding only when all of them are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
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

public final class BottomsheetBackgroundColorBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout, and is not looked up
   * by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetBackgroundColor;

  @NonNull
  public final Button saveColorBackground;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Button viewColorBackground1;

  @NonNull
  public final Button viewColorBackground2;

  @NonNull
  public final Button viewColorBackgroundColorAll;

  private BottomsheetBackgroundColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetBackgroundColor, @NonNull Button saveColorBackground,
      @NonNull TextView toolbarTitle, @NonNull Button viewColorBackground1,
      @NonNull Button viewColorBackground2, @NonNull Button viewColorBackgroundColorAll) {
    this.rootView = rootView;
    this.closeBottomsheetBackgroundColor = closeBottomsheetBackgroundColor;
    this.saveColorBackground = saveColorBackground;
    this.toolbarTitle = toolbarTitle;
    this.viewColorBackground1 = viewColorBackground1;
    this.viewColorBackground2 = viewColorBackground2;
    this.viewColorBackgroundColorAll = viewColorBackgroundColorAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetBackgroundColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetBackgroundColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false for attachToRoot sizes the root for that parent without adding
    // it, so the single addView below is the only attach.
    View root = inflater.inflate(R.layout.bottomsheet_background_color, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
    // here unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetBackgroundColorBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw below. Because the lookups run in this order, a
    // tree missing both the save and close buttons reports close_bottomsheet_background_color.
    missingId: {
      id = R.id.close_bottomsheet_background_color;
      ImageButton closeBottomsheetBackgroundColor = rootView.findViewById(id);
      if (closeBottomsheetBackgroundColor == null) {
        break missingId;
      }

      id = R.id.save_color_background;
      Button saveColorBackground = rootView.findViewById(id);
      if (saveColorBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_color_background_1;
      Button viewColorBackground1 = rootView.findViewById(id);
      if (viewColorBackground1 == null) {
        break missingId;
      }

      id = R.id.view_color_background_2;
      Button viewColorBackground2 = rootView.findViewById(id);
      if (viewColorBackground2 == null) {
        break missingId;
      }

      id = R.id.view_color_background_color_all;
      Button viewColorBackgroundColorAll = rootView.findViewById(id);
      if (viewColorBackgroundColorAll == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // six children were found.
      return new BottomsheetBackgroundColorBinding((LinearLayout) rootView,
          closeBottomsheetBackgroundColor, saveColorBackground, toolbarTitle, viewColorBackground1,
          viewColorBackground2, viewColorBackgroundColorAll);
    }
    // For example, if view_color_background_2 is missing, id equals R.id.view_color_background_2
    // here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

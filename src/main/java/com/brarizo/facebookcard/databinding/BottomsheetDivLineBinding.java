/*
 * Binds the bottomsheet_div_line layout, with its close ImageButton, two Buttons, a SwitchCompat
 * and a title TextView under a LinearLayout root. Both inflate methods end in bind, which checks
 * five IDs in turn and throws a NullPointerException naming the first one not found.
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

public final class BottomsheetDivLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetDivLine;

  @NonNull
  public final Button saveDivLine;

  @NonNull
  public final SwitchCompat swDivLine;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Button viewColorDivLine;

  /**
   * Private; only bind calls it, after confirming each view is non-null.
   */
  private BottomsheetDivLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetDivLine, @NonNull Button saveDivLine,
      @NonNull SwitchCompat swDivLine, @NonNull TextView toolbarTitle,
      @NonNull Button viewColorDivLine) {
    this.rootView = rootView;
    this.closeBottomsheetDivLine = closeBottomsheetDivLine;
    this.saveDivLine = saveDivLine;
    this.swDivLine = swDivLine;
    this.toolbarTitle = toolbarTitle;
    this.viewColorDivLine = viewColorDivLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDivLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDivLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent, if given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.bottomsheet_div_line, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDivLineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the failed one. For example, with both
    // sw_div_line and view_color_div_line missing, sw_div_line is reported.
    missingId: {
      id = R.id.close_bottomsheet_div_line;
      ImageButton closeBottomsheetDivLine = rootView.findViewById(id);
      if (closeBottomsheetDivLine == null) {
        break missingId;
      }

      id = R.id.save_div_line;
      Button saveDivLine = rootView.findViewById(id);
      if (saveDivLine == null) {
        break missingId;
      }

      id = R.id.sw_div_line;
      SwitchCompat swDivLine = rootView.findViewById(id);
      if (swDivLine == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_color_div_line;
      Button viewColorDivLine = rootView.findViewById(id);
      if (viewColorDivLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new BottomsheetDivLineBinding((LinearLayout) rootView, closeBottomsheetDivLine,
          saveDivLine, swDivLine, toolbarTitle, viewColorDivLine);
    }
    // Converts the numeric ID to its resource name, for example
    // "com.brarizo.facebookcard:id/sw_div_line", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

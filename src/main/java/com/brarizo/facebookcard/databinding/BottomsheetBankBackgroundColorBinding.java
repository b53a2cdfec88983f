/*
 * Binds the bottomsheet_bank_background_color layout under a LinearLayout root: a close image
 * button, a save button, a title text view and one colour button. inflate builds the tree and
 * delegates to bind. bind resolves the four ids in order and returns a binding only if each is
 * found, otherwise it throws a NullPointerException naming the first missing id. These ids are the
 * same R.id constants that BottomsheetBackgroundColorBinding uses. They do not clash because each
 * binding searches only under the root it is given.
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

public final class BottomsheetBankBackgroundColorBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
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

  private BottomsheetBankBackgroundColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetBackgroundColor, @NonNull Button saveColorBackground,
      @NonNull TextView toolbarTitle, @NonNull Button viewColorBackground1) {
    this.rootView = rootView;
    this.closeBottomsheetBackgroundColor = closeBottomsheetBackgroundColor;
    this.saveColorBackground = saveColorBackground;
    this.toolbarTitle = toolbarTitle;
    this.viewColorBackground1 = viewColorBackground1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetBankBackgroundColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetBankBackgroundColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false yields layout params for that parent without
    // attaching. Attaching happens only below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_bank_background_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetBankBackgroundColorBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Any null lookup leaves this block early for the throw, so only the first missing id in order
    // is reported.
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

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children were found.
      return new BottomsheetBankBackgroundColorBinding((LinearLayout) rootView,
          closeBottomsheetBackgroundColor, saveColorBackground, toolbarTitle, viewColorBackground1);
    }
    // For example, a missing save_color_background leaves id at R.id.save_color_background, and
    // that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

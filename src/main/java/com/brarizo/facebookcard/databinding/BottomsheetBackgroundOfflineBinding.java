/*
 * Binds the bottomsheet_background_offline layout, which has a close image button, a RecyclerView
 * and a title text view under a LinearLayout root. inflate builds the view tree and passes it to
 * bind. bind looks up the three ids in order and either returns the binding or throws a
 * NullPointerException for the first one missing.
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

public final class BottomsheetBackgroundOfflineBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the view handed to bind, cast to LinearLayout rather than found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetBackgroundImage;

  @NonNull
  public final RecyclerView recyclerBackground;

  @NonNull
  public final TextView toolbarTitle;

  private BottomsheetBackgroundOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetBackgroundImage,
      @NonNull RecyclerView recyclerBackground, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.closeBottomsheetBackgroundImage = closeBottomsheetBackgroundImage;
    this.recyclerBackground = recyclerBackground;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetBackgroundOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetBackgroundOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root parent-specific layout
    // params. It is then added only if attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottomsheet_background_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetBackgroundOfflineBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below, so checking stops at the first missing view in
    // this order.
    missingId: {
      id = R.id.close_bottomsheet_background_image;
      ImageButton closeBottomsheetBackgroundImage = rootView.findViewById(id);
      if (closeBottomsheetBackgroundImage == null) {
        break missingId;
      }

      id = R.id.recycler_background;
      RecyclerView recyclerBackground = rootView.findViewById(id);
      if (recyclerBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The binding stores the RecyclerView as found and does not configure it.
      return new BottomsheetBackgroundOfflineBinding((LinearLayout) rootView,
          closeBottomsheetBackgroundImage, recyclerBackground, toolbarTitle);
    }
    // For example, if recycler_background is absent, id is R.id.recycler_background and its full
    // resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

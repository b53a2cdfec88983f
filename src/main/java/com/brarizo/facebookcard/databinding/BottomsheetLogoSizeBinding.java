/*
 * Holds the views of the bottomsheet_logo_size layout: a close button, a radio group, the buttons
 * radioL, radioM and radioS, and a toolbar title. Callers get an instance from inflate, which
 * inflates the layout and then calls bind, or from bind on a view they inflated themselves. bind
 * finds each id under the root in turn. It either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class BottomsheetLogoSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetLogoSize;

  /**
   * The group and its buttons are held as separate references. bind does not check that the
   * buttons sit inside the group, only that each id exists somewhere under the root.
   */
  @NonNull
  public final RadioGroup radioGroupLogoSize;

  @NonNull
  public final RadioButton radioL;

  @NonNull
  public final RadioButton radioM;

  @NonNull
  public final RadioButton radioS;

  @NonNull
  public final TextView toolbarTitle;

  private BottomsheetLogoSizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetLogoSize, @NonNull RadioGroup radioGroupLogoSize,
      @NonNull RadioButton radioL, @NonNull RadioButton radioM, @NonNull RadioButton radioS,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.closeBottomsheetLogoSize = closeBottomsheetLogoSize;
    this.radioGroupLogoSize = radioGroupLogoSize;
    this.radioL = radioL;
    this.radioM = radioM;
    this.radioS = radioS;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLogoSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetLogoSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than parent, so bind
    // receives the LinearLayout it casts to.
    View root = inflater.inflate(R.layout.bottomsheet_logo_size, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetLogoSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_bottomsheet_logo_size;
      ImageButton closeBottomsheetLogoSize = rootView.findViewById(id);
      if (closeBottomsheetLogoSize == null) {
        break missingId;
      }

      id = R.id.radio_group_logo_size;
      RadioGroup radioGroupLogoSize = rootView.findViewById(id);
      if (radioGroupLogoSize == null) {
        break missingId;
      }

      // Each button is looked up from rootView, not from the group, so its id is resolved over the
      // whole tree and the first match found is used.
      id = R.id.radio_l;
      RadioButton radioL = rootView.findViewById(id);
      if (radioL == null) {
        break missingId;
      }

      id = R.id.radio_m;
      RadioButton radioM = rootView.findViewById(id);
      if (radioM == null) {
        break missingId;
      }

      id = R.id.radio_s;
      RadioButton radioS = rootView.findViewById(id);
      if (radioS == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new BottomsheetLogoSizeBinding((LinearLayout) rootView, closeBottomsheetLogoSize,
          radioGroupLogoSize, radioL, radioM, radioS, toolbarTitle);
    }
    // Only reached by a break, with id left at the lookup that failed; ids after it were never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

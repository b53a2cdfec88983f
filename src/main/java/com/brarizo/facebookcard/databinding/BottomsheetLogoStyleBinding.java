/*
 * Wraps the bottomsheet_logo_style layout: a close button, a radio group, six radio buttons
 * radioStyle1 to radioStyle6, and a toolbar title. inflate creates the view tree and hands its top
 * view to bind, and bind can also be called on a view inflated elsewhere. bind checks the ids one
 * by one in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Otherwise it passes all the views to the private constructor. Every field is final, so a binding
 * keeps pointing at the views that existed when bind ran.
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

public final class BottomsheetLogoStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetLogoStyle;

  @NonNull
  public final RadioGroup radioGroupLogoStyle;

  /**
   * The six style buttons are separate fields rather than an array, so code that loops over them
   * has to list each field.
   */
  @NonNull
  public final RadioButton radioStyle1;

  @NonNull
  public final RadioButton radioStyle2;

  @NonNull
  public final RadioButton radioStyle3;

  @NonNull
  public final RadioButton radioStyle4;

  @NonNull
  public final RadioButton radioStyle5;

  @NonNull
  public final RadioButton radioStyle6;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameter order matches both the field order and the argument order in bind. Swapping two
   * RadioButton parameters would still compile but would bind the wrong views.
   */
  private BottomsheetLogoStyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetLogoStyle, @NonNull RadioGroup radioGroupLogoStyle,
      @NonNull RadioButton radioStyle1, @NonNull RadioButton radioStyle2,
      @NonNull RadioButton radioStyle3, @NonNull RadioButton radioStyle4,
      @NonNull RadioButton radioStyle5, @NonNull RadioButton radioStyle6,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.closeBottomsheetLogoStyle = closeBottomsheetLogoStyle;
    this.radioGroupLogoStyle = radioGroupLogoStyle;
    this.radioStyle1 = radioStyle1;
    this.radioStyle2 = radioStyle2;
    this.radioStyle3 = radioStyle3;
    this.radioStyle4 = radioStyle4;
    this.radioStyle5 = radioStyle5;
    this.radioStyle6 = radioStyle6;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLogoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetLogoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; passing parent still
    // lets the root's layout parameters be built for it.
    View root = inflater.inflate(R.layout.bottomsheet_logo_style, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetLogoStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_bottomsheet_logo_style;
      ImageButton closeBottomsheetLogoStyle = rootView.findViewById(id);
      if (closeBottomsheetLogoStyle == null) {
        break missingId;
      }

      id = R.id.radio_group_logo_style;
      RadioGroup radioGroupLogoStyle = rootView.findViewById(id);
      if (radioGroupLogoStyle == null) {
        break missingId;
      }

      // Style buttons are checked from 1 to 6, so if several are missing, only the lowest numbered
      // one is reported.
      id = R.id.radio_style_1;
      RadioButton radioStyle1 = rootView.findViewById(id);
      if (radioStyle1 == null) {
        break missingId;
      }

      id = R.id.radio_style_2;
      RadioButton radioStyle2 = rootView.findViewById(id);
      if (radioStyle2 == null) {
        break missingId;
      }

      id = R.id.radio_style_3;
      RadioButton radioStyle3 = rootView.findViewById(id);
      if (radioStyle3 == null) {
        break missingId;
      }

      id = R.id.radio_style_4;
      RadioButton radioStyle4 = rootView.findViewById(id);
      if (radioStyle4 == null) {
        break missingId;
      }

      id = R.id.radio_style_5;
      RadioButton radioStyle5 = rootView.findViewById(id);
      if (radioStyle5 == null) {
        break missingId;
      }

      id = R.id.radio_style_6;
      RadioButton radioStyle6 = rootView.findViewById(id);
      if (radioStyle6 == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout relies on rootView being this layout's top view.
      return new BottomsheetLogoStyleBinding((LinearLayout) rootView, closeBottomsheetLogoStyle,
          radioGroupLogoStyle, radioStyle1, radioStyle2, radioStyle3, radioStyle4, radioStyle5,
          radioStyle6, toolbarTitle);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

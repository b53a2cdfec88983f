/*
 * Gives typed, non-null access to the views of the bottomsheet_font_size layout, so callers need
 * no lookups of their own. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated view straight to bind. bind
 * resolves each required id under that view and throws at the first one that is absent. Otherwise
 * it builds the object through the private constructor, so the fields and getRoot all point into
 * the same view tree.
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

public final class BottomsheetFontSizeBinding implements ViewBinding {
  /**
   * The top view of the layout, reached only through getRoot; bind casts the view it receives to
   * LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetFontSize;

  @NonNull
  public final EditText edittextAddress;

  @NonNull
  public final EditText edittextCompany;

  @NonNull
  public final EditText edittextContact;

  @NonNull
  public final EditText edittextDescComp;

  @NonNull
  public final EditText edittextNameMain;

  @NonNull
  public final EditText edittextNameSub;

  @NonNull
  public final EditText edittextPosition;

  @NonNull
  public final Button saveFontSize;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BottomsheetFontSizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetFontSize, @NonNull EditText edittextAddress,
      @NonNull EditText edittextCompany, @NonNull EditText edittextContact,
      @NonNull EditText edittextDescComp, @NonNull EditText edittextNameMain,
      @NonNull EditText edittextNameSub, @NonNull EditText edittextPosition,
      @NonNull Button saveFontSize, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.closeBottomsheetFontSize = closeBottomsheetFontSize;
    this.edittextAddress = edittextAddress;
    this.edittextCompany = edittextCompany;
    this.edittextContact = edittextContact;
    this.edittextDescComp = edittextDescComp;
    this.edittextNameMain = edittextNameMain;
    this.edittextNameSub = edittextNameSub;
    this.edittextPosition = edittextPosition;
    this.saveFontSize = saveFontSize;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the inflater has no parent to build layout parameters for the
   * root view until the caller adds it somewhere.
   */
  @NonNull
  public static BottomsheetFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's own top view rather than
    // parent, which is the view bind must search and cast. Parent is still passed so the root gets
    // layout parameters that suit it.
    View root = inflater.inflate(R.layout.bottomsheet_font_size, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFontSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_bottomsheet_font_size;
      ImageButton closeBottomsheetFontSize = rootView.findViewById(id);
      if (closeBottomsheetFontSize == null) {
        break missingId;
      }

      id = R.id.edittext_address;
      EditText edittextAddress = rootView.findViewById(id);
      if (edittextAddress == null) {
        break missingId;
      }

      id = R.id.edittext_company;
      EditText edittextCompany = rootView.findViewById(id);
      if (edittextCompany == null) {
        break missingId;
      }

      id = R.id.edittext_contact;
      EditText edittextContact = rootView.findViewById(id);
      if (edittextContact == null) {
        break missingId;
      }

      id = R.id.edittext_desc_comp;
      EditText edittextDescComp = rootView.findViewById(id);
      if (edittextDescComp == null) {
        break missingId;
      }

      id = R.id.edittext_name_main;
      EditText edittextNameMain = rootView.findViewById(id);
      if (edittextNameMain == null) {
        break missingId;
      }

      id = R.id.edittext_name_sub;
      EditText edittextNameSub = rootView.findViewById(id);
      if (edittextNameSub == null) {
        break missingId;
      }

      id = R.id.edittext_position;
      EditText edittextPosition = rootView.findViewById(id);
      if (edittextPosition == null) {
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

      // The cast assumes the view given to bind is the LinearLayout at the top of this layout; any
      // other root type throws ClassCastException here, after every lookup has already succeeded.
      return new BottomsheetFontSizeBinding((LinearLayout) rootView, closeBottomsheetFontSize,
          edittextAddress, edittextCompany, edittextContact, edittextDescComp, edittextNameMain,
          edittextNameSub, edittextPosition, saveFontSize, toolbarTitle);
    }
    // getResourceName gives the full name, e.g. "com.brarizo.facebookcard:id/toolbar_title", so
    // the message shows exactly which id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so later ids are never looked up: if edittext_contact is
    // absent, the message names edittext_contact even when edittext_position is missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the bottomsheet_card_detail_edit layout: a close
 * ImageButton, thirteen EditText fields, a save Button and a title TextView, all under a
 * LinearLayout root. Callers either inflate the layout through one of the two inflate methods or
 * hand an existing view tree to bind, and both routes end in bind. bind looks up every view by ID
 * and builds the instance only when all of them exist. Otherwise it throws a NullPointerException
 * naming the first absent ID, so a returned binding never holds a null field.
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

public final class BottomsheetCardDetailEditBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it is given to LinearLayout before storing it
   * here, and getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBottomsheetDetailEdit;

  @NonNull
  public final EditText edittextAddress;

  @NonNull
  public final EditText edittextCompany;

  @NonNull
  public final EditText edittextDescComp;

  @NonNull
  public final EditText edittextEmail;

  @NonNull
  public final EditText edittextFacebook;

  @NonNull
  public final EditText edittextInstagram;

  @NonNull
  public final EditText edittextLine;

  @NonNull
  public final EditText edittextNameMain;

  @NonNull
  public final EditText edittextNameSub;

  @NonNull
  public final EditText edittextPhone;

  @NonNull
  public final EditText edittextPosition;

  @NonNull
  public final EditText edittextTwitter;

  @NonNull
  public final EditText edittextWebside;

  @NonNull
  public final Button saveDetailEdit;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that bind is the only way to build an instance; it only stores views that bind has
   * already checked for null.
   */
  private BottomsheetCardDetailEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBottomsheetDetailEdit, @NonNull EditText edittextAddress,
      @NonNull EditText edittextCompany, @NonNull EditText edittextDescComp,
      @NonNull EditText edittextEmail, @NonNull EditText edittextFacebook,
      @NonNull EditText edittextInstagram, @NonNull EditText edittextLine,
      @NonNull EditText edittextNameMain, @NonNull EditText edittextNameSub,
      @NonNull EditText edittextPhone, @NonNull EditText edittextPosition,
      @NonNull EditText edittextTwitter, @NonNull EditText edittextWebside,
      @NonNull Button saveDetailEdit, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.closeBottomsheetDetailEdit = closeBottomsheetDetailEdit;
    this.edittextAddress = edittextAddress;
    this.edittextCompany = edittextCompany;
    this.edittextDescComp = edittextDescComp;
    this.edittextEmail = edittextEmail;
    this.edittextFacebook = edittextFacebook;
    this.edittextInstagram = edittextInstagram;
    this.edittextLine = edittextLine;
    this.edittextNameMain = edittextNameMain;
    this.edittextNameSub = edittextNameSub;
    this.edittextPhone = edittextPhone;
    this.edittextPosition = edittextPosition;
    this.edittextTwitter = edittextTwitter;
    this.edittextWebside = edittextWebside;
    this.saveDetailEdit = saveDetailEdit;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCardDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCardDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Passing parent still lets the inflater
    // build layout params for the root from that parent, and the attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.bottomsheet_card_detail_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCardDetailEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step assigns id first and then breaks out on null, so the first absent view in this
    // order is the one reported. For example, if both edittext_email and edittext_phone are
    // missing, the message names edittext_email.
    missingId: {
      id = R.id.close_bottomsheet_detail_edit;
      // findViewById searches the root and all its descendants, so these views can sit at any
      // depth of the layout.
      ImageButton closeBottomsheetDetailEdit = rootView.findViewById(id);
      if (closeBottomsheetDetailEdit == null) {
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

      id = R.id.edittext_desc_comp;
      EditText edittextDescComp = rootView.findViewById(id);
      if (edittextDescComp == null) {
        break missingId;
      }

      id = R.id.edittext_email;
      EditText edittextEmail = rootView.findViewById(id);
      if (edittextEmail == null) {
        break missingId;
      }

      id = R.id.edittext_facebook;
      EditText edittextFacebook = rootView.findViewById(id);
      if (edittextFacebook == null) {
        break missingId;
      }

      id = R.id.edittext_instagram;
      EditText edittextInstagram = rootView.findViewById(id);
      if (edittextInstagram == null) {
        break missingId;
      }

      id = R.id.edittext_line;
      EditText edittextLine = rootView.findViewById(id);
      if (edittextLine == null) {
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

      id = R.id.edittext_phone;
      EditText edittextPhone = rootView.findViewById(id);
      if (edittextPhone == null) {
        break missingId;
      }

      id = R.id.edittext_position;
      EditText edittextPosition = rootView.findViewById(id);
      if (edittextPosition == null) {
        break missingId;
      }

      id = R.id.edittext_twitter;
      EditText edittextTwitter = rootView.findViewById(id);
      if (edittextTwitter == null) {
        break missingId;
      }

      id = R.id.edittext_webside;
      EditText edittextWebside = rootView.findViewById(id);
      if (edittextWebside == null) {
        break missingId;
      }

      id = R.id.save_detail_edit;
      Button saveDetailEdit = rootView.findViewById(id);
      if (saveDetailEdit == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast throws
      // ClassCastException if the view passed to bind is not a LinearLayout.
      return new BottomsheetCardDetailEditBinding((LinearLayout) rootView,
          closeBottomsheetDetailEdit, edittextAddress, edittextCompany, edittextDescComp,
          edittextEmail, edittextFacebook, edittextInstagram, edittextLine, edittextNameMain,
          edittextNameSub, edittextPhone, edittextPosition, edittextTwitter, edittextWebside,
          saveDetailEdit, toolbarTitle);
    }
    // Turns the numeric ID into a readable name for the message, in the form
    // "com.brarizo.facebookcard:id/edittext_email".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with a NullPointerException keeps the @NonNull promise on the fields: callers
    // see the error at bind time rather than a null view later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

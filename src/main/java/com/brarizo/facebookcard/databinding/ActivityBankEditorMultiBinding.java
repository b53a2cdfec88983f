/*
 * Gives typed, non-null access to the views of the activity_bank_editor_multi layout, whose root
 * must be a ConstraintLayout. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated root to bind, and both paths end in bind. bind looks up each
 * required child by id in a fixed order and, only when every one is present, passes them to the
 * private constructor, which stores them in final fields. The first absent id stops the lookup and
 * raises a NullPointerException naming that resource, so a binding is never built holding a null
 * view.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brarizo.facebookcard.R;

/**
 * Each public field refers to one view inside the root; the references are set once by the
 * constructor, while the views themselves stay mutable.
 */
public final class ActivityBankEditorMultiBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind passes this same object for the public rootView
   * field too, so both fields hold one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final BottomNavigationView backgroundMenu;

  @NonNull
  public final ImageButton btnCloseInfoBackground;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutMenu;

  @NonNull
  public final ImageView icInfoBackground;

  @NonNull
  public final BottomNavigationView imageLogoSizeMenu;

  @NonNull
  public final BottomNavigationView imageMenu;

  @NonNull
  public final RelativeLayout infoBackground;

  @NonNull
  public final BottomNavigationView informationMenu;

  @NonNull
  public final BottomNavigationView layoutMenu;

  @NonNull
  public final LinearLayout layoutMenuCardLayoutMenu;

  @NonNull
  public final LinearLayout layoutMenuLogoImageMenu;

  @NonNull
  public final BottomNavigationView mainMenu;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout subControl;

  @NonNull
  public final ImageButton subToolCancel;

  @NonNull
  public final ImageButton subToolOk;

  @NonNull
  public final TextView subToolTitle;

  @NonNull
  public final BottomNavigationView textMenu;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * several arguments share a type, such as the seven BottomNavigationView menus, so a reordering
   * here or in bind would still compile but bind views to the wrong fields.
   */
  private ActivityBankEditorMultiBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FrameLayout adViewContainer, @NonNull BottomNavigationView backgroundMenu,
      @NonNull ImageButton btnCloseInfoBackground, @NonNull LinearLayout cardLayout,
      @NonNull ConstraintLayout constraintLayoutMenu, @NonNull ImageView icInfoBackground,
      @NonNull BottomNavigationView imageLogoSizeMenu, @NonNull BottomNavigationView imageMenu,
      @NonNull RelativeLayout infoBackground, @NonNull BottomNavigationView informationMenu,
      @NonNull BottomNavigationView layoutMenu, @NonNull LinearLayout layoutMenuCardLayoutMenu,
      @NonNull LinearLayout layoutMenuLogoImageMenu, @NonNull BottomNavigationView mainMenu,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout subControl,
      @NonNull ImageButton subToolCancel, @NonNull ImageButton subToolOk,
      @NonNull TextView subToolTitle, @NonNull BottomNavigationView textMenu,
      @NonNull Toolbar toolbarMain, @NonNull TextView toolbarTitle) {
    this.rootView_ = rootView_;
    this.adViewContainer = adViewContainer;
    this.backgroundMenu = backgroundMenu;
    this.btnCloseInfoBackground = btnCloseInfoBackground;
    this.cardLayout = cardLayout;
    this.constraintLayoutMenu = constraintLayoutMenu;
    this.icInfoBackground = icInfoBackground;
    this.imageLogoSizeMenu = imageLogoSizeMenu;
    this.imageMenu = imageMenu;
    this.infoBackground = infoBackground;
    this.informationMenu = informationMenu;
    this.layoutMenu = layoutMenu;
    this.layoutMenuCardLayoutMenu = layoutMenuCardLayoutMenu;
    this.layoutMenuLogoImageMenu = layoutMenuLogoImageMenu;
    this.mainMenu = mainMenu;
    this.rootView = rootView;
    this.subControl = subControl;
    this.subToolCancel = subToolCancel;
    this.subToolOk = subToolOk;
    this.subToolTitle = subToolTitle;
    this.textMenu = textMenu;
    this.toolbarMain = toolbarMain;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the root view itself, the same object that was passed to bind or created by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Uses no parent, so the inflated root gets no layout parameters from one and is not attached;
   * the caller must add it, for example with setContentView.
   */
  @NonNull
  public static ActivityBankEditorMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankEditorMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so parent only supplies
    // layout parameters and the inflater returns the layout root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.activity_bank_editor_multi, parent, false);
    // Attaching happens here instead, which requires a non-null parent whenever attachToParent is
    // true; with a null parent this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required view throws only once its root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated; it must be a ConstraintLayout containing every id
   * looked up below.
   */
  @NonNull
  public static ActivityBankEditorMultiBinding bind(@NonNull View rootView) {
    // On the first view that is not found, break out with its id for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call with id
    // still holding the absent id; because the lookups run in this order, when several views are
    // missing only the first listed is reported.
    missingId: {
      id = R.id.adView_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.background_menu;
      BottomNavigationView backgroundMenu = rootView.findViewById(id);
      if (backgroundMenu == null) {
        break missingId;
      }

      id = R.id.btnCloseInfoBackground;
      ImageButton btnCloseInfoBackground = rootView.findViewById(id);
      if (btnCloseInfoBackground == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout_menu;
      ConstraintLayout constraintLayoutMenu = rootView.findViewById(id);
      if (constraintLayoutMenu == null) {
        break missingId;
      }

      id = R.id.ic_info_background;
      ImageView icInfoBackground = rootView.findViewById(id);
      if (icInfoBackground == null) {
        break missingId;
      }

      id = R.id.image_logo_size_menu;
      BottomNavigationView imageLogoSizeMenu = rootView.findViewById(id);
      if (imageLogoSizeMenu == null) {
        break missingId;
      }

      id = R.id.image_menu;
      BottomNavigationView imageMenu = rootView.findViewById(id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.infoBackground;
      RelativeLayout infoBackground = rootView.findViewById(id);
      if (infoBackground == null) {
        break missingId;
      }

      id = R.id.information_menu;
      BottomNavigationView informationMenu = rootView.findViewById(id);
      if (informationMenu == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      BottomNavigationView layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_menu_card_layout_menu;
      LinearLayout layoutMenuCardLayoutMenu = rootView.findViewById(id);
      if (layoutMenuCardLayoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_menu_logo_image_menu;
      LinearLayout layoutMenuLogoImageMenu = rootView.findViewById(id);
      if (layoutMenuLogoImageMenu == null) {
        break missingId;
      }

      id = R.id.main_menu;
      BottomNavigationView mainMenu = rootView.findViewById(id);
      if (mainMenu == null) {
        break missingId;
      }

      // This cast follows the first fourteen lookups, so a root lacking one of those views reports
      // the missing id before a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.sub_control;
      ConstraintLayout subControl = rootView.findViewById(id);
      if (subControl == null) {
        break missingId;
      }

      id = R.id.sub_tool_cancel;
      ImageButton subToolCancel = rootView.findViewById(id);
      if (subToolCancel == null) {
        break missingId;
      }

      id = R.id.sub_tool_ok;
      ImageButton subToolOk = rootView.findViewById(id);
      if (subToolOk == null) {
        break missingId;
      }

      id = R.id.sub_tool_title;
      TextView subToolTitle = rootView.findViewById(id);
      if (subToolTitle == null) {
        break missingId;
      }

      id = R.id.text_menu;
      BottomNavigationView textMenu = rootView.findViewById(id);
      if (textMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = rootView.findViewById(id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root goes in both as the first argument and,
      // through rootView_, as the rootView field.
      return new ActivityBankEditorMultiBinding((ConstraintLayout) rootView, adViewContainer,
          backgroundMenu, btnCloseInfoBackground, cardLayout, constraintLayoutMenu, icInfoBackground,
          imageLogoSizeMenu, imageMenu, infoBackground, informationMenu, layoutMenu,
          layoutMenuCardLayoutMenu, layoutMenuLogoImageMenu, mainMenu, rootView_, subControl,
          subToolCancel, subToolOk, subToolTitle, textMenu, toolbarMain, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view, for example the entry sub_tool_ok, rather than a raw number; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

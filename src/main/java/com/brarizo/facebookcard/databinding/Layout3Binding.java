/*
 * Binds the views of the layout_3 card layout to typed, final fields so callers can use them
 * without their own lookups. The inflate overloads inflate R.layout.layout_3 and pass the result
 * to bind, and bind also works on a view inflated elsewhere. Either every lookup in bind finds its
 * view and the private constructor stores them all, or bind throws and names the first ID it could
 * not find, so a binding never holds a null field. The root of the layout must be a
 * RelativeLayout, which getRoot returns.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class Layout3Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding requires; it is the same view
   * object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgCard;

  @NonNull
  public final FrameLayout frameLogo;

  @NonNull
  public final LinearLayout layAddress;

  @NonNull
  public final LinearLayout layCompany;

  @NonNull
  public final LinearLayout layFacebook;

  @NonNull
  public final LinearLayout layIg;

  @NonNull
  public final LinearLayout layLine;

  @NonNull
  public final RelativeLayout layLogo;

  @NonNull
  public final LinearLayout layMail;

  @NonNull
  public final LinearLayout layPhone;

  @NonNull
  public final LinearLayout layPosition;

  @NonNull
  public final LinearLayout layTwitter;

  @NonNull
  public final LinearLayout layWebside;

  @NonNull
  public final TextView nameMain;

  @NonNull
  public final TextView nameSub;

  @NonNull
  public final TextView position;

  @NonNull
  public final LinearLayout rootCard;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvShopDesc;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor itself only stores references.
   */
  private Layout3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView bgCard,
      @NonNull FrameLayout frameLogo, @NonNull LinearLayout layAddress,
      @NonNull LinearLayout layCompany, @NonNull LinearLayout layFacebook,
      @NonNull LinearLayout layIg, @NonNull LinearLayout layLine, @NonNull RelativeLayout layLogo,
      @NonNull LinearLayout layMail, @NonNull LinearLayout layPhone,
      @NonNull LinearLayout layPosition, @NonNull LinearLayout layTwitter,
      @NonNull LinearLayout layWebside, @NonNull TextView nameMain, @NonNull TextView nameSub,
      @NonNull TextView position, @NonNull LinearLayout rootCard, @NonNull RecyclerView rvContact,
      @NonNull TextView tvAddress, @NonNull TextView tvCompany, @NonNull TextView tvShopDesc,
      @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.frameLogo = frameLogo;
    this.layAddress = layAddress;
    this.layCompany = layCompany;
    this.layFacebook = layFacebook;
    this.layIg = layIg;
    this.layLine = layLine;
    this.layLogo = layLogo;
    this.layMail = layMail;
    this.layPhone = layPhone;
    this.layPosition = layPosition;
    this.layTwitter = layTwitter;
    this.layWebside = layWebside;
    this.nameMain = nameMain;
    this.nameSub = nameSub;
    this.position = position;
    this.rootCard = rootCard;
    this.rvContact = rvContact;
    this.tvAddress = tvAddress;
    this.tvCompany = tvCompany;
    this.tvShopDesc = tvShopDesc;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root is attached nowhere and the caller must add getRoot()
   * to a hierarchy itself.
   */
  @NonNull
  public static Layout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater would return the parent rather
    // than the inflated layout, and bind needs the layout's own root; passing parent still lets
    // the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.layout_3, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must be
    // non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout3Binding bind(@NonNull View rootView) {
    // Each step assigns this before its lookup, so when a lookup returns null and control leaves
    // the block, id still names the missing view.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception
    // below; only a run in which all lookups find a view reaches the constructor call.
    missingId: {
      id = R.id.bg_card;
      // findViewById searches rootView and its descendants; a view of another type under this ID
      // fails the assignment with ClassCastException instead of giving null.
      ImageView bgCard = rootView.findViewById(id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.frame_logo;
      FrameLayout frameLogo = rootView.findViewById(id);
      if (frameLogo == null) {
        break missingId;
      }

      id = R.id.lay_address;
      LinearLayout layAddress = rootView.findViewById(id);
      if (layAddress == null) {
        break missingId;
      }

      id = R.id.lay_company;
      LinearLayout layCompany = rootView.findViewById(id);
      if (layCompany == null) {
        break missingId;
      }

      id = R.id.lay_facebook;
      LinearLayout layFacebook = rootView.findViewById(id);
      if (layFacebook == null) {
        break missingId;
      }

      // Checks stop at the first miss, so if this view and a later one such as tv_address are both
      // absent, the message names lay_ig.
      id = R.id.lay_ig;
      LinearLayout layIg = rootView.findViewById(id);
      if (layIg == null) {
        break missingId;
      }

      id = R.id.lay_line;
      LinearLayout layLine = rootView.findViewById(id);
      if (layLine == null) {
        break missingId;
      }

      id = R.id.lay_logo;
      RelativeLayout layLogo = rootView.findViewById(id);
      if (layLogo == null) {
        break missingId;
      }

      id = R.id.lay_mail;
      LinearLayout layMail = rootView.findViewById(id);
      if (layMail == null) {
        break missingId;
      }

      id = R.id.lay_phone;
      LinearLayout layPhone = rootView.findViewById(id);
      if (layPhone == null) {
        break missingId;
      }

      id = R.id.lay_position;
      LinearLayout layPosition = rootView.findViewById(id);
      if (layPosition == null) {
        break missingId;
      }

      id = R.id.lay_twitter;
      LinearLayout layTwitter = rootView.findViewById(id);
      if (layTwitter == null) {
        break missingId;
      }

      id = R.id.lay_webside;
      LinearLayout layWebside = rootView.findViewById(id);
      if (layWebside == null) {
        break missingId;
      }

      id = R.id.name_main;
      TextView nameMain = rootView.findViewById(id);
      if (nameMain == null) {
        break missingId;
      }

      id = R.id.name_sub;
      TextView nameSub = rootView.findViewById(id);
      if (nameSub == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.root_card;
      LinearLayout rootCard = rootView.findViewById(id);
      if (rootCard == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = rootView.findViewById(id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_shop_desc;
      TextView tvShopDesc = rootView.findViewById(id);
      if (tvShopDesc == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other kind of view
      // that still contains all these IDs throws ClassCastException here.
      return new Layout3Binding((RelativeLayout) rootView, bgCard, frameLogo, layAddress, layCompany,
          layFacebook, layIg, layLine, layLogo, layMail, layPhone, layPosition, layTwitter,
          layWebside, nameMain, nameSub, position, rootCard, rvContact, tvAddress, tvCompany,
          tvShopDesc, viewLeft, viewRight);
    }
    // Runs only after a failed lookup and turns the numeric ID into its full resource name, of the
    // form package:id/name, so the message matches the ID used in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning a partly filled binding is what guarantees that every public
    // field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of the layout_4_original card layout as typed fields. The inflate methods
 * build the view tree and hand its root to bind. bind looks up each required child by ID in a
 * fixed order and casts it to its expected type. It stops at the first ID it cannot find and
 * throws a NullPointerException naming that ID; otherwise it builds the instance. After that the
 * object only holds references, and getRoot returns the RelativeLayout at the top of the tree.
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

/**
 * Holds final references to 24 child views plus the root, so callers reach each view without
 * repeating findViewById.
 */
public final class Layout4OriginalBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top element must be a
   * RelativeLayout or a ClassCastException is thrown before this field is set.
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
  public final View viewDiv;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * every argument for null.
   */
  private Layout4OriginalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgCard,
      @NonNull FrameLayout frameLogo, @NonNull LinearLayout layAddress,
      @NonNull LinearLayout layCompany, @NonNull LinearLayout layFacebook,
      @NonNull LinearLayout layIg, @NonNull LinearLayout layLine, @NonNull RelativeLayout layLogo,
      @NonNull LinearLayout layMail, @NonNull LinearLayout layPhone,
      @NonNull LinearLayout layPosition, @NonNull LinearLayout layTwitter,
      @NonNull LinearLayout layWebside, @NonNull TextView nameMain, @NonNull TextView nameSub,
      @NonNull TextView position, @NonNull LinearLayout rootCard, @NonNull RecyclerView rvContact,
      @NonNull TextView tvAddress, @NonNull TextView tvCompany, @NonNull TextView tvShopDesc,
      @NonNull View viewDiv, @NonNull View viewLeft, @NonNull View viewRight) {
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
    this.viewDiv = viewDiv;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout4OriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes do not take effect until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout4OriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params and
    // returns the layout's own root. Attaching is done separately below; a true flag would make
    // inflate return the parent instead, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_4_original, parent, false);
    // Passing attachToParent as true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout4OriginalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed; the message below is built from it.
    int id;
    // Every break in this block skips the return and lands on the throw, so a missing view is
    // reported before any binding object exists.
    missingId: {
      id = R.id.bg_card;
      // findViewById searches rootView and all of its descendants. If a view with this ID exists
      // but has another type, the cast throws ClassCastException rather than taking the missing-ID
      // path.
      ImageView bgCard = (ImageView) rootView.findViewById(id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.frame_logo;
      FrameLayout frameLogo = (FrameLayout) rootView.findViewById(id);
      if (frameLogo == null) {
        break missingId;
      }

      id = R.id.lay_address;
      LinearLayout layAddress = (LinearLayout) rootView.findViewById(id);
      if (layAddress == null) {
        break missingId;
      }

      id = R.id.lay_company;
      LinearLayout layCompany = (LinearLayout) rootView.findViewById(id);
      if (layCompany == null) {
        break missingId;
      }

      id = R.id.lay_facebook;
      LinearLayout layFacebook = (LinearLayout) rootView.findViewById(id);
      if (layFacebook == null) {
        break missingId;
      }

      id = R.id.lay_ig;
      LinearLayout layIg = (LinearLayout) rootView.findViewById(id);
      if (layIg == null) {
        break missingId;
      }

      id = R.id.lay_line;
      LinearLayout layLine = (LinearLayout) rootView.findViewById(id);
      if (layLine == null) {
        break missingId;
      }

      id = R.id.lay_logo;
      RelativeLayout layLogo = (RelativeLayout) rootView.findViewById(id);
      if (layLogo == null) {
        break missingId;
      }

      id = R.id.lay_mail;
      LinearLayout layMail = (LinearLayout) rootView.findViewById(id);
      if (layMail == null) {
        break missingId;
      }

      id = R.id.lay_phone;
      LinearLayout layPhone = (LinearLayout) rootView.findViewById(id);
      if (layPhone == null) {
        break missingId;
      }

      id = R.id.lay_position;
      LinearLayout layPosition = (LinearLayout) rootView.findViewById(id);
      if (layPosition == null) {
        break missingId;
      }

      id = R.id.lay_twitter;
      LinearLayout layTwitter = (LinearLayout) rootView.findViewById(id);
      if (layTwitter == null) {
        break missingId;
      }

      id = R.id.lay_webside;
      LinearLayout layWebside = (LinearLayout) rootView.findViewById(id);
      if (layWebside == null) {
        break missingId;
      }

      id = R.id.name_main;
      TextView nameMain = (TextView) rootView.findViewById(id);
      if (nameMain == null) {
        break missingId;
      }

      id = R.id.name_sub;
      TextView nameSub = (TextView) rootView.findViewById(id);
      if (nameSub == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: if both position and tv_address are absent, the
      // error names position, because it is checked first.
      id = R.id.position;
      TextView position = (TextView) rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.root_card;
      LinearLayout rootCard = (LinearLayout) rootView.findViewById(id);
      if (rootCard == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = (RecyclerView) rootView.findViewById(id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_shop_desc;
      TextView tvShopDesc = (TextView) rootView.findViewById(id);
      if (tvShopDesc == null) {
        break missingId;
      }

      id = R.id.view_div;
      // These three fields are typed as plain View, so no cast is needed and any view type with
      // these IDs is accepted.
      View viewDiv = rootView.findViewById(id);
      if (viewDiv == null) {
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

      // The root is cast only here, after all 24 lookups have succeeded.
      return new Layout4OriginalBinding((RelativeLayout) rootView, bgCard, frameLogo, layAddress,
          layCompany, layFacebook, layIg, layLine, layLogo, layMail, layPhone, layPosition,
          layTwitter, layWebside, nameMain, nameSub, position, rootCard, rvContact, tvAddress,
          tvCompany, tvShopDesc, viewDiv, viewLeft, viewRight);
    }
    // The name has the form package:type/entry, for example
    // "com.brarizo.facebookcard:id/bg_card" when bg_card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets the @NonNull return and @NonNull fields
    // hold: a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the layout_1 resource and keeps typed references to its RelativeLayout root and 26
 * named child views, so callers reach each view through a final field instead of repeated lookups.
 * Both inflate overloads lead into bind, which searches the root's subtree for every required id
 * in a fixed order. bind calls the private constructor only when all 26 are found. The first
 * missing id ends the search with a NullPointerException naming that id, so a partly filled
 * binding is never returned.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
 * Instances come only from bind, because the constructor is private. Binding the same tree twice
 * gives two objects that point at the same views.
 */
public final class Layout1Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; every lookup in bind searched this node's
   * subtree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public and final so callers read children directly; each such field is set exactly once, from
   * a lookup in bind that returned non-null.
   */
  @NonNull
  public final ImageView bgCard;

  @NonNull
  public final FrameLayout divLine;

  @NonNull
  public final FrameLayout frameLogo;

  @NonNull
  public final HorizontalScrollView hirizontalView;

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
  public final LinearLayout layoutCompany;

  @NonNull
  public final LinearLayout layoutDescContact;

  @NonNull
  public final RelativeLayout layoutDivLine;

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

  /**
   * Stores each reference as given without checking it; the non-null guarantee rests on bind
   * having tested every lookup before calling here.
   */
  private Layout1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView bgCard,
      @NonNull FrameLayout divLine, @NonNull FrameLayout frameLogo,
      @NonNull HorizontalScrollView hirizontalView, @NonNull LinearLayout layAddress,
      @NonNull LinearLayout layCompany, @NonNull LinearLayout layFacebook,
      @NonNull LinearLayout layIg, @NonNull LinearLayout layLine, @NonNull RelativeLayout layLogo,
      @NonNull LinearLayout layMail, @NonNull LinearLayout layPhone,
      @NonNull LinearLayout layPosition, @NonNull LinearLayout layTwitter,
      @NonNull LinearLayout layWebside, @NonNull LinearLayout layoutCompany,
      @NonNull LinearLayout layoutDescContact, @NonNull RelativeLayout layoutDivLine,
      @NonNull TextView nameMain, @NonNull TextView nameSub, @NonNull TextView position,
      @NonNull LinearLayout rootCard, @NonNull RecyclerView rvContact, @NonNull TextView tvAddress,
      @NonNull TextView tvCompany, @NonNull TextView tvShopDesc) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.divLine = divLine;
    this.frameLogo = frameLogo;
    this.hirizontalView = hirizontalView;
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
    this.layoutCompany = layoutCompany;
    this.layoutDescContact = layoutDescContact;
    this.layoutDivLine = layoutDivLine;
    this.nameMain = nameMain;
    this.nameSub = nameSub;
    this.position = position;
    this.rootCard = rootCard;
    this.rvContact = rvContact;
    this.tvAddress = tvAddress;
    this.tvCompany = tvCompany;
    this.tvShopDesc = tvShopDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent only serves to build the root's
    // LayoutParams, and attaching is left to the explicit addView below, so inflate returns the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_1, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the root's own subtree, so after addView the parent's other children are
    // never matched.
    return bind(root);
  }

  /**
   * Each result is cast to the type its field expects. A view that exists under the right id but
   * has another class raises ClassCastException here, not the NullPointerException below.
   */
  @NonNull
  public static Layout1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor call, and id
    // still holds the id that failed. For example, if bg_card is found but div_line is not, id is
    // R.id.div_line when the throw runs.
    missingId: {
      id = R.id.bg_card;
      ImageView bgCard = (ImageView) rootView.findViewById(id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.div_line;
      FrameLayout divLine = (FrameLayout) rootView.findViewById(id);
      if (divLine == null) {
        break missingId;
      }

      id = R.id.frame_logo;
      FrameLayout frameLogo = (FrameLayout) rootView.findViewById(id);
      if (frameLogo == null) {
        break missingId;
      }

      id = R.id.hirizontal_view;
      HorizontalScrollView hirizontalView = (HorizontalScrollView) rootView.findViewById(id);
      if (hirizontalView == null) {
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

      id = R.id.layoutCompany;
      LinearLayout layoutCompany = (LinearLayout) rootView.findViewById(id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.layoutDescContact;
      LinearLayout layoutDescContact = (LinearLayout) rootView.findViewById(id);
      if (layoutDescContact == null) {
        break missingId;
      }

      id = R.id.layoutDivLine;
      RelativeLayout layoutDivLine = (RelativeLayout) rootView.findViewById(id);
      if (layoutDivLine == null) {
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

      // All lookups succeeded by this point. The cast needs the root passed to bind to be a
      // RelativeLayout; any other root type throws ClassCastException even though every child was
      // found.
      return new Layout1Binding((RelativeLayout) rootView, bgCard, divLine, frameLogo,
          hirizontalView, layAddress, layCompany, layFacebook, layIg, layLine, layLogo, layMail,
          layPhone, layPosition, layTwitter, layWebside, layoutCompany, layoutDescContact,
          layoutDivLine, nameMain, nameSub, position, rootCard, rvContact, tvAddress, tvCompany,
          tvShopDesc);
    }
    // Reached only through a break. The message uses the full resource name, for example
    // com.brarizo.facebookcard:id/bg_card, rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, since the search stops there; if several views are
    // absent, each later one surfaces only after the earlier one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

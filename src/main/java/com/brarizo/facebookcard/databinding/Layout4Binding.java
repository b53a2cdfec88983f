/*
 * Gives typed, final fields for the views of the layout_4 card layout so callers need no lookups
 * of their own. Both inflate overloads inflate R.layout.layout_4 and hand the new view to bind,
 * which can also be called on a view inflated elsewhere. bind looks up each required ID in a fixed
 * order and either builds the binding through the private constructor or throws naming the first
 * ID it did not find, so no field of a binding is ever null. The layout's root has to be a
 * RelativeLayout, and getRoot returns it.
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

public final class Layout4Binding implements ViewBinding {
  /**
   * Private and returned only by getRoot as ViewBinding requires; it is the very view object bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgCard;

  /**
   * Looked up by R.id.div_line and separate from layoutDivLine, a RelativeLayout under its own ID;
   * bind requires both to be present.
   */
  @NonNull
  public final FrameLayout divLine;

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

  /**
   * Bound from R.id.layoutCompany, an ID separate from lay_company behind layCompany, so the
   * layout has to provide both views.
   */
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
   * Only bind calls this, after checking every argument against null, so the constructor just
   * stores the references without checks.
   */
  private Layout4Binding(@NonNull RelativeLayout rootView, @NonNull ImageView bgCard,
      @NonNull FrameLayout divLine, @NonNull FrameLayout frameLogo,
      @NonNull LinearLayout layAddress, @NonNull LinearLayout layCompany,
      @NonNull LinearLayout layFacebook, @NonNull LinearLayout layIg, @NonNull LinearLayout layLine,
      @NonNull RelativeLayout layLogo, @NonNull LinearLayout layMail, @NonNull LinearLayout layPhone,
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

  /**
   * Inflates with no parent, leaving the root unattached; the caller is responsible for adding
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static Layout4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, LayoutInflater returns the parent instead of
    // the inflated layout, while bind must receive the layout's own root; giving parent still lets
    // layout params be built for it.
    View root = inflater.inflate(R.layout.layout_4, parent, false);
    // Attachment happens here by hand, which means a true attachToParent needs a non-null parent,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout4Binding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID whose view was not
    // found.
    int id;
    // Leaving this labelled block by break skips the return and reaches the exception after it;
    // the constructor call is reached only when every lookup finds its view.
    missingId: {
      id = R.id.bg_card;
      // findViewById searches rootView and all its descendants; a view of the wrong type under
      // this ID fails the assignment with ClassCastException instead of yielding null.
      ImageView bgCard = rootView.findViewById(id);
      if (bgCard == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if div_line and a later ID such as tv_company are both
      // missing, only div_line appears in the message.
      id = R.id.div_line;
      FrameLayout divLine = rootView.findViewById(id);
      if (divLine == null) {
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

      id = R.id.layoutCompany;
      LinearLayout layoutCompany = rootView.findViewById(id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.layoutDescContact;
      LinearLayout layoutDescContact = rootView.findViewById(id);
      if (layoutDescContact == null) {
        break missingId;
      }

      id = R.id.layoutDivLine;
      RelativeLayout layoutDivLine = rootView.findViewById(id);
      if (layoutDivLine == null) {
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

      // The cast requires the layout's root element to be a RelativeLayout; any other view passed
      // to bind that happens to contain every ID throws ClassCastException here.
      return new Layout4Binding((RelativeLayout) rootView, bgCard, divLine, frameLogo, layAddress,
          layCompany, layFacebook, layIg, layLine, layLogo, layMail, layPhone, layPosition,
          layTwitter, layWebside, layoutCompany, layoutDescContact, layoutDivLine, nameMain, nameSub,
          position, rootCard, rvContact, tvAddress, tvCompany, tvShopDesc);
    }
    // Reached only after a failed lookup; getResourceName turns the numeric ID into its full name,
    // such as package:id/name, so the message shows the ID as it is written in XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with gaps, is what keeps every public field
    // of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

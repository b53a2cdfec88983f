/*
 * Binds the sixteen named child views of the bank_1 layout under a RelativeLayout root to public
 * fields: text views, image views, a RecyclerView, a ConstraintLayout and several container
 * layouts. inflate creates the layout, optionally adds it to a parent and then calls bind. bind
 * finds each child by id in declaration order and builds the binding only when every lookup
 * succeeds. It throws a NullPointerException naming the first id it cannot find. The binding only
 * stores references and sets no text, images or list state on the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class Bank1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgCard;

  @NonNull
  public final TextView endMess;

  @NonNull
  public final FrameLayout frameLogo;

  @NonNull
  public final LinearLayout layBank;

  @NonNull
  public final RelativeLayout layLogo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView ppId;

  @NonNull
  public final TextView ppIdTitle;

  @NonNull
  public final ImageView ppImg;

  @NonNull
  public final ImageView ppQr;

  @NonNull
  public final LinearLayout rootCard;

  @NonNull
  public final RecyclerView rvBank;

  @NonNull
  public final TextView topMess;

  @NonNull
  public final TextView tvShopDesc;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final ConstraintLayout viewBackground;

  private Bank1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView bgCard,
      @NonNull TextView endMess, @NonNull FrameLayout frameLogo, @NonNull LinearLayout layBank,
      @NonNull RelativeLayout layLogo, @NonNull LinearLayout linearLayout, @NonNull TextView ppId,
      @NonNull TextView ppIdTitle, @NonNull ImageView ppImg, @NonNull ImageView ppQr,
      @NonNull LinearLayout rootCard, @NonNull RecyclerView rvBank, @NonNull TextView topMess,
      @NonNull TextView tvShopDesc, @NonNull TextView tvShopName,
      @NonNull ConstraintLayout viewBackground) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.endMess = endMess;
    this.frameLogo = frameLogo;
    this.layBank = layBank;
    this.layLogo = layLogo;
    this.linearLayout = linearLayout;
    this.ppId = ppId;
    this.ppIdTitle = ppIdTitle;
    this.ppImg = ppImg;
    this.ppQr = ppQr;
    this.rootCard = rootCard;
    this.rvBank = rvBank;
    this.topMess = topMess;
    this.tvShopDesc = tvShopDesc;
    this.tvShopName = tvShopName;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bank1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bank1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving the parent while passing false for attachToRoot lets the root get layout params
    // suited to the parent without being added yet, so adding stays under the control of
    // attachToParent.
    View root = inflater.inflate(R.layout.bank_1, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bank1Binding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw after this block. With sixteen lookups, a
    // tree missing both top_mess and tv_shop_name reports only top_mess, because it is checked
    // first.
    missingId: {
      id = R.id.bg_card;
      ImageView bgCard = rootView.findViewById(id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.end_mess;
      TextView endMess = rootView.findViewById(id);
      if (endMess == null) {
        break missingId;
      }

      id = R.id.frame_logo;
      FrameLayout frameLogo = rootView.findViewById(id);
      if (frameLogo == null) {
        break missingId;
      }

      id = R.id.lay_bank;
      LinearLayout layBank = rootView.findViewById(id);
      if (layBank == null) {
        break missingId;
      }

      id = R.id.lay_logo;
      RelativeLayout layLogo = rootView.findViewById(id);
      if (layLogo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pp_id;
      TextView ppId = rootView.findViewById(id);
      if (ppId == null) {
        break missingId;
      }

      id = R.id.pp_id_title;
      TextView ppIdTitle = rootView.findViewById(id);
      if (ppIdTitle == null) {
        break missingId;
      }

      id = R.id.pp_img;
      ImageView ppImg = rootView.findViewById(id);
      if (ppImg == null) {
        break missingId;
      }

      id = R.id.pp_qr;
      ImageView ppQr = rootView.findViewById(id);
      if (ppQr == null) {
        break missingId;
      }

      id = R.id.root_card;
      LinearLayout rootCard = rootView.findViewById(id);
      if (rootCard == null) {
        break missingId;
      }

      id = R.id.rv_bank;
      // Only the list view is looked up here, and nothing in this binding sets an adapter or
      // layout manager on it.
      RecyclerView rvBank = rootView.findViewById(id);
      if (rvBank == null) {
        break missingId;
      }

      id = R.id.top_mess;
      TextView topMess = rootView.findViewById(id);
      if (topMess == null) {
        break missingId;
      }

      id = R.id.tv_shop_desc;
      TextView tvShopDesc = rootView.findViewById(id);
      if (tvShopDesc == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.view_background;
      ConstraintLayout viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast assumes the root of bank_1 is a RelativeLayout. A view of another type that
      // passes all sixteen lookups throws ClassCastException here.
      return new Bank1Binding((RelativeLayout) rootView, bgCard, endMess, frameLogo, layBank,
          layLogo, linearLayout, ppId, ppIdTitle, ppImg, ppQr, rootCard, rvBank, topMess,
          tvShopDesc, tvShopName, viewBackground);
    }
    // id still holds the constant of the failed lookup. For example, a missing pp_qr puts the full
    // resource name of R.id.pp_qr into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

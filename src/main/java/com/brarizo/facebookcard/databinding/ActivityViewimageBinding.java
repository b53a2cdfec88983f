/*
 * Binds the views of the activity_viewimage layout to public fields: an image, two linear
 * containers, a toolbar and six share buttons under a RelativeLayout root. Callers get an instance
 * from inflate, which builds the layout and hands it to bind, or from bind on a view tree they
 * already hold. bind looks up every required id in a fixed order and throws on the first one it
 * cannot find, so a returned binding never holds a null field.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class ActivityViewimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layImg;

  @NonNull
  public final LinearLayout layoutMenu;

  /**
   * Same object as rootView_; bind sets it by casting the root, not by a findViewById lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button shareFacebook;

  @NonNull
  public final Button shareInstagram;

  @NonNull
  public final Button shareLine;

  @NonNull
  public final Button shareMore;

  @NonNull
  public final Button shareTwit;

  @NonNull
  public final Button shareWhat;

  @NonNull
  public final Toolbar toolbar;

  private ActivityViewimageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout layImg, @NonNull LinearLayout layoutMenu,
      @NonNull RelativeLayout rootView1, @NonNull Button shareFacebook,
      @NonNull Button shareInstagram, @NonNull Button shareLine, @NonNull Button shareMore,
      @NonNull Button shareTwit, @NonNull Button shareWhat, @NonNull Toolbar toolbar) {
    this.rootView_ = rootView;
    this.img = img;
    this.layImg = layImg;
    this.layoutMenu = layoutMenu;
    this.rootView = rootView1;
    this.shareFacebook = shareFacebook;
    this.shareInstagram = shareInstagram;
    this.shareLine = shareLine;
    this.shareMore = shareMore;
    this.shareTwit = shareTwit;
    this.shareWhat = shareWhat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityViewimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent without adding it, and attaching is then done below only when asked.
    View root = inflater.inflate(R.layout.activity_viewimage, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewimageBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so only the first missing id
    // in the order written is reported and later ids are never looked up.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lay_img;
      LinearLayout layImg = rootView.findViewById(id);
      if (layImg == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.share_facebook;
      Button shareFacebook = rootView.findViewById(id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.share_instagram;
      Button shareInstagram = rootView.findViewById(id);
      if (shareInstagram == null) {
        break missingId;
      }

      id = R.id.share_line;
      Button shareLine = rootView.findViewById(id);
      if (shareLine == null) {
        break missingId;
      }

      id = R.id.share_more;
      Button shareMore = rootView.findViewById(id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.share_twit;
      Button shareTwit = rootView.findViewById(id);
      if (shareTwit == null) {
        break missingId;
      }

      id = R.id.share_what;
      Button shareWhat = rootView.findViewById(id);
      if (shareWhat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityViewimageBinding((RelativeLayout) rootView, img, layImg, layoutMenu,
          rootView1, shareFacebook, shareInstagram, shareLine, shareMore, shareTwit, shareWhat,
          toolbar);
    }
    // Reached only through a break, with id holding the lookup that returned null. For example, if
    // share_line is absent, id is R.id.share_line and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

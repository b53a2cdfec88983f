/*
 * Binds the dialog_permission layout, a CardView holding two buttons, an image and a message, to
 * final typed fields. Both inflate overloads end in bind, and bind can also wrap a view the caller
 * inflated. bind looks up button_left, button_right, img and message in that order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns a binding whose
 * getRoot is the CardView it searched.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonLeft;

  @NonNull
  public final Button buttonRight;

  /**
   * Only the ImageView reference is stored; no image is set on it here.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView message;

  private DialogPermissionBinding(@NonNull CardView rootView, @NonNull Button buttonLeft,
      @NonNull Button buttonRight, @NonNull ImageView img, @NonNull TextView message) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.img = img;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own CardView. With true it would return
    // parent, and bind would search and cast parent instead.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing id. The exception then carries its full resource name,
    // e.g. "com.brarizo.facebookcard:id/img".
    missingId: {
      id = R.id.button_left;
      Button buttonLeft = rootView.findViewById(id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      Button buttonRight = rootView.findViewById(id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // ClassCastException if the root is not a CardView.
      return new DialogPermissionBinding((CardView) rootView, buttonLeft, buttonRight, img, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

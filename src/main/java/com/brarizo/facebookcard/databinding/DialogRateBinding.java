/*
 * Binds the dialog_rate layout, a CardView with three buttons, a message and a title, to final
 * typed fields. The inflate overloads inflate the layout and delegate to bind, which finds
 * button_center, button_left, button_right, message and title in that order. The first id that is
 * not found stops the lookups and is named in a NullPointerException. If all are present, the
 * binding wraps the same CardView that getRoot returns.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonCenter;

  @NonNull
  public final Button buttonLeft;

  @NonNull
  public final Button buttonRight;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Arguments must come in field order, as bind supplies them. The three Button parameters share a
   * type, so a swapped order would still compile but bind the wrong buttons.
   */
  private DialogRateBinding(@NonNull CardView rootView, @NonNull Button buttonCenter,
      @NonNull Button buttonLeft, @NonNull Button buttonRight, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCenter = buttonCenter;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the CardView rather than parent is returned and bound. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_center;
      Button buttonCenter = rootView.findViewById(id);
      if (buttonCenter == null) {
        break missingId;
      }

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

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CardView.
      return new DialogRateBinding((CardView) rootView, buttonCenter, buttonLeft, buttonRight,
          message, title);
    }
    // id is left at the lookup that broke out, so only the first missing view is reported even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

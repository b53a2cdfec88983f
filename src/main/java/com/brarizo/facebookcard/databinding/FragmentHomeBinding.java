/*
 * View binding for fragment_home, exposing the bank card and business card buttons inside a
 * LinearLayout root. inflate creates the tree and hands it to bind, which resolves btn_bank_card
 * and then btn_busniess_card and returns the holder only when both exist.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBankCard;

  @NonNull
  public final Button btnBusniessCard;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnBankCard, @NonNull Button btnBusniessCard) {
    this.rootView = rootView;
    this.btnBankCard = btnBankCard;
    this.btnBusniessCard = btnBusniessCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // A missing button breaks out of this block, and the code after it turns the last id tried
    // into its resource name for the exception message.
    missingId: {
      id = R.id.btn_bank_card;
      Button btnBankCard = rootView.findViewById(id);
      if (btnBankCard == null) {
        break missingId;
      }

      id = R.id.btn_busniess_card;
      Button btnBusniessCard = rootView.findViewById(id);
      if (btnBusniessCard == null) {
        break missingId;
      }

      // The cast requires fragment_home's root to be a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, btnBankCard, btnBusniessCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

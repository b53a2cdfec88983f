/*
 * View binding for activity_policy, holding its toolbar and the tv_policy text view under a
 * LinearLayout root. Both inflate overloads funnel into bind, which checks the two ids in order
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.brarizo.facebookcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.brarizo.facebookcard.R;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPolicy;

  private ActivityPolicyBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only below, when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the absent view, e.g.
    // tv_policy when the toolbar exists but the text view does not.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a LinearLayout.
      return new ActivityPolicyBinding((LinearLayout) rootView, toolbar, tvPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

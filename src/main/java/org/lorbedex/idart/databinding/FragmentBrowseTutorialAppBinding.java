/*
 * Wraps the fragment_browse_tutorial_app layout so callers get typed references to its image and
 * text views. Both inflate overloads end in bind. bind looks up each required child by id and
 * either returns a binding that holds the root and both views or throws when one is absent.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class FragmentBrowseTutorialAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBrowseTutorialApp;

  @NonNull
  public final TextView tvBrowseTutorialApp;

  private FragmentBrowseTutorialAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBrowseTutorialApp, @NonNull TextView tvBrowseTutorialApp) {
    this.rootView = rootView;
    this.ivBrowseTutorialApp = ivBrowseTutorialApp;
    this.tvBrowseTutorialApp = tvBrowseTutorialApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseTutorialAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseTutorialAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching stays off here and is done by addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_browse_tutorial_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseTutorialAppBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Views are checked in this order, so if both are absent the message names
      // iv_browse_tutorial_app.
      id = R.id.iv_browse_tutorial_app;
      ImageView ivBrowseTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (ivBrowseTutorialApp == null) {
        break missingId;
      }

      id = R.id.tv_browse_tutorial_app;
      TextView tvBrowseTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseTutorialApp == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new FragmentBrowseTutorialAppBinding((ConstraintLayout) rootView, ivBrowseTutorialApp,
          tvBrowseTutorialApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

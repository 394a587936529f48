/*
 * Gives typed access to the fragment_far_tutorial_photo layout: its root ConstraintLayout, a
 * MaterialButton, an ImageView and a TextView. Each inflate path builds the tree from the layout
 * resource and then calls bind. bind resolves the three children by id in a fixed order and fails
 * fast on the first one it cannot find. The constructor is private, so a holder exists only after
 * all three lookups have succeeded, and its fields are never reassigned.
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

import com.google.android.material.button.MaterialButton;

import org.lorbedex.idart.R;

public final class FragmentFarTutorialPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bNextFarTutorialPhoto;

  @NonNull
  public final ImageView ivFarTutorialPhoto;

  @NonNull
  public final TextView tvFarTutorialPhoto;

  private FragmentFarTutorialPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bNextFarTutorialPhoto, @NonNull ImageView ivFarTutorialPhoto,
      @NonNull TextView tvFarTutorialPhoto) {
    this.rootView = rootView;
    this.bNextFarTutorialPhoto = bNextFarTutorialPhoto;
    this.ivFarTutorialPhoto = ivFarTutorialPhoto;
    this.tvFarTutorialPhoto = tvFarTutorialPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the returned root is detached and has no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, so it returns the layout's root and not the
    // parent. The parent, when present, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_far_tutorial_photo, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFarTutorialPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go button, then image, then text, and each one stops the search if it fails. When
      // several children are absent, the message names only the earliest of them in this order.
      id = R.id.b_next_far_tutorial_photo;
      MaterialButton bNextFarTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bNextFarTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.iv_far_tutorial_photo;
      ImageView ivFarTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFarTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.tv_far_tutorial_photo;
      TextView tvFarTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvFarTutorialPhoto == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new FragmentFarTutorialPhotoBinding((ConstraintLayout) rootView,
          bNextFarTutorialPhoto, ivFarTutorialPhoto, tvFarTutorialPhoto);
    }
    // Example: with the button found but the image absent, id still holds
    // R.id.iv_far_tutorial_photo when the block exits, so that name is reported and the text view
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_light_tutorial_photo layout to a holder with its root ConstraintLayout, a
 * MaterialButton, an ImageView and a TextView. inflate creates the tree from the layout resource
 * and then calls bind. bind looks up each child by id in a fixed order and stops at the first one
 * missing, throwing with its resource name. Instances come only from bind after all lookups
 * succeed, so the public fields are never null.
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

public final class FragmentLightTutorialPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bNextLightTutorialPhoto;

  @NonNull
  public final ImageView ivLightTutorialPhoto;

  @NonNull
  public final TextView tvLightTutorialPhoto;

  /**
   * Private; bind calls it only once the button, image and text have all been found.
   */
  private FragmentLightTutorialPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bNextLightTutorialPhoto, @NonNull ImageView ivLightTutorialPhoto,
      @NonNull TextView tvLightTutorialPhoto) {
    this.rootView = rootView;
    this.bNextLightTutorialPhoto = bNextLightTutorialPhoto;
    this.ivLightTutorialPhoto = ivLightTutorialPhoto;
    this.tvLightTutorialPhoto = tvLightTutorialPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that it returns the layout's root; an
    // inflater-side attach would return the parent, which bind could not cast. The parent is still
    // used for layout parameters.
    View root = inflater.inflate(R.layout.fragment_light_tutorial_photo, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null or NullPointerException results.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightTutorialPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if the button and other children are all absent, the button's id is the
      // one reported.
      id = R.id.b_next_light_tutorial_photo;
      MaterialButton bNextLightTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bNextLightTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.iv_light_tutorial_photo;
      ImageView ivLightTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivLightTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.tv_light_tutorial_photo;
      TextView tvLightTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTutorialPhoto == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise the cast throws ClassCastException.
      return new FragmentLightTutorialPhotoBinding((ConstraintLayout) rootView,
          bNextLightTutorialPhoto, ivLightTutorialPhoto, tvLightTutorialPhoto);
    }
    // Example: with the button and image present but the text missing, id equals
    // R.id.tv_light_tutorial_photo when the block exits, and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

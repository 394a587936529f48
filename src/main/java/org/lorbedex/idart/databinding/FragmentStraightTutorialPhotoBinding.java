/*
 * Connects the fragment_straight_tutorial_photo layout to typed fields: a MaterialButton, an
 * ImageView and a TextView under a ConstraintLayout root. Both inflate overloads end in bind, and
 * bind can also take a view inflated elsewhere. bind builds the object only after all three
 * children are found. Otherwise it throws, naming the first id that failed.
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

public final class FragmentStraightTutorialPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bNextStraightTutorialPhoto;

  @NonNull
  public final ImageView ivStraightTutorialPhoto;

  @NonNull
  public final TextView tvStraightTutorialPhoto;

  private FragmentStraightTutorialPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bNextStraightTutorialPhoto,
      @NonNull ImageView ivStraightTutorialPhoto, @NonNull TextView tvStraightTutorialPhoto) {
    this.rootView = rootView;
    this.bNextStraightTutorialPhoto = bNextStraightTutorialPhoto;
    this.ivStraightTutorialPhoto = ivStraightTutorialPhoto;
    this.tvStraightTutorialPhoto = tvStraightTutorialPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStraightTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStraightTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches, so it returns the inflated root rather than parent, which is what
    // bind needs. Attaching, when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_straight_tutorial_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStraightTutorialPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor. id is set
    // before every lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.b_next_straight_tutorial_photo;
      MaterialButton bNextStraightTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bNextStraightTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.iv_straight_tutorial_photo;
      ImageView ivStraightTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivStraightTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.tv_straight_tutorial_photo;
      TextView tvStraightTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvStraightTutorialPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentStraightTutorialPhotoBinding((ConstraintLayout) rootView,
          bNextStraightTutorialPhoto, ivStraightTutorialPhoto, tvStraightTutorialPhoto);
    }
    // getResourceName turns the int id into its package:id/entry form. For example, a missing
    // image gives a message ending in id/iv_straight_tutorial_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

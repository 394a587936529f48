/*
 * Gives typed access to the views of the fragment_orientation_tutorial_photo layout: a
 * MaterialButton, two ImageViews and two TextViews. Each inflate overload builds the view tree and
 * passes its root to bind. bind finds each child by id and passes them to the private constructor,
 * so every instance has all five views. A layout missing one of the ids fails in bind with a
 * NullPointerException naming it, and a root that is not a ConstraintLayout fails with a
 * ClassCastException.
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

public final class FragmentOrientationTutorialPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bNextOrientationTutorialPhoto;

  @NonNull
  public final ImageView ivFirstOrientationTutorialPhoto;

  @NonNull
  public final ImageView ivSecondOrientationTutorialPhoto;

  @NonNull
  public final TextView tvFirstOrientationTutorialPhoto;

  @NonNull
  public final TextView tvSecondOrientationTutorialPhoto;

  /**
   * Private and called only from bind after every lookup has succeeded, so each stored reference
   * is non-null.
   */
  private FragmentOrientationTutorialPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bNextOrientationTutorialPhoto,
      @NonNull ImageView ivFirstOrientationTutorialPhoto,
      @NonNull ImageView ivSecondOrientationTutorialPhoto,
      @NonNull TextView tvFirstOrientationTutorialPhoto,
      @NonNull TextView tvSecondOrientationTutorialPhoto) {
    this.rootView = rootView;
    this.bNextOrientationTutorialPhoto = bNextOrientationTutorialPhoto;
    this.ivFirstOrientationTutorialPhoto = ivFirstOrientationTutorialPhoto;
    this.ivSecondOrientationTutorialPhoto = ivSecondOrientationTutorialPhoto;
    this.tvFirstOrientationTutorialPhoto = tvFirstOrientationTutorialPhoto;
    this.tvSecondOrientationTutorialPhoto = tvSecondOrientationTutorialPhoto;
  }

  /**
   * Returns the object bind received as rootView. The field is final, so a binding stays tied to
   * one view tree for its whole life.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The null parent means the root's layout_* attributes are not turned into layout params. That
   * is enough when the caller adds the view with its own params.
   */
  @NonNull
  public static FragmentOrientationTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and then calls parent.addView itself when asked. The parent
   * therefore sets layout params during inflation either way. When attachToParent is true, parent
   * must not be null.
   */
  @NonNull
  public static FragmentOrientationTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_orientation_tutorial_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrientationTutorialPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order: the button first, then the two images, then the two texts. The
    // first one to return null ends the block, and id still holds the id of the view not found.
    missingId: {
      id = R.id.b_next_orientation_tutorial_photo;
      MaterialButton bNextOrientationTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bNextOrientationTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.iv_first_orientation_tutorial_photo;
      ImageView ivFirstOrientationTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstOrientationTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.iv_second_orientation_tutorial_photo;
      ImageView ivSecondOrientationTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondOrientationTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.tv_first_orientation_tutorial_photo;
      TextView tvFirstOrientationTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstOrientationTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.tv_second_orientation_tutorial_photo;
      TextView tvSecondOrientationTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondOrientationTutorialPhoto == null) {
        break missingId;
      }

      return new FragmentOrientationTutorialPhotoBinding((ConstraintLayout) rootView,
          bNextOrientationTutorialPhoto, ivFirstOrientationTutorialPhoto,
          ivSecondOrientationTutorialPhoto, tvFirstOrientationTutorialPhoto,
          tvSecondOrientationTutorialPhoto);
    }
    // The id is turned into its resource name, whose entry part is the id as written in the
    // layout. A missing iv_second_orientation_tutorial_photo, for example, gives a message ending
    // in id/iv_second_orientation_tutorial_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

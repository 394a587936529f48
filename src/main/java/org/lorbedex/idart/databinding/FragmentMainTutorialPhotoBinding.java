/*
 * Wraps the fragment_main_tutorial_photo layout in a typed holder: its root ConstraintLayout, a
 * start MaterialButton, an ImageView and a TextView. Both inflate overloads build the tree from
 * the layout and funnel into bind. bind finds the three children by id in order, throwing on the
 * first absent one, before it calls the private constructor. The fields are final and set once, so
 * a holder keeps pointing at the same views for its lifetime.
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

public final class FragmentMainTutorialPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bStartMainTutorialPhoto;

  @NonNull
  public final ImageView ivMainTutorialPhoto;

  @NonNull
  public final TextView tvMainTutorialPhoto;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentMainTutorialPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bStartMainTutorialPhoto, @NonNull ImageView ivMainTutorialPhoto,
      @NonNull TextView tvMainTutorialPhoto) {
    this.rootView = rootView;
    this.bStartMainTutorialPhoto = bStartMainTutorialPhoto;
    this.ivMainTutorialPhoto = ivMainTutorialPhoto;
    this.tvMainTutorialPhoto = tvMainTutorialPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root is detached with no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's root instead of the parent; the
    // parent only contributes layout parameters at this point.
    View root = inflater.inflate(R.layout.fragment_main_tutorial_photo, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTutorialPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order is start button, image, text; the first lookup that returns null ends the search.
      id = R.id.b_start_main_tutorial_photo;
      MaterialButton bStartMainTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bStartMainTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.iv_main_tutorial_photo;
      ImageView ivMainTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.tv_main_tutorial_photo;
      TextView tvMainTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTutorialPhoto == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a layout with another root type throws
      // ClassCastException here.
      return new FragmentMainTutorialPhotoBinding((ConstraintLayout) rootView,
          bStartMainTutorialPhoto, ivMainTutorialPhoto, tvMainTutorialPhoto);
    }
    // Example: if the start button is missing, id is still R.id.b_start_main_tutorial_photo, and
    // that name is reported without searching for the image or text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

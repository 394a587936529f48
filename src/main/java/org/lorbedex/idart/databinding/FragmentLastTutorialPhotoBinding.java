/*
 * Provides typed access to the fragment_last_tutorial_photo layout: its root ConstraintLayout, a
 * close MaterialButton, two ImageViews (a checkmark and a main image) and a TextView. Both inflate
 * overloads inflate the layout and then call bind. bind resolves the four children by id in order
 * and throws a NullPointerException naming the first one it cannot find. Because the constructor
 * is private and called only from bind, every returned holder has all four views set.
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

public final class FragmentLastTutorialPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bCloseLastTutorialPhoto;

  /**
   * One of two ImageView fields; each has its own id, so they are looked up separately, with the
   * checkmark first.
   */
  @NonNull
  public final ImageView ivCheckmarkTutorialPhoto;

  @NonNull
  public final ImageView ivLastTutorialPhoto;

  @NonNull
  public final TextView tvLastTutorialPhoto;

  private FragmentLastTutorialPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bCloseLastTutorialPhoto,
      @NonNull ImageView ivCheckmarkTutorialPhoto, @NonNull ImageView ivLastTutorialPhoto,
      @NonNull TextView tvLastTutorialPhoto) {
    this.rootView = rootView;
    this.bCloseLastTutorialPhoto = bCloseLastTutorialPhoto;
    this.ivCheckmarkTutorialPhoto = ivCheckmarkTutorialPhoto;
    this.ivLastTutorialPhoto = ivLastTutorialPhoto;
    this.tvLastTutorialPhoto = tvLastTutorialPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off, leaving the root detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater's hands so the returned view is the layout's root,
    // not the parent. The parent only informs layout parameters at this step.
    View root = inflater.inflate(R.layout.fragment_last_tutorial_photo, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastTutorialPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Search order is close button, checkmark image, main image, text. When several are missing,
      // only the earliest in this order is reported.
      id = R.id.b_close_last_tutorial_photo;
      MaterialButton bCloseLastTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bCloseLastTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.iv_checkmark_tutorial_photo;
      ImageView ivCheckmarkTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmarkTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.iv_last_tutorial_photo;
      ImageView ivLastTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivLastTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.tv_last_tutorial_photo;
      TextView tvLastTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTutorialPhoto == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; any other type throws ClassCastException instead of the
      // missing-view error.
      return new FragmentLastTutorialPhotoBinding((ConstraintLayout) rootView,
          bCloseLastTutorialPhoto, ivCheckmarkTutorialPhoto, ivLastTutorialPhoto,
          tvLastTutorialPhoto);
    }
    // Example: if the button is found but the checkmark image is absent, id is
    // R.id.iv_checkmark_tutorial_photo, and the remaining two children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

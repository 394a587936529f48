/*
 * Wraps the fragment_clear_tutorial_photo layout so callers get typed references to its next
 * button, image and text. Both inflate overloads end in bind, which resolves the three children by
 * id in a fixed order. bind either returns a binding holding the root and all three views, or
 * throws naming the first id it could not find. Views are read through the public final fields and
 * the root through getRoot.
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

public final class FragmentClearTutorialPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bNextClearTutorialPhoto;

  @NonNull
  public final ImageView ivClearTutorialPhoto;

  @NonNull
  public final TextView tvClearTutorialPhoto;

  private FragmentClearTutorialPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bNextClearTutorialPhoto, @NonNull ImageView ivClearTutorialPhoto,
      @NonNull TextView tvClearTutorialPhoto) {
    this.rootView = rootView;
    this.bNextClearTutorialPhoto = bNextClearTutorialPhoto;
    this.ivClearTutorialPhoto = ivClearTutorialPhoto;
    this.tvClearTutorialPhoto = tvClearTutorialPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClearTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is built without a parent, so it is not attached and its root gets no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClearTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens solely through addView below,
    // which is why the inflater's attach flag stays false.
    View root = inflater.inflate(R.layout.fragment_clear_tutorial_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClearTutorialPhotoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The button is checked first. If the button and the text view are both absent, the message
      // names b_next_clear_tutorial_photo.
      id = R.id.b_next_clear_tutorial_photo;
      MaterialButton bNextClearTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bNextClearTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.iv_clear_tutorial_photo;
      ImageView ivClearTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.tv_clear_tutorial_photo;
      TextView tvClearTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTutorialPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentClearTutorialPhotoBinding((ConstraintLayout) rootView,
          bNextClearTutorialPhoto, ivClearTutorialPhoto, tvClearTutorialPhoto);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception is a NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

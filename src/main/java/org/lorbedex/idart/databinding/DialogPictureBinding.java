/*
 * Binds the picture-choice dialog layout, a ConstraintLayout root that holds a title TextView and,
 * for camera and for gallery, an ImageView, a TextView and a plain View. The seven children are
 * exposed as final fields. Both inflate overloads inflate the layout and pass it to bind, which
 * looks up the seven children by id in a fixed order. The binding is built only when every child
 * is present. The first absent child stops bind with a NullPointerException naming its resource,
 * so callers can rely on each field being non-null.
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

public final class DialogPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCameraChoosePicture;

  @NonNull
  public final ImageView ivGalleryChoosePicture;

  @NonNull
  public final TextView tvCameraChoosePicture;

  @NonNull
  public final TextView tvGalleryChoosePicture;

  @NonNull
  public final TextView tvTitleChoosePicture;

  /**
   * This field, like viewGalleryChoosePicture, is typed as a plain View, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View viewCameraChoosePicture;

  @NonNull
  public final View viewGalleryChoosePicture;

  private DialogPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCameraChoosePicture, @NonNull ImageView ivGalleryChoosePicture,
      @NonNull TextView tvCameraChoosePicture, @NonNull TextView tvGalleryChoosePicture,
      @NonNull TextView tvTitleChoosePicture, @NonNull View viewCameraChoosePicture,
      @NonNull View viewGalleryChoosePicture) {
    this.rootView = rootView;
    this.ivCameraChoosePicture = ivCameraChoosePicture;
    this.ivGalleryChoosePicture = ivGalleryChoosePicture;
    this.tvCameraChoosePicture = tvCameraChoosePicture;
    this.tvGalleryChoosePicture = tvGalleryChoosePicture;
    this.tvTitleChoosePicture = tvTitleChoosePicture;
    this.viewCameraChoosePicture = viewCameraChoosePicture;
    this.viewGalleryChoosePicture = viewGalleryChoosePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand when attachToParent is true, which needs a
    // non-null parent. This keeps the returned root the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.dialog_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPictureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_camera_choose_picture;
      ImageView ivCameraChoosePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraChoosePicture == null) {
        break missingId;
      }

      id = R.id.iv_gallery_choose_picture;
      ImageView ivGalleryChoosePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryChoosePicture == null) {
        break missingId;
      }

      id = R.id.tv_camera_choose_picture;
      TextView tvCameraChoosePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraChoosePicture == null) {
        break missingId;
      }

      id = R.id.tv_gallery_choose_picture;
      TextView tvGalleryChoosePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryChoosePicture == null) {
        break missingId;
      }

      // The order decides which id is reported. If both tv_title_choose_picture and
      // view_camera_choose_picture were missing, the message would name the title view, because
      // its lookup comes first.
      id = R.id.tv_title_choose_picture;
      TextView tvTitleChoosePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChoosePicture == null) {
        break missingId;
      }

      id = R.id.view_camera_choose_picture;
      View viewCameraChoosePicture = ViewBindings.findChildViewById(rootView, id);
      if (viewCameraChoosePicture == null) {
        break missingId;
      }

      id = R.id.view_gallery_choose_picture;
      View viewGalleryChoosePicture = ViewBindings.findChildViewById(rootView, id);
      if (viewGalleryChoosePicture == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point. The root must be a ConstraintLayout, or
      // this cast throws a ClassCastException before any binding is returned.
      return new DialogPictureBinding((ConstraintLayout) rootView, ivCameraChoosePicture,
          ivGalleryChoosePicture, tvCameraChoosePicture, tvGalleryChoosePicture,
          tvTitleChoosePicture, viewCameraChoosePicture, viewGalleryChoosePicture);
    }
    // id still holds the value from the lookup that failed, and getResourceName expands it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

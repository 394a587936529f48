/*
 * Gives typed access to the image view iv_signature_position and text view tv_signature_position
 * in the item_position layout, under a ConstraintLayout root. Callers either inflate the layout
 * through one of two overloads or bind an existing view. Both paths end in bind, which resolves
 * the image first and the text second and stops at the first ID it cannot find. The resulting
 * instance never changes after construction.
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

public final class ItemPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSignaturePosition;

  @NonNull
  public final TextView tvSignaturePosition;

  private ItemPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSignaturePosition, @NonNull TextView tvSignaturePosition) {
    this.rootView = rootView;
    this.ivSignaturePosition = ivSignaturePosition;
    this.tvSignaturePosition = tvSignaturePosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps control of attaching here, where it happens only on
    // request via addView.
    View root = inflater.inflate(R.layout.item_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id tracks the current lookup. If the image is found but the text is not, id is
    // R.id.tv_signature_position when the break lands below.
    missingId: {
      id = R.id.iv_signature_position;
      ImageView ivSignaturePosition = ViewBindings.findChildViewById(rootView, id);
      if (ivSignaturePosition == null) {
        break missingId;
      }

      id = R.id.tv_signature_position;
      TextView tvSignaturePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvSignaturePosition == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemPositionBinding((ConstraintLayout) rootView, ivSignaturePosition,
          tvSignaturePosition);
    }
    // The numeric ID is turned into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_saved layout, a CardView root with delete and edit icons and name, date and
 * criteria text views, to typed fields. Both inflate overloads create the views and pass the root
 * to bind. bind checks the five children in a set order, delete, edit, criteria, date, name. It
 * either builds the binding from all five or throws naming the first missing ID, so later views
 * are never looked up after a failure.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class ItemSavedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDeleteSaved;

  @NonNull
  public final ImageView ivEditSaved;

  @NonNull
  public final TextView tvCriteriasSaved;

  @NonNull
  public final TextView tvDateSaved;

  @NonNull
  public final TextView tvNameSaved;

  private ItemSavedBinding(@NonNull CardView rootView, @NonNull ImageView ivDeleteSaved,
      @NonNull ImageView ivEditSaved, @NonNull TextView tvCriteriasSaved,
      @NonNull TextView tvDateSaved, @NonNull TextView tvNameSaved) {
    this.rootView = rootView;
    this.ivDeleteSaved = ivDeleteSaved;
    this.ivEditSaved = ivEditSaved;
    this.tvCriteriasSaved = tvCriteriasSaved;
    this.tvDateSaved = tvDateSaved;
    this.tvNameSaved = tvNameSaved;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; addView below attaches it when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each lookup first stores its ID in id. For example, if delete, edit and criteria are found
    // but date is not, the break leaves id as R.id.tv_date_saved, and tv_name_saved is never
    // searched.
    missingId: {
      id = R.id.iv_delete_saved;
      ImageView ivDeleteSaved = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteSaved == null) {
        break missingId;
      }

      id = R.id.iv_edit_saved;
      ImageView ivEditSaved = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSaved == null) {
        break missingId;
      }

      id = R.id.tv_criterias_saved;
      TextView tvCriteriasSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvCriteriasSaved == null) {
        break missingId;
      }

      id = R.id.tv_date_saved;
      TextView tvDateSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSaved == null) {
        break missingId;
      }

      id = R.id.tv_name_saved;
      TextView tvNameSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSaved == null) {
        break missingId;
      }

      // Runs only after all five views are found; the root must be a CardView or the cast throws
      // ClassCastException.
      return new ItemSavedBinding((CardView) rootView, ivDeleteSaved, ivEditSaved, tvCriteriasSaved,
          tvDateSaved, tvNameSaved);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the item_history layout, whose root is a CardView, to its tv_criterias_history and
 * tv_date_history TextViews. Both inflate overloads end in bind, which requires both views and
 * throws with the missing one's resource name.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCriteriasHistory;

  @NonNull
  public final TextView tvDateHistory;

  private ItemHistoryBinding(@NonNull CardView rootView, @NonNull TextView tvCriteriasHistory,
      @NonNull TextView tvDateHistory) {
    this.rootView = rootView;
    this.tvCriteriasHistory = tvCriteriasHistory;
    this.tvDateHistory = tvDateHistory;
  }

  /**
   * Returns CardView rather than View, so callers can use card methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching inside inflate keeps the card as the return value. Attaching to parent, when
    // requested, is done by addView afterwards.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_criterias_history;
      TextView tvCriteriasHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvCriteriasHistory == null) {
        break missingId;
      }

      id = R.id.tv_date_history;
      TextView tvDateHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHistory == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException.
      return new ItemHistoryBinding((CardView) rootView, tvCriteriasHistory, tvDateHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

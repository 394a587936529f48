/*
 * Holds typed references into the fragment_history layout: a RecyclerView for the list and a
 * no-content Group with its image, title and body texts, all under a root ConstraintLayout. Both
 * inflate overloads create the tree from the layout resource and hand its root to bind. bind finds
 * the five children by id in a fixed order and throws on the first one missing, so a holder exists
 * only with every field set. The holder only exposes these views and does not switch between list
 * and no-content state itself; callers do that through the fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that references other views by id rather than containing
   * them. bind finds it like any other child.
   */
  @NonNull
  public final Group groupNoContentHistory;

  @NonNull
  public final ImageView ivNoContentHistory;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvBodyNoContentHistory;

  @NonNull
  public final TextView tvTitleNoContentHistory;

  /**
   * Reachable only from bind, once all five lookups have succeeded.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoContentHistory, @NonNull ImageView ivNoContentHistory,
      @NonNull RecyclerView rvHistory, @NonNull TextView tvBodyNoContentHistory,
      @NonNull TextView tvTitleNoContentHistory) {
    this.rootView = rootView;
    this.groupNoContentHistory = groupNoContentHistory;
    this.ivNoContentHistory = ivNoContentHistory;
    this.rvHistory = rvHistory;
    this.tvBodyNoContentHistory = tvBodyNoContentHistory;
    this.tvTitleNoContentHistory = tvTitleNoContentHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is detached and lacks container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so it returns the layout's root instead of
    // the parent. The parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or NullPointerException is thrown
      // before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Children are resolved in this order: group, image, list, body text, title text. The first
      // failure stops the search.
      id = R.id.group_no_content_history;
      Group groupNoContentHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupNoContentHistory == null) {
        break missingId;
      }

      id = R.id.iv_no_content_history;
      ImageView ivNoContentHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivNoContentHistory == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_body_no_content_history;
      TextView tvBodyNoContentHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyNoContentHistory == null) {
        break missingId;
      }

      id = R.id.tv_title_no_content_history;
      TextView tvTitleNoContentHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoContentHistory == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes that is the layout's root type; otherwise
      // ClassCastException is thrown here.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, groupNoContentHistory,
          ivNoContentHistory, rvHistory, tvBodyNoContentHistory, tvTitleNoContentHistory);
    }
    // Example: if the group and image are found but rv_history is absent, id holds
    // R.id.rv_history, its resource name is reported, and neither text view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

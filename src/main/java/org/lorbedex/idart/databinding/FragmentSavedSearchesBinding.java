/*
 * Gives typed access to the views of the fragment_saved_searches layout. Both inflate overloads
 * build the tree and call bind. bind exposes the root twice, as rootView and as clSavedSearches,
 * and looks up five children by id. A missing child ends bind with a NullPointerException naming
 * its id. Otherwise the constructor stores every reference in a final field, and getRoot returns
 * the root.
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

public final class FragmentSavedSearchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout clSavedSearches;

  /**
   * Group visibility is pushed down to every view the Group references, so this one field can show
   * or hide them together.
   */
  @NonNull
  public final Group groupNoContentSavedSearches;

  @NonNull
  public final ImageView ivNoContentSavedSearches;

  @NonNull
  public final RecyclerView rvSavedSearches;

  @NonNull
  public final TextView tvBodyNoContentSavedSearches;

  @NonNull
  public final TextView tvTitleNoContentSavedSearches;

  /**
   * Reached only from bind once all lookups succeed, which keeps every field non-null.
   */
  private FragmentSavedSearchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSavedSearches, @NonNull Group groupNoContentSavedSearches,
      @NonNull ImageView ivNoContentSavedSearches, @NonNull RecyclerView rvSavedSearches,
      @NonNull TextView tvBodyNoContentSavedSearches,
      @NonNull TextView tvTitleNoContentSavedSearches) {
    this.rootView = rootView;
    this.clSavedSearches = clSavedSearches;
    this.groupNoContentSavedSearches = groupNoContentSavedSearches;
    this.ivNoContentSavedSearches = ivNoContentSavedSearches;
    this.rvSavedSearches = rvSavedSearches;
    this.tvBodyNoContentSavedSearches = tvBodyNoContentSavedSearches;
    this.tvTitleNoContentSavedSearches = tvTitleNoContentSavedSearches;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout params from the root's layout_* attributes are not generated.
   */
  @NonNull
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent never reaches LayoutInflater: the root is added by hand afterwards, so true
   * with a null parent fails on parent.addView.
   */
  @NonNull
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_saved_searches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedSearchesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken by a cast, not a lookup, so no id is set first. A root of another type
      // therefore throws ClassCastException here, before any child is checked, instead of the
      // missing-view exception.
      ConstraintLayout clSavedSearches = (ConstraintLayout) rootView;

      id = R.id.group_no_content_saved_searches;
      Group groupNoContentSavedSearches = ViewBindings.findChildViewById(rootView, id);
      if (groupNoContentSavedSearches == null) {
        break missingId;
      }

      id = R.id.iv_no_content_saved_searches;
      ImageView ivNoContentSavedSearches = ViewBindings.findChildViewById(rootView, id);
      if (ivNoContentSavedSearches == null) {
        break missingId;
      }

      id = R.id.rv_saved_searches;
      RecyclerView rvSavedSearches = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedSearches == null) {
        break missingId;
      }

      id = R.id.tv_body_no_content_saved_searches;
      TextView tvBodyNoContentSavedSearches = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyNoContentSavedSearches == null) {
        break missingId;
      }

      id = R.id.tv_title_no_content_saved_searches;
      TextView tvTitleNoContentSavedSearches = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoContentSavedSearches == null) {
        break missingId;
      }

      return new FragmentSavedSearchesBinding((ConstraintLayout) rootView, clSavedSearches,
          groupNoContentSavedSearches, ivNoContentSavedSearches, rvSavedSearches,
          tvBodyNoContentSavedSearches, tvTitleNoContentSavedSearches);
    }
    // If, say, rv_saved_searches is absent, the first two lookups succeed and the third breaks
    // out. The message then ends in id/rv_saved_searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_search_results layout: an edit button, a
 * no-content Group with its image and two texts, a ProgressBar, a RecyclerView and a results-count
 * TextView. The root is also exposed as clSearchResults. Both inflate overloads pass the inflated
 * root to bind, which looks up eight children by id in a fixed order. A missing child stops bind
 * with a NullPointerException naming it, so any binding that is returned holds every view.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.lorbedex.idart.R;

public final class FragmentSearchResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bEditSearch;

  /**
   * The same object as rootView, filled in bind by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout clSearchResults;

  /**
   * Setting this Group's visibility applies it to every view the Group references, so those views
   * can be toggled together.
   */
  @NonNull
  public final Group groupNoContentSearchResults;

  @NonNull
  public final ImageView ivNoContentSearchResults;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvImagesResults;

  @NonNull
  public final TextView tvBodyNoContentSearchResults;

  @NonNull
  public final TextView tvNumberResults;

  @NonNull
  public final TextView tvTitleNoContentSearchResults;

  /**
   * Private, and called only at the end of bind, so no field is ever null.
   */
  private FragmentSearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bEditSearch, @NonNull ConstraintLayout clSearchResults,
      @NonNull Group groupNoContentSearchResults, @NonNull ImageView ivNoContentSearchResults,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvImagesResults,
      @NonNull TextView tvBodyNoContentSearchResults, @NonNull TextView tvNumberResults,
      @NonNull TextView tvTitleNoContentSearchResults) {
    this.rootView = rootView;
    this.bEditSearch = bEditSearch;
    this.clSearchResults = clSearchResults;
    this.groupNoContentSearchResults = groupNoContentSearchResults;
    this.ivNoContentSearchResults = ivNoContentSearchResults;
    this.progressBar = progressBar;
    this.rvImagesResults = rvImagesResults;
    this.tvBodyNoContentSearchResults = tvBodyNoContentSearchResults;
    this.tvNumberResults = tvNumberResults;
    this.tvTitleNoContentSearchResults = tvTitleNoContentSearchResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, and parent.addView runs only when the flag
   * is set. A null parent with true would fail there.
   */
  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in this order: the button, then the root cast, then the group, image, progress
   * bar, list and the three texts. For example, if only tv_number_results is absent, seven lookups
   * pass and the seventh check breaks out.
   */
  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.b_edit_search;
      MaterialButton bEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (bEditSearch == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root of another type throws ClassCastException
      // here. That happens only if b_edit_search was found.
      ConstraintLayout clSearchResults = (ConstraintLayout) rootView;

      id = R.id.group_no_content_search_results;
      Group groupNoContentSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (groupNoContentSearchResults == null) {
        break missingId;
      }

      id = R.id.iv_no_content_search_results;
      ImageView ivNoContentSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (ivNoContentSearchResults == null) {
        break missingId;
      }

      // This id resource is progressBar in camel case, unlike the snake_case ids around it, and it
      // must match the layout exactly for the lookup to succeed.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_images_results;
      RecyclerView rvImagesResults = ViewBindings.findChildViewById(rootView, id);
      if (rvImagesResults == null) {
        break missingId;
      }

      id = R.id.tv_body_no_content_search_results;
      TextView tvBodyNoContentSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyNoContentSearchResults == null) {
        break missingId;
      }

      id = R.id.tv_number_results;
      TextView tvNumberResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberResults == null) {
        break missingId;
      }

      id = R.id.tv_title_no_content_search_results;
      TextView tvTitleNoContentSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoContentSearchResults == null) {
        break missingId;
      }

      return new FragmentSearchResultsBinding((ConstraintLayout) rootView, bEditSearch,
          clSearchResults, groupNoContentSearchResults, ivNoContentSearchResults, progressBar,
          rvImagesResults, tvBodyNoContentSearchResults, tvNumberResults,
          tvTitleNoContentSearchResults);
    }
    // For the tv_number_results case above, id still holds R.id.tv_number_results, so the message
    // ends in id/tv_number_results.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

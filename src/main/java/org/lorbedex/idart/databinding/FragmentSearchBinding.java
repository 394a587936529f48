/*
 * Gives typed access to the views of the fragment_search layout: two MaterialButtons, a TabLayout
 * and a ViewPager2, with the root also exposed as linearLayout. The inflate overloads inflate the
 * layout and pass the root to bind. bind checks each required child by id before building the
 * binding. The first child found missing stops bind with a NullPointerException naming its id.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import org.lorbedex.idart.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bManualSearch;

  @NonNull
  public final MaterialButton bVisualSearch;

  /**
   * Despite its name, this field is a ConstraintLayout and is the same object as the root, taken
   * in bind by casting rootView.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TabLayout tlSavedSearchesHistory;

  @NonNull
  public final ViewPager2 vpSavedSearchesHistory;

  /**
   * Only bind calls this, with every reference already checked for null.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bManualSearch, @NonNull MaterialButton bVisualSearch,
      @NonNull ConstraintLayout linearLayout, @NonNull TabLayout tlSavedSearchesHistory,
      @NonNull ViewPager2 vpSavedSearchesHistory) {
    this.rootView = rootView;
    this.bManualSearch = bManualSearch;
    this.bVisualSearch = bVisualSearch;
    this.linearLayout = linearLayout;
    this.tlSavedSearchesHistory = tlSavedSearchesHistory;
    this.vpSavedSearchesHistory = vpSavedSearchesHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach, and the root is added by hand afterwards. A true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The two buttons are looked up first, then the root is cast, then the tab layout and pager
    // are looked up.
    missingId: {
      id = R.id.b_manual_search;
      MaterialButton bManualSearch = ViewBindings.findChildViewById(rootView, id);
      if (bManualSearch == null) {
        break missingId;
      }

      id = R.id.b_visual_search;
      MaterialButton bVisualSearch = ViewBindings.findChildViewById(rootView, id);
      if (bVisualSearch == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here and skips the missing-view report.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.tl_saved_searches_history;
      TabLayout tlSavedSearchesHistory = ViewBindings.findChildViewById(rootView, id);
      if (tlSavedSearchesHistory == null) {
        break missingId;
      }

      id = R.id.vp_saved_searches_history;
      ViewPager2 vpSavedSearchesHistory = ViewBindings.findChildViewById(rootView, id);
      if (vpSavedSearchesHistory == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ConstraintLayout) rootView, bManualSearch, bVisualSearch,
          linearLayout, tlSavedSearchesHistory, vpSavedSearchesHistory);
    }
    // A missing vp_saved_searches_history, for example, passes the first three steps and gives a
    // message ending in id/vp_saved_searches_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

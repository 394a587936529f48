/*
 * Holds typed references to the activity_tutorial_app layout: back and close image views, a
 * TabLayout and a ViewPager2. inflate inflates the layout and forwards the root to bind. bind
 * looks up the four children by id in a fixed order and creates the binding only when all are
 * present. The binding only stores the pager and the tab row; it does not link them to each other
 * or set an adapter. The root must be a ConstraintLayout.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.lorbedex.idart.R;

public final class ActivityTutorialAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackActivityTutorialApp;

  @NonNull
  public final ImageView ivCrossActivityTutorialApp;

  @NonNull
  public final TabLayout tabDotsFragmentTutorialApp;

  @NonNull
  public final ViewPager2 vpFragmentTutorialApp;

  private ActivityTutorialAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackActivityTutorialApp,
      @NonNull ImageView ivCrossActivityTutorialApp,
      @NonNull TabLayout tabDotsFragmentTutorialApp, @NonNull ViewPager2 vpFragmentTutorialApp) {
    this.rootView = rootView;
    this.ivBackActivityTutorialApp = ivBackActivityTutorialApp;
    this.ivCrossActivityTutorialApp = ivCrossActivityTutorialApp;
    this.tabDotsFragmentTutorialApp = tabDotsFragmentTutorialApp;
    this.vpFragmentTutorialApp = vpFragmentTutorialApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent; attachment
    // happens below only on request.
    View root = inflater.inflate(R.layout.activity_tutorial_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_back_activity_tutorial_app;
      ImageView ivBackActivityTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (ivBackActivityTutorialApp == null) {
        break missingId;
      }

      id = R.id.iv_cross_activity_tutorial_app;
      ImageView ivCrossActivityTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossActivityTutorialApp == null) {
        break missingId;
      }

      // The tab row and pager are looked up separately; finding one says nothing about the other.
      id = R.id.tab_dots_fragment_tutorial_app;
      TabLayout tabDotsFragmentTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (tabDotsFragmentTutorialApp == null) {
        break missingId;
      }

      id = R.id.vp_fragment_tutorial_app;
      ViewPager2 vpFragmentTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (vpFragmentTutorialApp == null) {
        break missingId;
      }

      // All four views were found; the cast throws ClassCastException if the layout root is
      // another type.
      return new ActivityTutorialAppBinding((ConstraintLayout) rootView, ivBackActivityTutorialApp,
          ivCrossActivityTutorialApp, tabDotsFragmentTutorialApp, vpFragmentTutorialApp);
    }
    // id holds the lookup that failed. If vp_fragment_tutorial_app is the only missing view, the
    // three earlier lookups succeed and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

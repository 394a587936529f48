/*
 * Holds typed references to the activity_tutorial_photo layout: back and close image views, a
 * TabLayout and a ViewPager2. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each child by id, stops at the first one missing, and otherwise calls the
 * private constructor, so every field of an instance is non-null. The binding stores the pager and
 * tab row without linking them or setting an adapter. The layout root must be a ConstraintLayout.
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

public final class ActivityTutorialPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackFragmentTutorialPhoto;

  @NonNull
  public final ImageView ivCrossFragmentTutorialPhoto;

  @NonNull
  public final TabLayout tabDotsFragmentTutorialPhoto;

  @NonNull
  public final ViewPager2 vpFragmentTutorialPhoto;

  private ActivityTutorialPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackFragmentTutorialPhoto,
      @NonNull ImageView ivCrossFragmentTutorialPhoto,
      @NonNull TabLayout tabDotsFragmentTutorialPhoto, @NonNull ViewPager2 vpFragmentTutorialPhoto) {
    this.rootView = rootView;
    this.ivBackFragmentTutorialPhoto = ivBackFragmentTutorialPhoto;
    this.ivCrossFragmentTutorialPhoto = ivCrossFragmentTutorialPhoto;
    this.tabDotsFragmentTutorialPhoto = tabDotsFragmentTutorialPhoto;
    this.vpFragmentTutorialPhoto = vpFragmentTutorialPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root that bind needs;
    // the root is added to parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tutorial_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_back_fragment_tutorial_photo;
      ImageView ivBackFragmentTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFragmentTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.iv_cross_fragment_tutorial_photo;
      ImageView ivCrossFragmentTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossFragmentTutorialPhoto == null) {
        break missingId;
      }

      // The tab row is checked before the pager, so when both are missing only the tab row id is
      // reported.
      id = R.id.tab_dots_fragment_tutorial_photo;
      TabLayout tabDotsFragmentTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tabDotsFragmentTutorialPhoto == null) {
        break missingId;
      }

      id = R.id.vp_fragment_tutorial_photo;
      ViewPager2 vpFragmentTutorialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpFragmentTutorialPhoto == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivityTutorialPhotoBinding((ConstraintLayout) rootView,
          ivBackFragmentTutorialPhoto, ivCrossFragmentTutorialPhoto, tabDotsFragmentTutorialPhoto,
          vpFragmentTutorialPhoto);
    }
    // id names the failed lookup. With iv_cross_fragment_tutorial_photo missing, the message
    // reports that id and the tab row and pager are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

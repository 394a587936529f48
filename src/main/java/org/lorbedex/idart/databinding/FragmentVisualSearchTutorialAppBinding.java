/*
 * Gives typed access to the fragment_visual_search_tutorial_app layout: a ConstraintLayout with
 * one ImageView and one TextView, held in two public final fields. Either inflate overload ends in
 * bind, which resolves both children by id before building the object. A layout lacking either
 * view makes bind throw rather than return a partly filled binding.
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

public final class FragmentVisualSearchTutorialAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVisualSearchTutorialApp;

  @NonNull
  public final TextView tvVisualSearchTutorialApp;

  private FragmentVisualSearchTutorialAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVisualSearchTutorialApp,
      @NonNull TextView tvVisualSearchTutorialApp) {
    this.rootView = rootView;
    this.ivVisualSearchTutorialApp = ivVisualSearchTutorialApp;
    this.tvVisualSearchTutorialApp = tvVisualSearchTutorialApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisualSearchTutorialAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisualSearchTutorialAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it hands back the new root rather than parent.
    View root = inflater.inflate(R.layout.fragment_visual_search_tutorial_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisualSearchTutorialAppBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. Breaking out of this block leaves that id behind for
    // the error message below.
    missingId: {
      id = R.id.iv_visual_search_tutorial_app;
      ImageView ivVisualSearchTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (ivVisualSearchTutorialApp == null) {
        break missingId;
      }

      id = R.id.tv_visual_search_tutorial_app;
      TextView tvVisualSearchTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (tvVisualSearchTutorialApp == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after both
      // children were found.
      return new FragmentVisualSearchTutorialAppBinding((ConstraintLayout) rootView,
          ivVisualSearchTutorialApp, tvVisualSearchTutorialApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

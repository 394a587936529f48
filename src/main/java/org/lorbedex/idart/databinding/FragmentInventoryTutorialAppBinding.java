/*
 * Wraps the fragment_inventory_tutorial_app layout in a holder with its root ConstraintLayout, an
 * ImageView and a TextView. inflate builds the tree from the layout and hands it to bind. bind can
 * also wrap an existing tree, looking up each child by id in turn. A holder is created only after
 * both lookups succeed, so its fields are always non-null.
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

public final class FragmentInventoryTutorialAppBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; bind casts its argument to ConstraintLayout to fill this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInventoryTutorialApp;

  @NonNull
  public final TextView tvInventoryTutorialApp;

  private FragmentInventoryTutorialAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInventoryTutorialApp, @NonNull TextView tvInventoryTutorialApp) {
    this.rootView = rootView;
    this.ivInventoryTutorialApp = ivInventoryTutorialApp;
    this.tvInventoryTutorialApp = tvInventoryTutorialApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryTutorialAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryTutorialAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root, which bind needs,
    // rather than the parent; the parent still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_inventory_tutorial_app, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryTutorialAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_inventory_tutorial_app;
      ImageView ivInventoryTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInventoryTutorialApp == null) {
        break missingId;
      }

      id = R.id.tv_inventory_tutorial_app;
      TextView tvInventoryTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryTutorialApp == null) {
        break missingId;
      }

      return new FragmentInventoryTutorialAppBinding((ConstraintLayout) rootView,
          ivInventoryTutorialApp, tvInventoryTutorialApp);
    }
    // Reached only by a break; id is the first absent child. For example, with the image present
    // and the text missing it is R.id.tv_inventory_tutorial_app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

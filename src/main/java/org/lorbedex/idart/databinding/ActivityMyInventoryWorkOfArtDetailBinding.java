/*
 * Gives typed access to the three views of the activity_my_inventory_work_of_art_detail layout: an
 * app bar, a toolbar and a FrameLayout container. inflate inflates the layout and hands the root
 * to bind. bind looks up each id in turn and aborts with the first missing one, so a returned
 * binding always holds all three views. It uses the app_bar_stolen_item and toolbar ids that
 * ActivityStolenItemBinding also uses, with its own container id.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.lorbedex.idart.R;

public final class ActivityMyInventoryWorkOfArtDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarStolenItem;

  @NonNull
  public final FrameLayout containerMyInventoryStolenItem;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMyInventoryWorkOfArtDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarStolenItem,
      @NonNull FrameLayout containerMyInventoryStolenItem, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarStolenItem = appBarStolenItem;
    this.containerMyInventoryStolenItem = containerMyInventoryStolenItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInventoryWorkOfArtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInventoryWorkOfArtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, which bind needs;
    // attaching is done afterwards only when requested.
    View root = inflater.inflate(R.layout.activity_my_inventory_work_of_art_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInventoryWorkOfArtDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.app_bar_stolen_item;
      AppBarLayout appBarStolenItem = ViewBindings.findChildViewById(rootView, id);
      if (appBarStolenItem == null) {
        break missingId;
      }

      id = R.id.container_my_inventory_stolen_item;
      FrameLayout containerMyInventoryStolenItem = ViewBindings.findChildViewById(rootView, id);
      if (containerMyInventoryStolenItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All lookups succeeded; the cast fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ActivityMyInventoryWorkOfArtDetailBinding((ConstraintLayout) rootView,
          appBarStolenItem, containerMyInventoryStolenItem, toolbar);
    }
    // id names the first lookup that failed. With the container missing, it is
    // R.id.container_my_inventory_stolen_item and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

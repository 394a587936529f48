/*
 * Binds the fragment_my_inventory layout's speed-dial button, tab strip and pager to typed fields.
 * Either inflate method builds the tree from that layout and passes its root to bind. bind looks
 * the three views up by id beneath the root in a fixed order and stops with a NullPointerException
 * naming the first id it cannot find.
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

import com.google.android.material.tabs.TabLayout;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import org.lorbedex.idart.R;

public final class FragmentMyInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FabSpeedDial comes from an external library, so the view under fab_my_inventory must be of
   * that class for the cast in bind to succeed.
   */
  @NonNull
  public final FabSpeedDial fabMyInventory;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMyInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FabSpeedDial fabMyInventory, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fabMyInventory = fabMyInventory;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root is the layout's own top view; attaching, when
    // asked for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInventoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups go in the order fab, tabs, pager, so with several views missing the earliest
      // in this order is the one reported.
      id = R.id.fab_my_inventory;
      FabSpeedDial fabMyInventory = ViewBindings.findChildViewById(rootView, id);
      if (fabMyInventory == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentMyInventoryBinding((ConstraintLayout) rootView, fabMyInventory, tabLayout,
          viewPager);
    }
    // The message carries the full resource name of the missing id, such as one ending in
    // :id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

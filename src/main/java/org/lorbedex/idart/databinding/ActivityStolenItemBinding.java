/*
 * Gives typed access to the app bar, FrameLayout container and toolbar of the activity_stolen_item
 * layout. inflate inflates the layout and passes its root to bind. bind resolves the children by
 * id in a fixed order and constructs the object only when all three are found. A failed lookup
 * ends in a NullPointerException naming that id.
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

public final class ActivityStolenItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarStolenItem;

  @NonNull
  public final FrameLayout containerStolenItem;

  @NonNull
  public final Toolbar toolbar;

  private ActivityStolenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarStolenItem, @NonNull FrameLayout containerStolenItem,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarStolenItem = appBarStolenItem;
    this.containerStolenItem = containerStolenItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStolenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStolenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind receive the layout root; the root is added to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stolen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStolenItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.app_bar_stolen_item;
      AppBarLayout appBarStolenItem = ViewBindings.findChildViewById(rootView, id);
      if (appBarStolenItem == null) {
        break missingId;
      }

      id = R.id.container_stolen_item;
      FrameLayout containerStolenItem = ViewBindings.findChildViewById(rootView, id);
      if (containerStolenItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup succeeded; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new ActivityStolenItemBinding((ConstraintLayout) rootView, appBarStolenItem,
          containerStolenItem, toolbar);
    }
    // id holds the first missing view. If both the container and toolbar are missing, only
    // container_stolen_item is reported, because the container is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

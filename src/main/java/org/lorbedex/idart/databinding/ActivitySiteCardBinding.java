/*
 * Exposes the app bar, toolbar and FrameLayout container of the activity_site_card layout as typed
 * fields. inflate inflates the layout and forwards the root to bind. bind finds each child by id
 * and builds the object only if every one exists, so no field of an instance is null.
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

public final class ActivitySiteCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarSiteCard;

  @NonNull
  public final FrameLayout containerSiteCard;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySiteCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarSiteCard, @NonNull FrameLayout containerSiteCard,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarSiteCard = appBarSiteCard;
    this.containerSiteCard = containerSiteCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiteCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind expects;
    // attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_site_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySiteCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.app_bar_site_card;
      AppBarLayout appBarSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (appBarSiteCard == null) {
        break missingId;
      }

      id = R.id.container_site_card;
      FrameLayout containerSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (containerSiteCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivitySiteCardBinding((ConstraintLayout) rootView, appBarSiteCard,
          containerSiteCard, toolbar);
    }
    // id still names the failed lookup. If app_bar_site_card is missing, the message names it and
    // no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

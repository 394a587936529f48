/*
 * Wraps the activity_main layout in typed view references. inflate inflates the layout without
 * attaching it and passes the root to bind. bind resolves each child id in a fixed order and calls
 * the private constructor only after all of them are found, so every field in an instance is
 * non-null. clMainActivity is not looked up: it is the root view itself, so clMainActivity and
 * getRoot() return the same object.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.lorbedex.idart.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clMainActivity;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvIsConnected;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout clMainActivity, @NonNull FrameLayout container,
      @NonNull BottomNavigationView navigation, @NonNull Toolbar toolbar,
      @NonNull TextView tvIsConnected) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clMainActivity = clMainActivity;
    this.container = container;
    this.navigation = navigation;
    this.toolbar = toolbar;
    this.tvIsConnected = tvIsConnected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root, not the parent; the root is
    // added to the parent by hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root needs no lookup and is used directly as clMainActivity. A root that is not a
      // ConstraintLayout throws ClassCastException here, after app_bar has been found but before
      // container is checked.
      ConstraintLayout clMainActivity = (ConstraintLayout) rootView;

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_is_connected;
      TextView tvIsConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvIsConnected == null) {
        break missingId;
      }

      // The first and third arguments are the same root object.
      return new ActivityMainBinding((ConstraintLayout) rootView, appBar, clMainActivity, container,
          navigation, toolbar, tvIsConnected);
    }
    // If navigation is missing, id is R.id.navigation at this point and the message names that
    // entry; toolbar and tv_is_connected are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

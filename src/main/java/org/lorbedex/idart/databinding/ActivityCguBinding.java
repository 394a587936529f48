/*
 * Holds typed references to the views of the activity_cgu layout, so callers use fields instead of
 * repeated id lookups. Either inflate overload inflates the layout and passes its root to bind.
 * bind can also be called on a view tree that already exists. It finds each required child by id
 * and only then calls the private constructor, so an instance either has all six child views or is
 * never created. The layout root must be a ConstraintLayout, or the cast in bind throws.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import org.lorbedex.idart.R;

public final class ActivityCguBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAcceptCgu;

  @NonNull
  public final CheckBox checkboxCgu;

  @NonNull
  public final NestedScrollView scrollcgu;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCguText;

  private ActivityCguBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnAcceptCgu, @NonNull CheckBox checkboxCgu,
      @NonNull NestedScrollView scrollcgu, @NonNull Toolbar toolbar, @NonNull TextView tvCguText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAcceptCgu = btnAcceptCgu;
    this.checkboxCgu = checkboxCgu;
    this.scrollcgu = scrollcgu;
    this.toolbar = toolbar;
    this.tvCguText = tvCguText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCguBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching by
    // hand below keeps root as the layout root itself, rather than the parent that LayoutInflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.activity_cgu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCguBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_accept_cgu;
      MaterialButton btnAcceptCgu = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptCgu == null) {
        break missingId;
      }

      id = R.id.checkbox_cgu;
      CheckBox checkboxCgu = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCgu == null) {
        break missingId;
      }

      id = R.id.scrollcgu;
      NestedScrollView scrollcgu = ViewBindings.findChildViewById(rootView, id);
      if (scrollcgu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cgu_text;
      TextView tvCguText = ViewBindings.findChildViewById(rootView, id);
      if (tvCguText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityCguBinding((ConstraintLayout) rootView, appBar, btnAcceptCgu, checkboxCgu,
          scrollcgu, toolbar, tvCguText);
    }
    // Here id still holds the lookup that failed. If checkbox_cgu and toolbar are both absent, the
    // break at checkbox_cgu leaves id as R.id.checkbox_cgu, so only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

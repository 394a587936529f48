/*
 * Wraps the view tree of the fragment_export_tutorial_app layout in a typed holder with its root
 * ConstraintLayout, one ImageView and one TextView. Both inflate overloads build the tree from
 * that layout and pass its root to bind. bind looks up each child by id and reaches the private
 * constructor only when every lookup succeeds, so each instance has all three fields set. Callers
 * then read the public final fields instead of searching the tree again.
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

public final class FragmentExportTutorialAppBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExportTutorialApp;

  @NonNull
  public final TextView tvExportTutorialApp;

  private FragmentExportTutorialAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExportTutorialApp, @NonNull TextView tvExportTutorialApp) {
    this.rootView = rootView;
    this.ivExportTutorialApp = ivExportTutorialApp;
    this.tvExportTutorialApp = tvExportTutorialApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportTutorialAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated with no parent to supply layout parameters, and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportTutorialAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it would return the parent
    // rather than the layout's root; the parent still supplies layout parameters, and the attach
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_export_tutorial_app, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportTutorialAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_export_tutorial_app;
      ImageView ivExportTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (ivExportTutorialApp == null) {
        break missingId;
      }

      id = R.id.tv_export_tutorial_app;
      TextView tvExportTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (tvExportTutorialApp == null) {
        break missingId;
      }

      return new FragmentExportTutorialAppBinding((ConstraintLayout) rootView, ivExportTutorialApp,
          tvExportTutorialApp);
    }
    // Reached only through a break, with id holding the first id not found; for example, with the
    // image present but the text absent, id is R.id.tv_export_tutorial_app and its full resource
    // name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

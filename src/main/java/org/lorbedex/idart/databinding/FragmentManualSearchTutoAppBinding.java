/*
 * Binds the fragment_manual_search_tuto_app layout's image and text views to typed fields. Either
 * inflate method builds the tree and passes its root to bind. bind finds both views beneath the
 * root and fails with a NullPointerException naming the first id it cannot find.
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

public final class FragmentManualSearchTutoAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivManualSearchTutorialApp;

  @NonNull
  public final TextView tvManualSearchTutorialApp;

  /**
   * Private, so bind is the only way to create an instance, and both views are non-null by then.
   */
  private FragmentManualSearchTutoAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivManualSearchTutorialApp,
      @NonNull TextView tvManualSearchTutorialApp) {
    this.rootView = rootView;
    this.ivManualSearchTutorialApp = ivManualSearchTutorialApp;
    this.tvManualSearchTutorialApp = tvManualSearchTutorialApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualSearchTutoAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualSearchTutoAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root stays the layout's top view; a true attachToParent
    // with a null parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.fragment_manual_search_tuto_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualSearchTutoAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looks only below rootView, and finds nothing when rootView is not a ViewGroup, so that
      // case is reported under this first id.
      id = R.id.iv_manual_search_tutorial_app;
      ImageView ivManualSearchTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (ivManualSearchTutorialApp == null) {
        break missingId;
      }

      id = R.id.tv_manual_search_tutorial_app;
      TextView tvManualSearchTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (tvManualSearchTutorialApp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentManualSearchTutoAppBinding((ConstraintLayout) rootView,
          ivManualSearchTutorialApp, tvManualSearchTutorialApp);
    }
    // Turns the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_first_tutorial_app layout to a holder with its root ConstraintLayout, a
 * MaterialButton, an ImageView and two TextViews, one for a title and one for a description.
 * inflate creates the tree from the layout and delegates to bind, and bind is also usable on a
 * tree that was inflated elsewhere. bind checks the four children by id, one after another, and
 * throws naming the first one absent. Only a fully resolved lookup reaches the constructor, so no
 * field of a returned holder is null.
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

import com.google.android.material.button.MaterialButton;

import org.lorbedex.idart.R;

public final class FragmentFirstTutorialAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bNextFirstTutorialApp;

  @NonNull
  public final ImageView ivFirstTutorialApp;

  @NonNull
  public final TextView tvDescriptionFirstTutorialApp;

  @NonNull
  public final TextView tvTitleFirstTutorialApp;

  /**
   * Private; the only caller is bind, after all four children have been found.
   */
  private FragmentFirstTutorialAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bNextFirstTutorialApp, @NonNull ImageView ivFirstTutorialApp,
      @NonNull TextView tvDescriptionFirstTutorialApp, @NonNull TextView tvTitleFirstTutorialApp) {
    this.rootView = rootView;
    this.bNextFirstTutorialApp = bNextFirstTutorialApp;
    this.ivFirstTutorialApp = ivFirstTutorialApp;
    this.tvDescriptionFirstTutorialApp = tvDescriptionFirstTutorialApp;
    this.tvTitleFirstTutorialApp = tvTitleFirstTutorialApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstTutorialAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstTutorialAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachment is requested, so that root is the
    // layout's own top view and bind gets a view it can cast. Passing parent still lets the root's
    // layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.fragment_first_tutorial_app, parent, false);
    if (attachToParent) {
      // Callers that pass true must also pass a non-null parent; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstTutorialAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order here (button, image, description, title) decides which id is reported when more
      // than one is missing.
      id = R.id.b_next_first_tutorial_app;
      MaterialButton bNextFirstTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (bNextFirstTutorialApp == null) {
        break missingId;
      }

      id = R.id.iv_first_tutorial_app;
      ImageView ivFirstTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTutorialApp == null) {
        break missingId;
      }

      id = R.id.tv_description_first_tutorial_app;
      TextView tvDescriptionFirstTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFirstTutorialApp == null) {
        break missingId;
      }

      id = R.id.tv_title_first_tutorial_app;
      TextView tvTitleFirstTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirstTutorialApp == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type raises ClassCastException
      // rather than the NullPointerException below.
      return new FragmentFirstTutorialAppBinding((ConstraintLayout) rootView,
          bNextFirstTutorialApp, ivFirstTutorialApp, tvDescriptionFirstTutorialApp,
          tvTitleFirstTutorialApp);
    }
    // Example: with the button and image found but the description absent, id is
    // R.id.tv_description_first_tutorial_app, and the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tutorial site card layout: an image, a title, a description and a button, each found
 * by id under a ConstraintLayout root. inflate builds the view tree and passes its root to bind.
 * bind checks the four views in order and throws, naming the first id it cannot find. Otherwise it
 * returns an immutable holder whose getRoot is that root.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class FragmentSiteCardTutorialAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSiteCardTutorialApp;

  @NonNull
  public final TextView tvDescriptionSiteCardTutorialApp;

  /**
   * This field is declared and looked up as a Button despite its tv prefix. The view with this id
   * in the layout must therefore be a Button or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final Button tvInfoSiteCardTutorialApp;

  @NonNull
  public final TextView tvTitleSiteCardTutorialApp;

  private FragmentSiteCardTutorialAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSiteCardTutorialApp,
      @NonNull TextView tvDescriptionSiteCardTutorialApp,
      @NonNull Button tvInfoSiteCardTutorialApp,
      @NonNull TextView tvTitleSiteCardTutorialApp) {
    this.rootView = rootView;
    this.ivSiteCardTutorialApp = ivSiteCardTutorialApp;
    this.tvDescriptionSiteCardTutorialApp = tvDescriptionSiteCardTutorialApp;
    this.tvInfoSiteCardTutorialApp = tvInfoSiteCardTutorialApp;
    this.tvTitleSiteCardTutorialApp = tvTitleSiteCardTutorialApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteCardTutorialAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere, and the caller must place getRoot into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteCardTutorialAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and attached by hand only when asked; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_site_card_tutorial_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteCardTutorialAppBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so after a break the throw below reports exactly the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.iv_site_card_tutorial_app;
      ImageView ivSiteCardTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteCardTutorialApp == null) {
        break missingId;
      }

      id = R.id.tv_description_site_card_tutorial_app;
      TextView tvDescriptionSiteCardTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionSiteCardTutorialApp == null) {
        break missingId;
      }

      id = R.id.tv_info_site_card_tutorial_app;
      Button tvInfoSiteCardTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSiteCardTutorialApp == null) {
        break missingId;
      }

      id = R.id.tv_title_site_card_tutorial_app;
      TextView tvTitleSiteCardTutorialApp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSiteCardTutorialApp == null) {
        break missingId;
      }

      // The root is cast here without any lookup. A root of another type fails with
      // ClassCastException, but only after all four child checks have passed.
      return new FragmentSiteCardTutorialAppBinding((ConstraintLayout) rootView,
          ivSiteCardTutorialApp, tvDescriptionSiteCardTutorialApp, tvInfoSiteCardTutorialApp,
          tvTitleSiteCardTutorialApp);
    }
    // The numeric id becomes its resource name, so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

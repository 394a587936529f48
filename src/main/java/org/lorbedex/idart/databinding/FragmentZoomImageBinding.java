/*
 * Exposes the single HackyScaleViewPager of the fragment_zoom_image layout as vpZoomImages, under
 * a ConstraintLayout root. Both inflate overloads end in bind, which looks up the pager among the
 * root's descendants. If the pager is absent, bind throws with its resource name.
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

import org.lorbedex.idart.R;
import org.lorbedex.idart.app.presentation.HackyScaleViewPager;

public final class FragmentZoomImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HackyScaleViewPager vpZoomImages;

  private FragmentZoomImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull HackyScaleViewPager vpZoomImages) {
    this.rootView = rootView;
    this.vpZoomImages = vpZoomImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so this call returns the inflated root, not parent.
    View root = inflater.inflate(R.layout.fragment_zoom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoomImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_zoom_images;
      // findChildViewById searches below rootView, so the root itself can never match this id. The
      // found view must also be a HackyScaleViewPager, or this assignment throws
      // ClassCastException.
      HackyScaleViewPager vpZoomImages = ViewBindings.findChildViewById(rootView, id);
      if (vpZoomImages == null) {
        break missingId;
      }

      return new FragmentZoomImageBinding((ConstraintLayout) rootView, vpZoomImages);
    }
    // With only one lookup, any break here means vp_zoom_images was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

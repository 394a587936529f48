/*
 * Holds typed references to the fragment_visual_search layout: an ImageView, a RecyclerView and a
 * MaterialButton inside a ConstraintLayout root. The short inflate overload delegates to the
 * three-argument one, which inflates, optionally attaches to parent, then calls bind. The object
 * is created only after every child has been found, so none of the public fields is null.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.lorbedex.idart.R;

public final class FragmentVisualSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton searchButton;

  private FragmentVisualSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton searchButton) {
    this.rootView = rootView;
    this.image = image;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisualSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisualSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent. When attachToParent is
    // true, the root is added to parent in a separate step.
    View root = inflater.inflate(R.layout.fragment_visual_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisualSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, recyclerView, searchButton. If several views are absent, the
    // error names the first of them.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new FragmentVisualSearchBinding((ConstraintLayout) rootView, image, recyclerView,
          searchButton);
    }
    // Reached only through a break, while id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

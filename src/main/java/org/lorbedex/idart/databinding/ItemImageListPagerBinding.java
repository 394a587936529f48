/*
 * Holds typed references to the delete button, image and progress bar of the item_image_list_pager
 * layout, whose root is a FrameLayout. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by ID in a fixed order, then either builds the binding or throws
 * naming the first ID it could not find. All fields are final and set once in the private
 * constructor.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class ItemImageListPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ibDeleteImageListPager;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  private ItemImageListPagerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton ibDeleteImageListPager, @NonNull ImageView image,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ibDeleteImageListPager = ibDeleteImageListPager;
    this.image = image;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageListPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageListPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching. Attaching is then done by addView only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_image_list_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageListPagerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, if the button and image are found but the progress bar is not, the message names
    // the resource of R.id.progressBar.
    missingId: {
      id = R.id.ib_delete_image_list_pager;
      ImageButton ibDeleteImageListPager = ViewBindings.findChildViewById(rootView, id);
      if (ibDeleteImageListPager == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast expects the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemImageListPagerBinding((FrameLayout) rootView, ibDeleteImageListPager, image,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

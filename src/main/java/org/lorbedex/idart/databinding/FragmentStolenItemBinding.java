/*
 * Binds the stolen item layout: a list of images, a progress bar, a connection indicator, and a
 * no-content state made of an image, title, body text and a ConstraintLayout Group. bind first
 * takes the root itself as the clStolenItem view, then looks up the other seven views by id in a
 * fixed order. It throws, naming the first one that is absent. The inflate methods create the view
 * tree and pass its root to bind. The returned holder is immutable, and getRoot gives back the
 * same root.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class FragmentStolenItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by bind with the root view itself, so this field and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout clStolenItem;

  @NonNull
  public final Group groupNoContentStolenItems;

  @NonNull
  public final ImageView ivIsConnected;

  @NonNull
  public final ImageView ivNoContentStolenItems;

  @NonNull
  public final ProgressBar progressBarStolenItems;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvBodyNoContentStolenItems;

  @NonNull
  public final TextView tvTitleNoContentStolenItems;

  private FragmentStolenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStolenItem, @NonNull Group groupNoContentStolenItems,
      @NonNull ImageView ivIsConnected, @NonNull ImageView ivNoContentStolenItems,
      @NonNull ProgressBar progressBarStolenItems, @NonNull RecyclerView rvImages,
      @NonNull TextView tvBodyNoContentStolenItems, @NonNull TextView tvTitleNoContentStolenItems) {
    this.rootView = rootView;
    this.clStolenItem = clStolenItem;
    this.groupNoContentStolenItems = groupNoContentStolenItems;
    this.ivIsConnected = ivIsConnected;
    this.ivNoContentStolenItems = ivNoContentStolenItems;
    this.progressBarStolenItems = progressBarStolenItems;
    this.rvImages = rvImages;
    this.tvBodyNoContentStolenItems = tvBodyNoContentStolenItems;
    this.tvTitleNoContentStolenItems = tvTitleNoContentStolenItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStolenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStolenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. Attaching is done by hand below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stolen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStolenItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id whose view was missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException, before any missing child could be reported.
      ConstraintLayout clStolenItem = (ConstraintLayout) rootView;

      id = R.id.group_no_content_stolen_items;
      Group groupNoContentStolenItems = ViewBindings.findChildViewById(rootView, id);
      if (groupNoContentStolenItems == null) {
        break missingId;
      }

      id = R.id.iv_is_connected;
      ImageView ivIsConnected = ViewBindings.findChildViewById(rootView, id);
      if (ivIsConnected == null) {
        break missingId;
      }

      id = R.id.iv_no_content_stolen_items;
      ImageView ivNoContentStolenItems = ViewBindings.findChildViewById(rootView, id);
      if (ivNoContentStolenItems == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the snake_case ids around it, and the layout must
      // use the same name.
      id = R.id.progressBarStolenItems;
      ProgressBar progressBarStolenItems = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStolenItems == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_body_no_content_stolen_items;
      TextView tvBodyNoContentStolenItems = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyNoContentStolenItems == null) {
        break missingId;
      }

      id = R.id.tv_title_no_content_stolen_items;
      TextView tvTitleNoContentStolenItems = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoContentStolenItems == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast again for the private
      // field, so it and clStolenItem hold the same object.
      return new FragmentStolenItemBinding((ConstraintLayout) rootView, clStolenItem,
          groupNoContentStolenItems, ivIsConnected, ivNoContentStolenItems, progressBarStolenItems,
          rvImages, tvBodyNoContentStolenItems, tvTitleNoContentStolenItems);
    }
    // Looks up the resource name of the failing id for the message; an id unknown to these
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

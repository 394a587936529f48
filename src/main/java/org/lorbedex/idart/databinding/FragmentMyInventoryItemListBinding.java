/*
 * Gives typed access to the views of the fragment_my_inventory_item_list layout. Both inflate
 * overloads build the view tree and pass its root to bind, which finds five required children by
 * id and hands them, with the root, to the private constructor. Because bind is the only way to
 * get an instance, a layout lacking any of those ids fails right away with a NullPointerException
 * that names the id.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class FragmentMyInventoryItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so setting it
   * here shows or hides those views together.
   */
  @NonNull
  public final Group groupNoContentInventoryItem;

  @NonNull
  public final ImageView ivNoContentInventoryItem;

  @NonNull
  public final RecyclerView rvItemImages;

  @NonNull
  public final TextView tvBodyNoContentInventoryItem;

  @NonNull
  public final TextView tvTitleNoContentInventoryItem;

  private FragmentMyInventoryItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoContentInventoryItem, @NonNull ImageView ivNoContentInventoryItem,
      @NonNull RecyclerView rvItemImages, @NonNull TextView tvBodyNoContentInventoryItem,
      @NonNull TextView tvTitleNoContentInventoryItem) {
    this.rootView = rootView;
    this.groupNoContentInventoryItem = groupNoContentInventoryItem;
    this.ivNoContentInventoryItem = ivNoContentInventoryItem;
    this.rvItemImages = rvItemImages;
    this.tvBodyNoContentInventoryItem = tvBodyNoContentInventoryItem;
    this.tvTitleNoContentInventoryItem = tvTitleNoContentInventoryItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to resolve the root's layout_*
   * attributes against; the caller must attach and size the view.
   */
  @NonNull
  public static FragmentMyInventoryItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attachToParent false and the root is then added by hand, so the
   * parent only supplies layout params during inflation. Passing true requires a non-null parent,
   * because parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentMyInventoryItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_inventory_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup breaks out of the labeled block with id still set to that view. Only
   * after all five succeed is rootView cast to ConstraintLayout, which throws ClassCastException
   * for any other root type.
   */
  @NonNull
  public static FragmentMyInventoryItemListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.group_no_content_inventory_item;
      Group groupNoContentInventoryItem = ViewBindings.findChildViewById(rootView, id);
      if (groupNoContentInventoryItem == null) {
        break missingId;
      }

      id = R.id.iv_no_content_inventory_item;
      ImageView ivNoContentInventoryItem = ViewBindings.findChildViewById(rootView, id);
      if (ivNoContentInventoryItem == null) {
        break missingId;
      }

      id = R.id.rv_item_images;
      RecyclerView rvItemImages = ViewBindings.findChildViewById(rootView, id);
      if (rvItemImages == null) {
        break missingId;
      }

      id = R.id.tv_body_no_content_inventory_item;
      TextView tvBodyNoContentInventoryItem = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyNoContentInventoryItem == null) {
        break missingId;
      }

      id = R.id.tv_title_no_content_inventory_item;
      TextView tvTitleNoContentInventoryItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoContentInventoryItem == null) {
        break missingId;
      }

      return new FragmentMyInventoryItemListBinding((ConstraintLayout) rootView,
          groupNoContentInventoryItem, ivNoContentInventoryItem, rvItemImages,
          tvBodyNoContentInventoryItem, tvTitleNoContentInventoryItem);
    }
    // For example, if the group and the image are found but rv_item_images is not, the third check
    // breaks out. The message then ends with id/rv_item_images, the name getResourceName returns
    // for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the item_artwork_tag_list_group layout to public final fields: a ConstraintLayout root with
 * an add ImageView, two ChipGroups, a HorizontalScrollView and a TextView. The root is exposed
 * twice, through getRoot and as itemArtworkTagListGroupContainer. Both inflate overloads end in
 * bind, which resolves the five children in a fixed order. It throws with the first missing one's
 * resource name, so nothing is built until all five are found.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import org.lorbedex.idart.R;

public final class ItemArtworkTagListGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ChipGroup chipGroupObjectType;

  @NonNull
  public final HorizontalScrollView chipGroupObjectTypeScrollView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout itemArtworkTagListGroupContainer;

  @NonNull
  public final TextView textView;

  private ItemArtworkTagListGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImage, @NonNull ChipGroup chipGroup,
      @NonNull ChipGroup chipGroupObjectType,
      @NonNull HorizontalScrollView chipGroupObjectTypeScrollView,
      @NonNull ConstraintLayout itemArtworkTagListGroupContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.chipGroup = chipGroup;
    this.chipGroupObjectType = chipGroupObjectType;
    this.chipGroupObjectTypeScrollView = chipGroupObjectTypeScrollView;
    this.itemArtworkTagListGroupContainer = itemArtworkTagListGroupContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtworkTagListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtworkTagListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, which bind requires. Attaching to
    // parent, if asked for, follows as a separate addView.
    View root = inflater.inflate(R.layout.item_artwork_tag_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtworkTagListGroupBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order addImage, chipGroup, chipGroup_object_type,
    // chipGroup_object_type_scroll_view, textView. For example, if both chip groups are absent,
    // the error names chipGroup.
    missingId: {
      id = R.id.addImage;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipGroup_object_type;
      ChipGroup chipGroupObjectType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupObjectType == null) {
        break missingId;
      }

      id = R.id.chipGroup_object_type_scroll_view;
      HorizontalScrollView chipGroupObjectTypeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupObjectTypeScrollView == null) {
        break missingId;
      }

      // findChildViewById searches only the children of the root, so the root cannot be found by
      // id and is taken directly. id is not changed here, and a root that is not a
      // ConstraintLayout throws ClassCastException at this line.
      ConstraintLayout itemArtworkTagListGroupContainer = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemArtworkTagListGroupBinding((ConstraintLayout) rootView, addImage, chipGroup,
          chipGroupObjectType, chipGroupObjectTypeScrollView, itemArtworkTagListGroupContainer,
          textView);
    }
    // getResourceName yields the package:id/entry form, so a missing text view appears as a name
    // ending in id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_image_list layout to public final fields: a CardView holding a thumbnail
 * ImageView, three TextViews, a constraint Group and a background View. The card root is exposed
 * both by getRoot and as cardView. Both inflate overloads end in bind, which resolves the six
 * children in a fixed order. It throws with the first missing one's resource name, so the binding
 * exists only when all six are present.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class ItemImageListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView; it is cast from the root, not looked up.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvCountry2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewTitleBackground;

  private ItemImageListBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull Group groupTitle, @NonNull ImageView ivThumbnail, @NonNull TextView tvCountry2,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull View viewTitleBackground) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.groupTitle = groupTitle;
    this.ivThumbnail = ivThumbnail;
    this.tvCountry2 = tvCountry2;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewTitleBackground = viewTitleBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card itself, the view bind needs; adding it to
    // parent is a separate step.
    View root = inflater.inflate(R.layout.item_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root because findChildViewById searches only below it. This cast runs
      // before id is first assigned, so a root that is not a CardView throws ClassCastException
      // rather than reaching the message path.
      CardView cardView = (CardView) rootView;

      id = R.id.group_title;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_country2;
      TextView tvCountry2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_title_background;
      // Declared as plain View, so a view of any type with this id is accepted.
      View viewTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBackground == null) {
        break missingId;
      }

      return new ItemImageListBinding((CardView) rootView, cardView, groupTitle, ivThumbnail,
          tvCountry2, tvTitle, tvType, viewTitleBackground);
    }
    // id is the last one assigned. For example, it is the view_title_background id if only that
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

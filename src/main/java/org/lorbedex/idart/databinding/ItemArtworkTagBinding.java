/*
 * Wires the item_artwork_tag layout to three typed fields under a ConstraintLayout root: an arrow
 * ImageView, an ArtworkTagChoiceCheckbox and a title TextView. Either inflate overload leads to
 * bind. bind returns only after all three children are found, and otherwise throws with the
 * missing view's resource name. Holders reach the row through getRoot and its children through the
 * public fields.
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
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceCheckbox;

public final class ItemArtworkTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView artworkTagArrow;

  @NonNull
  public final ArtworkTagChoiceCheckbox artworkTagCheckbox;

  @NonNull
  public final TextView artworkTagTitle;

  private ItemArtworkTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView artworkTagArrow,
      @NonNull ArtworkTagChoiceCheckbox artworkTagCheckbox, @NonNull TextView artworkTagTitle) {
    this.rootView = rootView;
    this.artworkTagArrow = artworkTagArrow;
    this.artworkTagCheckbox = artworkTagCheckbox;
    this.artworkTagTitle = artworkTagTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtworkTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtworkTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so it returns the item root. With attachToParent true, the root
    // is added to parent next.
    View root = inflater.inflate(R.layout.item_artwork_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtworkTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artworkTagArrow;
      ImageView artworkTagArrow = ViewBindings.findChildViewById(rootView, id);
      if (artworkTagArrow == null) {
        break missingId;
      }

      id = R.id.artworkTagCheckbox;
      // The view with this id must be an ArtworkTagChoiceCheckbox, otherwise the implicit cast in
      // this assignment throws ClassCastException.
      ArtworkTagChoiceCheckbox artworkTagCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (artworkTagCheckbox == null) {
        break missingId;
      }

      id = R.id.artworkTagTitle;
      TextView artworkTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (artworkTagTitle == null) {
        break missingId;
      }

      return new ItemArtworkTagBinding((ConstraintLayout) rootView, artworkTagArrow,
          artworkTagCheckbox, artworkTagTitle);
    }
    // id holds whichever of artworkTagArrow, artworkTagCheckbox or artworkTagTitle was checked
    // last, that is, the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the artwork-tag-choice layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind finds eight required child views by id in a fixed order and stores
 * them in final public fields. Any missing id ends bind with an exception naming that id, so a
 * returned binding always has every field set.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import org.lorbedex.idart.R;

public final class FragmentArtworkTagChoiceBinding implements ViewBinding {
  /**
   * No public field duplicates the root here; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton artworkTagChoiceBackButton;

  @NonNull
  public final TextView artworkTagChoiceCurrentArtworkTag;

  @NonNull
  public final RecyclerView artworkTagChoiceList;

  @NonNull
  public final ChipGroup artworkTagChoiceSelectedChipGroup;

  @NonNull
  public final HorizontalScrollView artworkTagChoiceSelectedContainer;

  @NonNull
  public final TextView artworkTagChoiceSelectedTitle;

  @NonNull
  public final TextView artworkTagChoiceTitle;

  @NonNull
  public final MaterialButton artworkTagChoiceValidateButton;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private FragmentArtworkTagChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton artworkTagChoiceBackButton,
      @NonNull TextView artworkTagChoiceCurrentArtworkTag,
      @NonNull RecyclerView artworkTagChoiceList,
      @NonNull ChipGroup artworkTagChoiceSelectedChipGroup,
      @NonNull HorizontalScrollView artworkTagChoiceSelectedContainer,
      @NonNull TextView artworkTagChoiceSelectedTitle, @NonNull TextView artworkTagChoiceTitle,
      @NonNull MaterialButton artworkTagChoiceValidateButton) {
    this.rootView = rootView;
    this.artworkTagChoiceBackButton = artworkTagChoiceBackButton;
    this.artworkTagChoiceCurrentArtworkTag = artworkTagChoiceCurrentArtworkTag;
    this.artworkTagChoiceList = artworkTagChoiceList;
    this.artworkTagChoiceSelectedChipGroup = artworkTagChoiceSelectedChipGroup;
    this.artworkTagChoiceSelectedContainer = artworkTagChoiceSelectedContainer;
    this.artworkTagChoiceSelectedTitle = artworkTagChoiceSelectedTitle;
    this.artworkTagChoiceTitle = artworkTagChoiceTitle;
    this.artworkTagChoiceValidateButton = artworkTagChoiceValidateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtworkTagChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root element in XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtworkTagChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root; a given parent only supplies layout params
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_artwork_tag_choice, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtworkTagChoiceBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the throw names the first missing view. For example, if
    // artworkTagChoiceList is absent, the back button and current tag checks pass, then the list
    // lookup returns null and the error names that id.
    int id;
    missingId: {
      id = R.id.artworkTagChoiceBackButton;
      ImageButton artworkTagChoiceBackButton = ViewBindings.findChildViewById(rootView, id);
      if (artworkTagChoiceBackButton == null) {
        break missingId;
      }

      id = R.id.artworkTagChoiceCurrentArtworkTag;
      TextView artworkTagChoiceCurrentArtworkTag = ViewBindings.findChildViewById(rootView, id);
      if (artworkTagChoiceCurrentArtworkTag == null) {
        break missingId;
      }

      id = R.id.artworkTagChoiceList;
      RecyclerView artworkTagChoiceList = ViewBindings.findChildViewById(rootView, id);
      if (artworkTagChoiceList == null) {
        break missingId;
      }

      id = R.id.artworkTagChoiceSelectedChipGroup;
      ChipGroup artworkTagChoiceSelectedChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (artworkTagChoiceSelectedChipGroup == null) {
        break missingId;
      }

      id = R.id.artworkTagChoiceSelectedContainer;
      // The chip group and this container are looked up separately from rootView, so bind does not
      // check that one sits inside the other.
      HorizontalScrollView artworkTagChoiceSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (artworkTagChoiceSelectedContainer == null) {
        break missingId;
      }

      id = R.id.artworkTagChoiceSelectedTitle;
      TextView artworkTagChoiceSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (artworkTagChoiceSelectedTitle == null) {
        break missingId;
      }

      id = R.id.artworkTagChoiceTitle;
      TextView artworkTagChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (artworkTagChoiceTitle == null) {
        break missingId;
      }

      id = R.id.artworkTagChoiceValidateButton;
      MaterialButton artworkTagChoiceValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (artworkTagChoiceValidateButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise ClassCastException is
      // thrown here, after all lookups have already passed.
      return new FragmentArtworkTagChoiceBinding((ConstraintLayout) rootView,
          artworkTagChoiceBackButton, artworkTagChoiceCurrentArtworkTag, artworkTagChoiceList,
          artworkTagChoiceSelectedChipGroup, artworkTagChoiceSelectedContainer,
          artworkTagChoiceSelectedTitle, artworkTagChoiceTitle, artworkTagChoiceValidateButton);
    }
    // getResourceName gives the full package:type/entry name, such as
    // org.lorbedex.idart:id/artworkTagChoiceValidateButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

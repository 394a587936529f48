/*
 * Binds the views of the fragment_manual_search layout to typed final fields, so callers can reach
 * each widget without their own id lookups. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind looks up every required view by resource id beneath the
 * root and passes them all to the private constructor. The first view it cannot find stops the
 * lookups and raises a NullPointerException naming that id, so an object exists only when every
 * view was found. The object then holds references into that one tree, and getRoot returns the
 * tree's top ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import org.lorbedex.idart.R;
import org.lorbedex.idart.app.presentation.CustomEditText;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view that was present when the object was built; the fields are final and never reassigned
 * afterwards.
 */
public final class FragmentManualSearchBinding implements ViewBinding {
  /**
   * Top of the bound tree, exposed only through getRoot; bind fills it with the same object it
   * also casts into firstConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bCountry;

  @NonNull
  public final ImageView bDescription;

  @NonNull
  public final ImageView bMaterial;

  @NonNull
  public final ImageView bMedium;

  @NonNull
  public final ImageView bObjectType;

  /**
   * Unlike the other b-prefixed fields this one is a MaterialButton, so the view under b_search
   * must be a MaterialButton or a subclass for bind to succeed.
   */
  @NonNull
  public final MaterialButton bSearch;

  @NonNull
  public final ImageView bShape;

  @NonNull
  public final ImageView bSignature;

  @NonNull
  public final ChipGroup chipGroupCountry;

  @NonNull
  public final ChipGroup chipGroupDescription;

  @NonNull
  public final ChipGroup chipGroupMaterial;

  @NonNull
  public final ChipGroup chipGroupMedium;

  @NonNull
  public final ChipGroup chipGroupObjectType;

  /**
   * Found by its own id, separately from chipGroupObjectType; bind does not check how the two are
   * nested.
   */
  @NonNull
  public final HorizontalScrollView chipGroupObjectTypeScrollView;

  @NonNull
  public final ChipGroup chipGroupShape;

  @NonNull
  public final ChipGroup chipGroupSignatureState;

  /**
   * The four edit fields use the app's CustomEditText class, so the views under these ids must be
   * of that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomEditText etInformationsAuthorArtist;

  @NonNull
  public final CustomEditText etInformationsTitle;

  @NonNull
  public final CustomEditText etSignatureLocation;

  @NonNull
  public final CustomEditText etSignatureText;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on
   * these fields can show or hide several views at once.
   */
  @NonNull
  public final Group groupCountry;

  @NonNull
  public final Group groupDescription;

  @NonNull
  public final Group groupMaterial;

  @NonNull
  public final Group groupMedium;

  @NonNull
  public final Group groupObjectType;

  @NonNull
  public final Group groupShape;

  @NonNull
  public final Group groupSignature;

  /**
   * Only located here; no adapter is attached by this class.
   */
  @NonNull
  public final RecyclerView rvSignaturePosition;

  /**
   * Found by a child lookup, so this scroll view is a descendant of the root and not the root
   * itself.
   */
  @NonNull
  public final NestedScrollView scrollManualSearch;

  /**
   * Looked up independently of the CustomEditText fields; bind does not check that any edit text
   * sits inside one of these layouts.
   */
  @NonNull
  public final TextInputLayout tilInformationsAuthorArtist;

  @NonNull
  public final TextInputLayout tilInformationsTitle;

  @NonNull
  public final TextInputLayout tilSignatureLocation;

  @NonNull
  public final TextInputLayout tilSignatureText;

  @NonNull
  public final TextView tvCountryManual;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMarkingTitle;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvMedium;

  @NonNull
  public final TextView tvObjectType;

  @NonNull
  public final TextView tvShape;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvSignaturePosition;

  @NonNull
  public final TextView tvSignatureState;

  /**
   * Private so that bind is the only way in; every argument has already been null-checked there,
   * and the order here must match the argument order of the call in bind.
   */
  private FragmentManualSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bCountry,
      @NonNull ImageView bDescription, @NonNull ImageView bMaterial, @NonNull ImageView bMedium,
      @NonNull ImageView bObjectType, @NonNull MaterialButton bSearch, @NonNull ImageView bShape,
      @NonNull ImageView bSignature, @NonNull ChipGroup chipGroupCountry,
      @NonNull ChipGroup chipGroupDescription, @NonNull ChipGroup chipGroupMaterial,
      @NonNull ChipGroup chipGroupMedium, @NonNull ChipGroup chipGroupObjectType,
      @NonNull HorizontalScrollView chipGroupObjectTypeScrollView,
      @NonNull ChipGroup chipGroupShape, @NonNull ChipGroup chipGroupSignatureState,
      @NonNull CustomEditText etInformationsAuthorArtist,
      @NonNull CustomEditText etInformationsTitle, @NonNull CustomEditText etSignatureLocation,
      @NonNull CustomEditText etSignatureText, @NonNull ConstraintLayout firstConstraintLayout,
      @NonNull Group groupCountry, @NonNull Group groupDescription, @NonNull Group groupMaterial,
      @NonNull Group groupMedium, @NonNull Group groupObjectType, @NonNull Group groupShape,
      @NonNull Group groupSignature, @NonNull RecyclerView rvSignaturePosition,
      @NonNull NestedScrollView scrollManualSearch,
      @NonNull TextInputLayout tilInformationsAuthorArtist,
      @NonNull TextInputLayout tilInformationsTitle,
      @NonNull TextInputLayout tilSignatureLocation, @NonNull TextInputLayout tilSignatureText,
      @NonNull TextView tvCountryManual, @NonNull TextView tvDescription,
      @NonNull TextView tvMarkingTitle, @NonNull TextView tvMaterial, @NonNull TextView tvMedium,
      @NonNull TextView tvObjectType, @NonNull TextView tvShape, @NonNull TextView tvSignature,
      @NonNull TextView tvSignaturePosition, @NonNull TextView tvSignatureState) {
    // Stores the references as given, with no further checks.
    this.rootView = rootView;
    this.bCountry = bCountry;
    this.bDescription = bDescription;
    this.bMaterial = bMaterial;
    this.bMedium = bMedium;
    this.bObjectType = bObjectType;
    this.bSearch = bSearch;
    this.bShape = bShape;
    this.bSignature = bSignature;
    this.chipGroupCountry = chipGroupCountry;
    this.chipGroupDescription = chipGroupDescription;
    this.chipGroupMaterial = chipGroupMaterial;
    this.chipGroupMedium = chipGroupMedium;
    this.chipGroupObjectType = chipGroupObjectType;
    this.chipGroupObjectTypeScrollView = chipGroupObjectTypeScrollView;
    this.chipGroupShape = chipGroupShape;
    this.chipGroupSignatureState = chipGroupSignatureState;
    this.etInformationsAuthorArtist = etInformationsAuthorArtist;
    this.etInformationsTitle = etInformationsTitle;
    this.etSignatureLocation = etSignatureLocation;
    this.etSignatureText = etSignatureText;
    this.firstConstraintLayout = firstConstraintLayout;
    this.groupCountry = groupCountry;
    this.groupDescription = groupDescription;
    this.groupMaterial = groupMaterial;
    this.groupMedium = groupMedium;
    this.groupObjectType = groupObjectType;
    this.groupShape = groupShape;
    this.groupSignature = groupSignature;
    this.rvSignaturePosition = rvSignaturePosition;
    this.scrollManualSearch = scrollManualSearch;
    this.tilInformationsAuthorArtist = tilInformationsAuthorArtist;
    this.tilInformationsTitle = tilInformationsTitle;
    this.tilSignatureLocation = tilSignatureLocation;
    this.tilSignatureText = tilSignatureText;
    this.tvCountryManual = tvCountryManual;
    this.tvDescription = tvDescription;
    this.tvMarkingTitle = tvMarkingTitle;
    this.tvMaterial = tvMaterial;
    this.tvMedium = tvMedium;
    this.tvObjectType = tvObjectType;
    this.tvShape = tvShape;
    this.tvSignature = tvSignature;
    this.tvSignaturePosition = tvSignaturePosition;
    this.tvSignatureState = tvSignatureState;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the layout
   * type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout params for the root, so the root's layout_
   * attributes are not applied until it is added to some container.
   */
  @NonNull
  public static FragmentManualSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: the parent still supplies layout params for the
    // root, while attaching by hand below keeps root as the layout's own top view instead of the
    // parent, which the inflater would return if it attached.
    View root = inflater.inflate(R.layout.fragment_manual_search, parent, false);
    // A true attachToParent needs a non-null parent; with null the next line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentManualSearchBinding bind(@NonNull View rootView) {
    // Set just before each lookup and read after the labelled block, so on failure it holds the id
    // of the lookup that came back null.
    int id;
    // Every break leaves this block for the error path below; the only other way out is the return
    // at its end.
    missingId: {
      id = R.id.b_country;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself, and returns null when rootView is not a ViewGroup, in which case this first lookup
      // fails and b_country is reported. A view of another class under the id throws
      // ClassCastException at this assignment, not the NullPointerException below.
      ImageView bCountry = ViewBindings.findChildViewById(rootView, id);
      if (bCountry == null) {
        break missingId;
      }

      id = R.id.b_description;
      ImageView bDescription = ViewBindings.findChildViewById(rootView, id);
      if (bDescription == null) {
        break missingId;
      }

      id = R.id.b_material;
      ImageView bMaterial = ViewBindings.findChildViewById(rootView, id);
      if (bMaterial == null) {
        break missingId;
      }

      id = R.id.b_medium;
      ImageView bMedium = ViewBindings.findChildViewById(rootView, id);
      if (bMedium == null) {
        break missingId;
      }

      id = R.id.b_object_type;
      ImageView bObjectType = ViewBindings.findChildViewById(rootView, id);
      if (bObjectType == null) {
        break missingId;
      }

      id = R.id.b_search;
      // The inferred type here is MaterialButton, so an ImageView or plain Button under b_search
      // fails the cast.
      MaterialButton bSearch = ViewBindings.findChildViewById(rootView, id);
      if (bSearch == null) {
        break missingId;
      }

      id = R.id.b_shape;
      ImageView bShape = ViewBindings.findChildViewById(rootView, id);
      if (bShape == null) {
        break missingId;
      }

      id = R.id.b_signature;
      ImageView bSignature = ViewBindings.findChildViewById(rootView, id);
      if (bSignature == null) {
        break missingId;
      }

      id = R.id.chipGroup_country;
      ChipGroup chipGroupCountry = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCountry == null) {
        break missingId;
      }

      id = R.id.chipGroup_description;
      ChipGroup chipGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDescription == null) {
        break missingId;
      }

      id = R.id.chipGroup_material;
      ChipGroup chipGroupMaterial = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupMaterial == null) {
        break missingId;
      }

      id = R.id.chipGroup_medium;
      ChipGroup chipGroupMedium = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupMedium == null) {
        break missingId;
      }

      id = R.id.chipGroup_object_type;
      ChipGroup chipGroupObjectType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupObjectType == null) {
        break missingId;
      }

      id = R.id.chipGroup_object_type_scroll_view;
      // Checked like the chip groups even though it is a scroll container; its absence stops the
      // binding the same way.
      HorizontalScrollView chipGroupObjectTypeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupObjectTypeScrollView == null) {
        break missingId;
      }

      id = R.id.chipGroup_shape;
      ChipGroup chipGroupShape = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupShape == null) {
        break missingId;
      }

      id = R.id.chipGroup_signature_state;
      ChipGroup chipGroupSignatureState = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSignatureState == null) {
        break missingId;
      }

      id = R.id.et_informations_author_artist;
      // The first of four lookups that need the app's CustomEditText class.
      CustomEditText etInformationsAuthorArtist = ViewBindings.findChildViewById(rootView, id);
      if (etInformationsAuthorArtist == null) {
        break missingId;
      }

      id = R.id.et_informations_title;
      CustomEditText etInformationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInformationsTitle == null) {
        break missingId;
      }

      id = R.id.et_signature_location;
      CustomEditText etSignatureLocation = ViewBindings.findChildViewById(rootView, id);
      if (etSignatureLocation == null) {
        break missingId;
      }

      id = R.id.et_signature_text;
      CustomEditText etSignatureText = ViewBindings.findChildViewById(rootView, id);
      if (etSignatureText == null) {
        break missingId;
      }

      // The root itself fills this field because the child lookups cannot return it; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout firstConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.group_country;
      // Groups are views in the tree, so they are found by the same child lookup as visible
      // widgets.
      Group groupCountry = ViewBindings.findChildViewById(rootView, id);
      if (groupCountry == null) {
        break missingId;
      }

      id = R.id.group_description;
      Group groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.group_material;
      Group groupMaterial = ViewBindings.findChildViewById(rootView, id);
      if (groupMaterial == null) {
        break missingId;
      }

      id = R.id.group_medium;
      Group groupMedium = ViewBindings.findChildViewById(rootView, id);
      if (groupMedium == null) {
        break missingId;
      }

      id = R.id.group_object_type;
      Group groupObjectType = ViewBindings.findChildViewById(rootView, id);
      if (groupObjectType == null) {
        break missingId;
      }

      id = R.id.group_shape;
      Group groupShape = ViewBindings.findChildViewById(rootView, id);
      if (groupShape == null) {
        break missingId;
      }

      id = R.id.group_signature;
      Group groupSignature = ViewBindings.findChildViewById(rootView, id);
      if (groupSignature == null) {
        break missingId;
      }

      id = R.id.rv_signature_position;
      RecyclerView rvSignaturePosition = ViewBindings.findChildViewById(rootView, id);
      if (rvSignaturePosition == null) {
        break missingId;
      }

      id = R.id.scroll_manual_search;
      // The scroll view is found among the root's descendants; views inside it, such as the ones
      // looked up before, are found through it because the search reaches every level below the
      // root.
      NestedScrollView scrollManualSearch = ViewBindings.findChildViewById(rootView, id);
      if (scrollManualSearch == null) {
        break missingId;
      }

      id = R.id.til_informations_author_artist;
      // The input layouts come after the Groups in lookup order, so with both kinds missing the
      // Group id is the one reported.
      TextInputLayout tilInformationsAuthorArtist = ViewBindings.findChildViewById(rootView, id);
      if (tilInformationsAuthorArtist == null) {
        break missingId;
      }

      id = R.id.til_informations_title;
      TextInputLayout tilInformationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilInformationsTitle == null) {
        break missingId;
      }

      id = R.id.til_signature_location;
      TextInputLayout tilSignatureLocation = ViewBindings.findChildViewById(rootView, id);
      if (tilSignatureLocation == null) {
        break missingId;
      }

      id = R.id.til_signature_text;
      TextInputLayout tilSignatureText = ViewBindings.findChildViewById(rootView, id);
      if (tilSignatureText == null) {
        break missingId;
      }

      id = R.id.tv_country_manual;
      // The text views are checked last; any missing one is reported only if all views checked
      // before it were found.
      TextView tvCountryManual = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryManual == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_marking_title;
      TextView tvMarkingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkingTitle == null) {
        break missingId;
      }

      id = R.id.tv_material;
      TextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_medium;
      TextView tvMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvMedium == null) {
        break missingId;
      }

      id = R.id.tv_object_type;
      TextView tvObjectType = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectType == null) {
        break missingId;
      }

      id = R.id.tv_shape;
      TextView tvShape = ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_signature_position;
      TextView tvSignaturePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvSignaturePosition == null) {
        break missingId;
      }

      id = R.id.tv_signature_state;
      // Last required lookup; passing it means every field has a view.
      TextView tvSignatureState = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureState == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; rootView is cast again here, so the
      // rootView field and firstConstraintLayout hold the same object.
      return new FragmentManualSearchBinding((ConstraintLayout) rootView, bCountry, bDescription,
          bMaterial, bMedium, bObjectType, bSearch, bShape, bSignature, chipGroupCountry,
          chipGroupDescription, chipGroupMaterial, chipGroupMedium, chipGroupObjectType,
          chipGroupObjectTypeScrollView, chipGroupShape, chipGroupSignatureState,
          etInformationsAuthorArtist, etInformationsTitle, etSignatureLocation, etSignatureText,
          firstConstraintLayout, groupCountry, groupDescription, groupMaterial, groupMedium,
          groupObjectType, groupShape, groupSignature, rvSignaturePosition, scrollManualSearch,
          tilInformationsAuthorArtist, tilInformationsTitle, tilSignatureLocation, tilSignatureText,
          tvCountryManual, tvDescription, tvMarkingTitle, tvMaterial, tvMedium, tvObjectType,
          tvShape, tvSignature, tvSignaturePosition, tvSignatureState);
    }
    // getResourceName turns the failing id into its full name of the form package:type/entry, for
    // example one ending in :id/b_search when the search button is missing; it throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, so adding it back can reveal another missing view
    // further down the lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

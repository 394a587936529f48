/*
 * Inflates one fixed layout resource, looks up each of its required descendant views by resource
 * id, and keeps typed references to them in public final fields, so callers do not repeat
 * findViewById. Control runs from either inflate overload into bind, which looks up the views one
 * at a time in a fixed order and only then calls the private constructor. If any lookup comes back
 * null, bind throws a NullPointerException that names the missing id's resource, and no binding
 * object is built. The root view must be a ConstraintLayout, because bind casts it twice. All
 * fields are final and set once, so an instance holds no changing state after construction.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.lorbedex.idart.R;

public final class FragmentAddMyInventoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bDescription;

  @NonNull
  public final ImageView bMaterial;

  @NonNull
  public final ImageView bMedium;

  @NonNull
  public final ImageView bObjectType;

  @NonNull
  public final MaterialButton bSaveMyWoa;

  @NonNull
  public final ImageView bShape;

  @NonNull
  public final ImageView bSignature;

  /**
   * A ConstraintLayout Barrier helper. It is looked up like any other view, so the layout must
   * give it the barrier_dimensions id or bind fails.
   */
  @NonNull
  public final Barrier barrierDimensions;

  @NonNull
  public final ChipGroup chipGroupDescription;

  @NonNull
  public final ChipGroup chipGroupMaterial;

  @NonNull
  public final ChipGroup chipGroupMedium;

  @NonNull
  public final ChipGroup chipGroupObjectType;

  /**
   * Holds a scroll container separately from the chip group stored in chipGroupObjectType. Both
   * ids must be present for bind to succeed.
   */
  @NonNull
  public final HorizontalScrollView chipGroupObjectTypeScrollView;

  @NonNull
  public final ChipGroup chipGroupShape;

  @NonNull
  public final ChipGroup chipGroupSignatureState;

  @NonNull
  public final TextInputEditText etDimensionsDepth;

  @NonNull
  public final TextInputEditText etDimensionsDiameter;

  @NonNull
  public final TextInputEditText etDimensionsHeight;

  @NonNull
  public final TextInputEditText etDimensionsWeight;

  @NonNull
  public final TextInputEditText etDimensionsWidth;

  @NonNull
  public final TextInputEditText etInformationText;

  @NonNull
  public final TextInputEditText etInformationsAuthorArtist;

  @NonNull
  public final TextInputEditText etInformationsPeriod;

  @NonNull
  public final TextInputEditText etInformationsTitle;

  @NonNull
  public final TextInputEditText etMarkingLocation;

  @NonNull
  public final TextInputEditText etMarkingText;

  @NonNull
  public final FloatingActionButton fabAddPicture;

  /**
   * Not looked up by id. bind fills it by casting the root view itself, so it always refers to the
   * same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  /**
   * A ConstraintLayout Group. Its visibility setting is applied to every view it references, which
   * lets one call show or hide a set of views together. The six Group fields below follow the same
   * rule.
   */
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

  @NonNull
  public final NestedScrollView nscAddMyInventoryItem;

  /**
   * Typed as a ConstraintLayout. If the view with the pb_detail_images id is of another class, the
   * typed assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout pbDetailImages;

  @NonNull
  public final RecyclerView rvSignaturePosition;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextInputLayout tilInformationText;

  @NonNull
  public final TextInputLayout tilInformationsAuthorArtist;

  @NonNull
  public final TextInputLayout tilInformationsPeriod;

  @NonNull
  public final TextInputLayout tilInformationsTitle;

  @NonNull
  public final TextInputLayout tilMarkingLocation;

  @NonNull
  public final TextInputLayout tilMarkingText;

  @NonNull
  public final TextView tvDepthUnit;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiameterUnit;

  @NonNull
  public final TextView tvDimensions;

  @NonNull
  public final TextView tvDimensionsDepth;

  @NonNull
  public final TextView tvDimensionsDiameter;

  @NonNull
  public final TextView tvDimensionsHeight;

  @NonNull
  public final TextView tvDimensionsWeight;

  @NonNull
  public final TextView tvDimensionsWidth;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final TextView tvItemDoesNotSavedOnline;

  @NonNull
  public final TextView tvMarkingTitle;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvMedium;

  @NonNull
  public final TextView tvObjectType;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvShape;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvSignaturePosition;

  @NonNull
  public final TextView tvSignatureState;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final TextView tvWidthUnit;

  @NonNull
  public final ViewPager vpDetailImages;

  /**
   * Private, so bind is the only way to get an instance. The parameters include many of the same
   * type, for example six ImageViews and many TextViews. Because of that, the argument order in
   * bind must match this list exactly: swapping two same-typed arguments still compiles but wires
   * the wrong view to a field.
   */
  private FragmentAddMyInventoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bDescription, @NonNull ImageView bMaterial, @NonNull ImageView bMedium,
      @NonNull ImageView bObjectType, @NonNull MaterialButton bSaveMyWoa,
      @NonNull ImageView bShape, @NonNull ImageView bSignature, @NonNull Barrier barrierDimensions,
      @NonNull ChipGroup chipGroupDescription, @NonNull ChipGroup chipGroupMaterial,
      @NonNull ChipGroup chipGroupMedium, @NonNull ChipGroup chipGroupObjectType,
      @NonNull HorizontalScrollView chipGroupObjectTypeScrollView,
      @NonNull ChipGroup chipGroupShape, @NonNull ChipGroup chipGroupSignatureState,
      @NonNull TextInputEditText etDimensionsDepth,
      @NonNull TextInputEditText etDimensionsDiameter,
      @NonNull TextInputEditText etDimensionsHeight,
      @NonNull TextInputEditText etDimensionsWeight, @NonNull TextInputEditText etDimensionsWidth,
      @NonNull TextInputEditText etInformationText,
      @NonNull TextInputEditText etInformationsAuthorArtist,
      @NonNull TextInputEditText etInformationsPeriod,
      @NonNull TextInputEditText etInformationsTitle,
      @NonNull TextInputEditText etMarkingLocation, @NonNull TextInputEditText etMarkingText,
      @NonNull FloatingActionButton fabAddPicture,
      @NonNull ConstraintLayout firstConstraintLayout, @NonNull Group groupDescription,
      @NonNull Group groupMaterial, @NonNull Group groupMedium, @NonNull Group groupObjectType,
      @NonNull Group groupShape, @NonNull Group groupSignature,
      @NonNull NestedScrollView nscAddMyInventoryItem, @NonNull ConstraintLayout pbDetailImages,
      @NonNull RecyclerView rvSignaturePosition, @NonNull TabLayout tabDots,
      @NonNull TextInputLayout tilInformationText,
      @NonNull TextInputLayout tilInformationsAuthorArtist,
      @NonNull TextInputLayout tilInformationsPeriod,
      @NonNull TextInputLayout tilInformationsTitle,
      @NonNull TextInputLayout tilMarkingLocation, @NonNull TextInputLayout tilMarkingText,
      @NonNull TextView tvDepthUnit, @NonNull TextView tvDescription,
      @NonNull TextView tvDiameterUnit, @NonNull TextView tvDimensions,
      @NonNull TextView tvDimensionsDepth, @NonNull TextView tvDimensionsDiameter,
      @NonNull TextView tvDimensionsHeight, @NonNull TextView tvDimensionsWeight,
      @NonNull TextView tvDimensionsWidth, @NonNull TextView tvHeightUnit,
      @NonNull TextView tvInformation, @NonNull TextView tvItemDoesNotSavedOnline,
      @NonNull TextView tvMarkingTitle, @NonNull TextView tvMaterial,
      @NonNull TextView tvMedium, @NonNull TextView tvObjectType, @NonNull TextView tvPeriod,
      @NonNull TextView tvShape, @NonNull TextView tvSignature,
      @NonNull TextView tvSignaturePosition, @NonNull TextView tvSignatureState,
      @NonNull TextView tvWeightUnit, @NonNull TextView tvWidthUnit,
      @NonNull ViewPager vpDetailImages) {
    // Plain stores with no null checks. The single caller has already checked every view, and the
    // root cast has already succeeded.
    this.rootView = rootView;
    this.bDescription = bDescription;
    this.bMaterial = bMaterial;
    this.bMedium = bMedium;
    this.bObjectType = bObjectType;
    this.bSaveMyWoa = bSaveMyWoa;
    this.bShape = bShape;
    this.bSignature = bSignature;
    this.barrierDimensions = barrierDimensions;
    this.chipGroupDescription = chipGroupDescription;
    this.chipGroupMaterial = chipGroupMaterial;
    this.chipGroupMedium = chipGroupMedium;
    this.chipGroupObjectType = chipGroupObjectType;
    this.chipGroupObjectTypeScrollView = chipGroupObjectTypeScrollView;
    this.chipGroupShape = chipGroupShape;
    this.chipGroupSignatureState = chipGroupSignatureState;
    this.etDimensionsDepth = etDimensionsDepth;
    this.etDimensionsDiameter = etDimensionsDiameter;
    this.etDimensionsHeight = etDimensionsHeight;
    this.etDimensionsWeight = etDimensionsWeight;
    this.etDimensionsWidth = etDimensionsWidth;
    this.etInformationText = etInformationText;
    this.etInformationsAuthorArtist = etInformationsAuthorArtist;
    this.etInformationsPeriod = etInformationsPeriod;
    this.etInformationsTitle = etInformationsTitle;
    this.etMarkingLocation = etMarkingLocation;
    this.etMarkingText = etMarkingText;
    this.fabAddPicture = fabAddPicture;
    this.firstConstraintLayout = firstConstraintLayout;
    this.groupDescription = groupDescription;
    this.groupMaterial = groupMaterial;
    this.groupMedium = groupMedium;
    this.groupObjectType = groupObjectType;
    this.groupShape = groupShape;
    this.groupSignature = groupSignature;
    this.nscAddMyInventoryItem = nscAddMyInventoryItem;
    this.pbDetailImages = pbDetailImages;
    this.rvSignaturePosition = rvSignaturePosition;
    this.tabDots = tabDots;
    this.tilInformationText = tilInformationText;
    this.tilInformationsAuthorArtist = tilInformationsAuthorArtist;
    this.tilInformationsPeriod = tilInformationsPeriod;
    this.tilInformationsTitle = tilInformationsTitle;
    this.tilMarkingLocation = tilMarkingLocation;
    this.tilMarkingText = tilMarkingText;
    this.tvDepthUnit = tvDepthUnit;
    this.tvDescription = tvDescription;
    this.tvDiameterUnit = tvDiameterUnit;
    this.tvDimensions = tvDimensions;
    this.tvDimensionsDepth = tvDimensionsDepth;
    this.tvDimensionsDiameter = tvDimensionsDiameter;
    this.tvDimensionsHeight = tvDimensionsHeight;
    this.tvDimensionsWeight = tvDimensionsWeight;
    this.tvDimensionsWidth = tvDimensionsWidth;
    this.tvHeightUnit = tvHeightUnit;
    this.tvInformation = tvInformation;
    this.tvItemDoesNotSavedOnline = tvItemDoesNotSavedOnline;
    this.tvMarkingTitle = tvMarkingTitle;
    this.tvMaterial = tvMaterial;
    this.tvMedium = tvMedium;
    this.tvObjectType = tvObjectType;
    this.tvPeriod = tvPeriod;
    this.tvShape = tvShape;
    this.tvSignature = tvSignature;
    this.tvSignaturePosition = tvSignaturePosition;
    this.tvSignatureState = tvSignatureState;
    this.tvWeightUnit = tvWeightUnit;
    this.tvWidthUnit = tvWidthUnit;
    this.vpDetailImages = vpDetailImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, cast to ConstraintLayout. Views reached through the
    // public fields are all descendants of this object.
    return rootView;
  }

  @NonNull
  public static FragmentAddMyInventoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into LayoutParams
    // for any container. Passing false means nothing is attached, so the caller must add getRoot
    // to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMyInventoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. The parent is
    // still passed so LayoutInflater can build LayoutParams for the root from the parent's type.
    // The returned view is the layout's own root and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_add_my_inventory_item, parent, false);
    // Attaching is done here by hand instead of by the inflater. That keeps root pointing at the
    // inflated layout root in both cases. A true flag needs a non-null parent, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens after any attach. If a required view is missing, the exception is thrown
    // while the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddMyInventoryItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the return at the end of
    // the block and lands on the error path below. With this, bind needs no nested ifs or per-view
    // exception handling. The block ends only by returning a binding or by breaking out.
    missingId: {
      // Each step sets id before searching, so after a break, id names the view that was not
      // found. Only the first missing view in this order is reported; later ones are never
      // checked.
      id = R.id.b_description;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself. It returns null when no descendant has the id. The generic result is cast
      // to the declared local type at assignment.
      ImageView bDescription = ViewBindings.findChildViewById(rootView, id);
      if (bDescription == null) {
        break missingId;
      }

      // Example trace: if b_description is found but b_material is absent, id becomes
      // R.id.b_material, the lookup returns null, and the break jumps to the error path. There,
      // getResourceName turns the id into a name of the form package:id/b_material for the
      // message.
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

      id = R.id.b_save_my_woa;
      // Typed as MaterialButton while the neighbouring lookups are ImageViews. A view with this id
      // but a different class fails with ClassCastException, not with the missing-view message.
      MaterialButton bSaveMyWoa = ViewBindings.findChildViewById(rootView, id);
      if (bSaveMyWoa == null) {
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

      id = R.id.barrier_dimensions;
      Barrier barrierDimensions = ViewBindings.findChildViewById(rootView, id);
      if (barrierDimensions == null) {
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
      // Stored as a HorizontalScrollView. The lookup still works through findChildViewById, so
      // this view must be a descendant of the root like the others.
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

      id = R.id.et_dimensions_depth;
      TextInputEditText etDimensionsDepth = ViewBindings.findChildViewById(rootView, id);
      if (etDimensionsDepth == null) {
        break missingId;
      }

      id = R.id.et_dimensions_diameter;
      TextInputEditText etDimensionsDiameter = ViewBindings.findChildViewById(rootView, id);
      if (etDimensionsDiameter == null) {
        break missingId;
      }

      id = R.id.et_dimensions_height;
      TextInputEditText etDimensionsHeight = ViewBindings.findChildViewById(rootView, id);
      if (etDimensionsHeight == null) {
        break missingId;
      }

      id = R.id.et_dimensions_weight;
      TextInputEditText etDimensionsWeight = ViewBindings.findChildViewById(rootView, id);
      if (etDimensionsWeight == null) {
        break missingId;
      }

      id = R.id.et_dimensions_width;
      TextInputEditText etDimensionsWidth = ViewBindings.findChildViewById(rootView, id);
      if (etDimensionsWidth == null) {
        break missingId;
      }

      id = R.id.et_information_text;
      TextInputEditText etInformationText = ViewBindings.findChildViewById(rootView, id);
      if (etInformationText == null) {
        break missingId;
      }

      id = R.id.et_informations_author_artist;
      TextInputEditText etInformationsAuthorArtist = ViewBindings.findChildViewById(rootView, id);
      if (etInformationsAuthorArtist == null) {
        break missingId;
      }

      id = R.id.et_informations_period;
      TextInputEditText etInformationsPeriod = ViewBindings.findChildViewById(rootView, id);
      if (etInformationsPeriod == null) {
        break missingId;
      }

      id = R.id.et_informations_title;
      TextInputEditText etInformationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInformationsTitle == null) {
        break missingId;
      }

      id = R.id.et_marking_location;
      TextInputEditText etMarkingLocation = ViewBindings.findChildViewById(rootView, id);
      if (etMarkingLocation == null) {
        break missingId;
      }

      id = R.id.et_marking_text;
      TextInputEditText etMarkingText = ViewBindings.findChildViewById(rootView, id);
      if (etMarkingText == null) {
        break missingId;
      }

      id = R.id.fab_add_picture;
      FloatingActionButton fabAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPicture == null) {
        break missingId;
      }

      // Takes the root by cast instead of by lookup, because findChildViewById does not match the
      // root view itself. It leaves id unchanged. A root of any other class throws
      // ClassCastException here, partway through the lookups.
      ConstraintLayout firstConstraintLayout = (ConstraintLayout) rootView;

      // The Group lookups work like the view lookups. A Group referenced only through
      // constraint_referenced_ids must still carry its own id in the layout to be found here.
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

      id = R.id.nsc_add_my_inventory_item;
      NestedScrollView nscAddMyInventoryItem = ViewBindings.findChildViewById(rootView, id);
      if (nscAddMyInventoryItem == null) {
        break missingId;
      }

      id = R.id.pb_detail_images;
      // The declared type here must match the layout's element class for this id. Otherwise the
      // cast at assignment fails before the null check runs.
      ConstraintLayout pbDetailImages = ViewBindings.findChildViewById(rootView, id);
      if (pbDetailImages == null) {
        break missingId;
      }

      id = R.id.rv_signature_position;
      // Only the RecyclerView instance is found here. bind sets no adapter or layout manager on
      // it, so callers must configure it before it shows items.
      RecyclerView rvSignaturePosition = ViewBindings.findChildViewById(rootView, id);
      if (rvSignaturePosition == null) {
        break missingId;
      }

      id = R.id.tab_dots;
      // The TabLayout and the ViewPager are looked up independently. bind makes no link between
      // them, so any connection has to be set up by the caller.
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.til_information_text;
      TextInputLayout tilInformationText = ViewBindings.findChildViewById(rootView, id);
      if (tilInformationText == null) {
        break missingId;
      }

      id = R.id.til_informations_author_artist;
      TextInputLayout tilInformationsAuthorArtist = ViewBindings.findChildViewById(rootView, id);
      if (tilInformationsAuthorArtist == null) {
        break missingId;
      }

      id = R.id.til_informations_period;
      TextInputLayout tilInformationsPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tilInformationsPeriod == null) {
        break missingId;
      }

      id = R.id.til_informations_title;
      TextInputLayout tilInformationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilInformationsTitle == null) {
        break missingId;
      }

      id = R.id.til_marking_location;
      TextInputLayout tilMarkingLocation = ViewBindings.findChildViewById(rootView, id);
      if (tilMarkingLocation == null) {
        break missingId;
      }

      id = R.id.til_marking_text;
      TextInputLayout tilMarkingText = ViewBindings.findChildViewById(rootView, id);
      if (tilMarkingText == null) {
        break missingId;
      }

      // The unit and label TextViews from here on follow the same find-then-check pattern. Each
      // adds one more id that the layout must define for binding to succeed.
      id = R.id.tv_depth_unit;
      TextView tvDepthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthUnit == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_diameter_unit;
      TextView tvDiameterUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiameterUnit == null) {
        break missingId;
      }

      id = R.id.tv_dimensions;
      TextView tvDimensions = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensions == null) {
        break missingId;
      }

      id = R.id.tv_dimensions_depth;
      TextView tvDimensionsDepth = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensionsDepth == null) {
        break missingId;
      }

      id = R.id.tv_dimensions_diameter;
      TextView tvDimensionsDiameter = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensionsDiameter == null) {
        break missingId;
      }

      id = R.id.tv_dimensions_height;
      TextView tvDimensionsHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensionsHeight == null) {
        break missingId;
      }

      id = R.id.tv_dimensions_weight;
      TextView tvDimensionsWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensionsWeight == null) {
        break missingId;
      }

      id = R.id.tv_dimensions_width;
      TextView tvDimensionsWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensionsWidth == null) {
        break missingId;
      }

      id = R.id.tv_height_unit;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_information;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      // Like every view in the list, this TextView is required. bind cannot express an optional
      // view, so a layout variant without this id fails binding entirely.
      id = R.id.tv_item_does_not_saved_online;
      TextView tvItemDoesNotSavedOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDoesNotSavedOnline == null) {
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

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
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
      TextView tvSignatureState = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureState == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_width_unit;
      TextView tvWidthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWidthUnit == null) {
        break missingId;
      }

      // The last lookup. Getting past its check means every required id resolved to a view of the
      // expected type.
      id = R.id.vp_detail_images;
      ViewPager vpDetailImages = ViewBindings.findChildViewById(rootView, id);
      if (vpDetailImages == null) {
        break missingId;
      }

      // Casts rootView a second time for the rootView parameter. This is the only path that builds
      // a binding, so every instance has all fields non-null. The argument list follows the
      // constructor's parameter order one for one.
      return new FragmentAddMyInventoryItemBinding((ConstraintLayout) rootView, bDescription,
          bMaterial, bMedium, bObjectType, bSaveMyWoa, bShape, bSignature, barrierDimensions,
          chipGroupDescription, chipGroupMaterial, chipGroupMedium, chipGroupObjectType,
          chipGroupObjectTypeScrollView, chipGroupShape, chipGroupSignatureState, etDimensionsDepth,
          etDimensionsDiameter, etDimensionsHeight, etDimensionsWeight, etDimensionsWidth,
          etInformationText, etInformationsAuthorArtist, etInformationsPeriod,
          etInformationsTitle, etMarkingLocation, etMarkingText, fabAddPicture,
          firstConstraintLayout, groupDescription, groupMaterial, groupMedium,
          groupObjectType, groupShape, groupSignature, nscAddMyInventoryItem, pbDetailImages,
          rvSignaturePosition, tabDots, tilInformationText, tilInformationsAuthorArtist,
          tilInformationsPeriod, tilInformationsTitle, tilMarkingLocation, tilMarkingText,
          tvDepthUnit, tvDescription, tvDiameterUnit, tvDimensions, tvDimensionsDepth,
          tvDimensionsDiameter, tvDimensionsHeight, tvDimensionsWeight, tvDimensionsWidth,
          tvHeightUnit, tvInformation, tvItemDoesNotSavedOnline, tvMarkingTitle, tvMaterial,
          tvMedium, tvObjectType, tvPeriod, tvShape, tvSignature, tvSignaturePosition,
          tvSignatureState, tvWeightUnit, tvWidthUnit, vpDetailImages);
    }
    // Reached only through a break, because the block's normal end is the return above. id still
    // holds the value set just before the failed lookup, and getResourceName turns it into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to signal a required view that is absent. The message joins a
    // fixed prefix with the resolved resource name, for example the prefix followed by
    // package:id/tv_width_unit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

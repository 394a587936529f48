/*
 * Wraps the fragment_my_inventory_detail_woa layout in one object that holds a typed reference to
 * each view the inventory detail screen uses, including its two buttons. inflate creates the tree
 * from the layout and passes its root to bind; bind can also be applied to a tree created
 * elsewhere. bind finds each required id below the root, one after another. Only when none is
 * missing does it call the private constructor, which stores the references. getRoot returns that
 * root, the same object stored as clMyInventoryWoa.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import org.lorbedex.idart.R;

/**
 * Typed view references for fragment_my_inventory_detail_woa, the detail of a work of art from
 * my inventory. All fields are non-null after a successful bind, and a missing view fails the
 * whole bind.
 */
public final class FragmentMyInventoryDetailWoaBinding implements ViewBinding {
  /**
   * Handed back by getRoot and identical to clMyInventoryWoa, since bind passes the one cast root
   * for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first id that bind checks; a layout lacking it fails before any other lookup.
   */
  @NonNull
  public final MaterialButton bDeleteMyInventoryDetailWoa;

  @NonNull
  public final MaterialButton bEditMyInventoryDetailWoa;

  /**
   * Set from the cast root in bind, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clMyInventoryWoa;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDepthValue;

  @NonNull
  public final TextView tvDescriptionDesc;

  @NonNull
  public final TextView tvDimensionDiameterValue;

  @NonNull
  public final TextView tvDimensionHeightValue;

  @NonNull
  public final TextView tvDimensionWidthValue;

  @NonNull
  public final TextView tvInformationDesc;

  @NonNull
  public final TextView tvMarkingLocationValue;

  @NonNull
  public final TextView tvMarkingTextValue;

  @NonNull
  public final TextView tvMaterialDesc;

  @NonNull
  public final TextView tvMediumDesc;

  @NonNull
  public final TextView tvObjectTypeDesc;

  @NonNull
  public final TextView tvPeriodDesc;

  @NonNull
  public final TextView tvShapeDesc;

  /**
   * This layout uses tv_signature_desc and tv_signature_position, where the stolen-work detail
   * layout has tv_signature_position_desc and tv_signature_state_desc.
   */
  @NonNull
  public final TextView tvSignatureDesc;

  @NonNull
  public final TextView tvSignaturePosition;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeightValue;

  @NonNull
  public final ViewPager vpDetailImages;

  /**
   * Only bind calls this private constructor, so any instance has found all 23 looked-up views and
   * cast the root.
   */
  private FragmentMyInventoryDetailWoaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bDeleteMyInventoryDetailWoa,
      @NonNull MaterialButton bEditMyInventoryDetailWoa, @NonNull ConstraintLayout clMyInventoryWoa,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabDots, @NonNull TextView tvAuthor,
      @NonNull TextView tvDepthValue, @NonNull TextView tvDescriptionDesc,
      @NonNull TextView tvDimensionDiameterValue, @NonNull TextView tvDimensionHeightValue,
      @NonNull TextView tvDimensionWidthValue, @NonNull TextView tvInformationDesc,
      @NonNull TextView tvMarkingLocationValue, @NonNull TextView tvMarkingTextValue,
      @NonNull TextView tvMaterialDesc, @NonNull TextView tvMediumDesc,
      @NonNull TextView tvObjectTypeDesc, @NonNull TextView tvPeriodDesc,
      @NonNull TextView tvShapeDesc, @NonNull TextView tvSignatureDesc,
      @NonNull TextView tvSignaturePosition, @NonNull TextView tvTitle,
      @NonNull TextView tvWeightValue, @NonNull ViewPager vpDetailImages) {
    this.rootView = rootView;
    this.bDeleteMyInventoryDetailWoa = bDeleteMyInventoryDetailWoa;
    this.bEditMyInventoryDetailWoa = bEditMyInventoryDetailWoa;
    this.clMyInventoryWoa = clMyInventoryWoa;
    this.progressBar = progressBar;
    this.tabDots = tabDots;
    this.tvAuthor = tvAuthor;
    this.tvDepthValue = tvDepthValue;
    this.tvDescriptionDesc = tvDescriptionDesc;
    this.tvDimensionDiameterValue = tvDimensionDiameterValue;
    this.tvDimensionHeightValue = tvDimensionHeightValue;
    this.tvDimensionWidthValue = tvDimensionWidthValue;
    this.tvInformationDesc = tvInformationDesc;
    this.tvMarkingLocationValue = tvMarkingLocationValue;
    this.tvMarkingTextValue = tvMarkingTextValue;
    this.tvMaterialDesc = tvMaterialDesc;
    this.tvMediumDesc = tvMediumDesc;
    this.tvObjectTypeDesc = tvObjectTypeDesc;
    this.tvPeriodDesc = tvPeriodDesc;
    this.tvShapeDesc = tvShapeDesc;
    this.tvSignatureDesc = tvSignatureDesc;
    this.tvSignaturePosition = tvSignaturePosition;
    this.tvTitle = tvTitle;
    this.tvWeightValue = tvWeightValue;
    this.vpDetailImages = vpDetailImages;
  }

  /**
   * The ViewBinding accessor; returns the view given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout_* attributes are not applied as layout
   * params and the root is left unattached.
   */
  @NonNull
  public static FragmentMyInventoryDetailWoaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater creates layout params suited to that parent for the root. Passing
   * true for attachToParent with a null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentMyInventoryDetailWoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned. Attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_my_inventory_detail_woa, parent, false);
    if (attachToParent) {
      // The root becomes the parent's last child before bind checks anything.
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so the caller never receives one with an
    // unset field.
    return bind(root);
  }

  @NonNull
  public static FragmentMyInventoryDetailWoaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break anywhere inside jumps out of this block past the return, so the throw below runs
    // with id set to the lookup that failed.
    missingId: {
      // id is assigned before each lookup so that, on a break, it already holds the id that was
      // not found. If the delete and edit buttons are both missing, only
      // b_delete_my_inventory_detail_woa is reported.
      id = R.id.b_delete_my_inventory_detail_woa;
      // ViewBindings.findChildViewById looks through the root's children and their subtrees but
      // never the root itself, so the root cannot be found this way.
      MaterialButton bDeleteMyInventoryDetailWoa = ViewBindings.findChildViewById(rootView, id);
      if (bDeleteMyInventoryDetailWoa == null) {
        break missingId;
      }

      id = R.id.b_edit_my_inventory_detail_woa;
      MaterialButton bEditMyInventoryDetailWoa = ViewBindings.findChildViewById(rootView, id);
      if (bEditMyInventoryDetailWoa == null) {
        break missingId;
      }

      // clMyInventoryWoa is the root itself, obtained by cast rather than looked up.
      ConstraintLayout clMyInventoryWoa = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_dots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      // From here the lookups follow the same order as the fields, and the first absent id stops
      // the bind.
      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      // Unlike the stolen-work detail layout, this one has no country view to look up.
      id = R.id.tv_depth_value;
      TextView tvDepthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthValue == null) {
        break missingId;
      }

      id = R.id.tv_description_desc;
      TextView tvDescriptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDesc == null) {
        break missingId;
      }

      id = R.id.tv_dimension_diameter_value;
      TextView tvDimensionDiameterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensionDiameterValue == null) {
        break missingId;
      }

      id = R.id.tv_dimension_height_value;
      TextView tvDimensionHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensionHeightValue == null) {
        break missingId;
      }

      id = R.id.tv_dimension_width_value;
      TextView tvDimensionWidthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensionWidthValue == null) {
        break missingId;
      }

      id = R.id.tv_information_desc;
      TextView tvInformationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationDesc == null) {
        break missingId;
      }

      id = R.id.tv_marking_location_value;
      TextView tvMarkingLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkingLocationValue == null) {
        break missingId;
      }

      id = R.id.tv_marking_text_value;
      TextView tvMarkingTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkingTextValue == null) {
        break missingId;
      }

      id = R.id.tv_material_desc;
      TextView tvMaterialDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialDesc == null) {
        break missingId;
      }

      id = R.id.tv_medium_desc;
      TextView tvMediumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumDesc == null) {
        break missingId;
      }

      id = R.id.tv_object_type_desc;
      TextView tvObjectTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_period_desc;
      TextView tvPeriodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodDesc == null) {
        break missingId;
      }

      id = R.id.tv_shape_desc;
      TextView tvShapeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeDesc == null) {
        break missingId;
      }

      id = R.id.tv_signature_desc;
      TextView tvSignatureDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureDesc == null) {
        break missingId;
      }

      id = R.id.tv_signature_position;
      TextView tvSignaturePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvSignaturePosition == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // The 23rd and last lookup; getting past it means the constructor receives no null.
      id = R.id.vp_detail_images;
      ViewPager vpDetailImages = ViewBindings.findChildViewById(rootView, id);
      if (vpDetailImages == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter. It is the same object as clMyInventoryWoa,
      // and a root that is not a ConstraintLayout has already thrown ClassCastException at the
      // first cast.
      return new FragmentMyInventoryDetailWoaBinding((ConstraintLayout) rootView,
          bDeleteMyInventoryDetailWoa, bEditMyInventoryDetailWoa, clMyInventoryWoa, progressBar,
          tabDots, tvAuthor, tvDepthValue, tvDescriptionDesc, tvDimensionDiameterValue,
          tvDimensionHeightValue, tvDimensionWidthValue, tvInformationDesc, tvMarkingLocationValue,
          tvMarkingTextValue, tvMaterialDesc, tvMediumDesc, tvObjectTypeDesc, tvPeriodDesc,
          tvShapeDesc, tvSignatureDesc, tvSignaturePosition, tvTitle, tvWeightValue,
          vpDetailImages);
    }
    // Only reached by a break. getResourceName gives the full name of the missing id, with
    // package, type and entry, for example a name ending in id/tv_weight_value.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException naming the id makes a layout without one of these views fail during
    // bind, not at a later use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the add-site-card layout so callers reach its views through fields instead of repeated
 * lookups. Each public field holds one view from that layout, found once by id. Callers get an
 * instance from either inflate overload, which inflates the layout resource and hands the root to
 * bind, or from bind directly on an existing view tree. bind looks up every required id in a fixed
 * order and either builds the binding or throws, naming the first id it failed to find. All fields
 * are final, so a binding stays tied to the one view tree it was built from.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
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

/**
 * Instances come only from bind, because the constructor is private. Implementing ViewBinding lets
 * code that handles bindings generically reach the root through getRoot.
 */
public final class FragmentAddSiteCardBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to ConstraintLayout, so a layout whose root has
   * another type fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is filled from one layout id, and bind refuses to build the binding if that id
   * is absent, so none of these fields is null on a returned instance.
   */
  @NonNull
  public final ImageView bGeneralConditionAddSiteCard;

  @NonNull
  public final ImageView bImpactAddSiteCard;

  @NonNull
  public final AppCompatImageButton bLocationAddSiteCard;

  /**
   * Filled from the layout id b_save_side_card; the field name follows that id's spelling, so
   * renaming the id in the layout renames this field.
   */
  @NonNull
  public final MaterialButton bSaveSideCard;

  @NonNull
  public final ChipGroup chipGroupDateEventAddSiteCard;

  @NonNull
  public final ChipGroup chipGroupDateObservationAddSiteCard;

  /**
   * Found under the id chipGroup_general_condition_add_site_card, whose prefix is spelled
   * differently from the other chip group ids.
   */
  @NonNull
  public final ChipGroup chipGroupGeneralConditionAddSiteCard;

  @NonNull
  public final ChipGroup chipGroupImpactAddSiteCard;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clAddSiteCard;

  @NonNull
  public final TextInputEditText etAdditionalInformationsAddSiteCard;

  @NonNull
  public final TextInputEditText etCauseEventAddSiteCard;

  @NonNull
  public final TextInputEditText etLatitudeAddSiteCard;

  @NonNull
  public final TextInputEditText etLocationAddSiteCard;

  @NonNull
  public final TextInputEditText etLongitudeAddSiteCard;

  @NonNull
  public final TextInputEditText etNameAddSiteCard;

  @NonNull
  public final TextInputEditText etObservationsAddSiteCard;

  @NonNull
  public final FloatingActionButton fabAddImageSiteCard;

  /**
   * A ConstraintLayout Group has no children of its own; visibility set on it is applied to the
   * views it references in the layout.
   */
  @NonNull
  public final Group groupGeneralConditionAddSiteCard;

  @NonNull
  public final Group groupImpactAddSiteCard;

  @NonNull
  public final NestedScrollView nscAddSiteCard;

  /**
   * Declared as a ConstraintLayout and found by id like any other child, so it is a different
   * object from the root and from clAddSiteCard.
   */
  @NonNull
  public final ConstraintLayout pbAddSiteCardImages;

  @NonNull
  public final TabLayout tabDotsAddSiteCard;

  @NonNull
  public final TextInputLayout tilAdditionalInformationsAddSiteCard;

  @NonNull
  public final TextInputLayout tilCauseEventAddSiteCard;

  @NonNull
  public final TextInputLayout tilLatitudeAddSiteCard;

  @NonNull
  public final TextInputLayout tilLocationAddSiteCard;

  @NonNull
  public final TextInputLayout tilLongitudeAddSiteCard;

  @NonNull
  public final TextInputLayout tilNameAddSiteCard;

  @NonNull
  public final TextInputLayout tilObservationsAddSiteCard;

  @NonNull
  public final TextView tvAdditionalAddSiteCard;

  @NonNull
  public final TextView tvDateEventAddSiteCard;

  @NonNull
  public final TextView tvDateObservationAddSiteCard;

  @NonNull
  public final TextView tvGeneralConditionAddSiteCard;

  @NonNull
  public final TextView tvImpactAddSiteCard;

  @NonNull
  public final TextView tvInformationAddSiteCard;

  @NonNull
  public final ViewPager vpAddSiteCardImages;

  /**
   * Only stores references. Every null check happens earlier in bind, so the NonNull annotations
   * hold for each instance built through bind.
   */
  private FragmentAddSiteCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bGeneralConditionAddSiteCard, @NonNull ImageView bImpactAddSiteCard,
      @NonNull AppCompatImageButton bLocationAddSiteCard, @NonNull MaterialButton bSaveSideCard,
      @NonNull ChipGroup chipGroupDateEventAddSiteCard,
      @NonNull ChipGroup chipGroupDateObservationAddSiteCard,
      @NonNull ChipGroup chipGroupGeneralConditionAddSiteCard,
      @NonNull ChipGroup chipGroupImpactAddSiteCard, @NonNull ConstraintLayout clAddSiteCard,
      @NonNull TextInputEditText etAdditionalInformationsAddSiteCard,
      @NonNull TextInputEditText etCauseEventAddSiteCard,
      @NonNull TextInputEditText etLatitudeAddSiteCard,
      @NonNull TextInputEditText etLocationAddSiteCard,
      @NonNull TextInputEditText etLongitudeAddSiteCard,
      @NonNull TextInputEditText etNameAddSiteCard,
      @NonNull TextInputEditText etObservationsAddSiteCard,
      @NonNull FloatingActionButton fabAddImageSiteCard,
      @NonNull Group groupGeneralConditionAddSiteCard, @NonNull Group groupImpactAddSiteCard,
      @NonNull NestedScrollView nscAddSiteCard, @NonNull ConstraintLayout pbAddSiteCardImages,
      @NonNull TabLayout tabDotsAddSiteCard,
      @NonNull TextInputLayout tilAdditionalInformationsAddSiteCard,
      @NonNull TextInputLayout tilCauseEventAddSiteCard,
      @NonNull TextInputLayout tilLatitudeAddSiteCard,
      @NonNull TextInputLayout tilLocationAddSiteCard,
      @NonNull TextInputLayout tilLongitudeAddSiteCard,
      @NonNull TextInputLayout tilNameAddSiteCard,
      @NonNull TextInputLayout tilObservationsAddSiteCard,
      @NonNull TextView tvAdditionalAddSiteCard, @NonNull TextView tvDateEventAddSiteCard,
      @NonNull TextView tvDateObservationAddSiteCard,
      @NonNull TextView tvGeneralConditionAddSiteCard, @NonNull TextView tvImpactAddSiteCard,
      @NonNull TextView tvInformationAddSiteCard, @NonNull ViewPager vpAddSiteCardImages) {
    this.rootView = rootView;
    this.bGeneralConditionAddSiteCard = bGeneralConditionAddSiteCard;
    this.bImpactAddSiteCard = bImpactAddSiteCard;
    this.bLocationAddSiteCard = bLocationAddSiteCard;
    this.bSaveSideCard = bSaveSideCard;
    this.chipGroupDateEventAddSiteCard = chipGroupDateEventAddSiteCard;
    this.chipGroupDateObservationAddSiteCard = chipGroupDateObservationAddSiteCard;
    this.chipGroupGeneralConditionAddSiteCard = chipGroupGeneralConditionAddSiteCard;
    this.chipGroupImpactAddSiteCard = chipGroupImpactAddSiteCard;
    this.clAddSiteCard = clAddSiteCard;
    this.etAdditionalInformationsAddSiteCard = etAdditionalInformationsAddSiteCard;
    this.etCauseEventAddSiteCard = etCauseEventAddSiteCard;
    this.etLatitudeAddSiteCard = etLatitudeAddSiteCard;
    this.etLocationAddSiteCard = etLocationAddSiteCard;
    this.etLongitudeAddSiteCard = etLongitudeAddSiteCard;
    this.etNameAddSiteCard = etNameAddSiteCard;
    this.etObservationsAddSiteCard = etObservationsAddSiteCard;
    this.fabAddImageSiteCard = fabAddImageSiteCard;
    this.groupGeneralConditionAddSiteCard = groupGeneralConditionAddSiteCard;
    this.groupImpactAddSiteCard = groupImpactAddSiteCard;
    this.nscAddSiteCard = nscAddSiteCard;
    this.pbAddSiteCardImages = pbAddSiteCardImages;
    this.tabDotsAddSiteCard = tabDotsAddSiteCard;
    this.tilAdditionalInformationsAddSiteCard = tilAdditionalInformationsAddSiteCard;
    this.tilCauseEventAddSiteCard = tilCauseEventAddSiteCard;
    this.tilLatitudeAddSiteCard = tilLatitudeAddSiteCard;
    this.tilLocationAddSiteCard = tilLocationAddSiteCard;
    this.tilLongitudeAddSiteCard = tilLongitudeAddSiteCard;
    this.tilNameAddSiteCard = tilNameAddSiteCard;
    this.tilObservationsAddSiteCard = tilObservationsAddSiteCard;
    this.tvAdditionalAddSiteCard = tvAdditionalAddSiteCard;
    this.tvDateEventAddSiteCard = tvDateEventAddSiteCard;
    this.tvDateObservationAddSiteCard = tvDateObservationAddSiteCard;
    this.tvGeneralConditionAddSiteCard = tvGeneralConditionAddSiteCard;
    this.tvImpactAddSiteCard = tvImpactAddSiteCard;
    this.tvInformationAddSiteCard = tvInformationAddSiteCard;
    this.vpAddSiteCardImages = vpAddSiteCardImages;
  }

  /**
   * Returns the view that was passed to bind, which is the same object as clAddSiteCard.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the root element in XML are dropped
   * until the caller adds the root to a container.
   */
  @NonNull
  public static FragmentAddSiteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSiteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent; a
    // non-null parent still supplies layout params for the root's XML layout attributes.
    View root = inflater.inflate(R.layout.fragment_add_site_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach and searches from root, not from parent, so the same
    // views are found whether or not the root was attached.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere from this same layout; rootView must be that
   * layout's ConstraintLayout root.
   */
  @NonNull
  public static FragmentAddSiteCardBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // The labeled block stands in for nested ifs: each failed lookup breaks out to the throw below
    // the block, and only the path where every lookup succeeds reaches the return.
    missingId: {
      id = R.id.b_general_condition_add_site_card;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The result is assigned to the declared type, so a view of another class under this
      // id fails with ClassCastException rather than with the missing-id error.
      ImageView bGeneralConditionAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (bGeneralConditionAddSiteCard == null) {
        break missingId;
      }

      id = R.id.b_impact_add_site_card;
      ImageView bImpactAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (bImpactAddSiteCard == null) {
        break missingId;
      }

      id = R.id.b_location_add_site_card;
      AppCompatImageButton bLocationAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (bLocationAddSiteCard == null) {
        break missingId;
      }

      id = R.id.b_save_side_card;
      MaterialButton bSaveSideCard = ViewBindings.findChildViewById(rootView, id);
      if (bSaveSideCard == null) {
        break missingId;
      }

      // Lookups run in field order, which fixes which id is reported when several are absent: the
      // earliest one in this sequence wins.
      id = R.id.chip_group_date_event_add_site_card;
      ChipGroup chipGroupDateEventAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDateEventAddSiteCard == null) {
        break missingId;
      }

      id = R.id.chip_group_date_observation_add_site_card;
      ChipGroup chipGroupDateObservationAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDateObservationAddSiteCard == null) {
        break missingId;
      }

      id = R.id.chipGroup_general_condition_add_site_card;
      ChipGroup chipGroupGeneralConditionAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupGeneralConditionAddSiteCard == null) {
        break missingId;
      }

      id = R.id.chipGroup_impact_add_site_card;
      ChipGroup chipGroupImpactAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupImpactAddSiteCard == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because it is the view passed in, not one of its
      // descendants. id is left unchanged here, so a failed cast throws ClassCastException, not
      // the missing-id error.
      ConstraintLayout clAddSiteCard = (ConstraintLayout) rootView;

      id = R.id.et_additional_informations_add_site_card;
      TextInputEditText etAdditionalInformationsAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalInformationsAddSiteCard == null) {
        break missingId;
      }

      id = R.id.et_cause_event_add_site_card;
      TextInputEditText etCauseEventAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (etCauseEventAddSiteCard == null) {
        break missingId;
      }

      id = R.id.et_latitude_add_site_card;
      TextInputEditText etLatitudeAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (etLatitudeAddSiteCard == null) {
        break missingId;
      }

      id = R.id.et_location_add_site_card;
      TextInputEditText etLocationAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (etLocationAddSiteCard == null) {
        break missingId;
      }

      id = R.id.et_longitude_add_site_card;
      TextInputEditText etLongitudeAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (etLongitudeAddSiteCard == null) {
        break missingId;
      }

      id = R.id.et_name_add_site_card;
      TextInputEditText etNameAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (etNameAddSiteCard == null) {
        break missingId;
      }

      id = R.id.et_observations_add_site_card;
      TextInputEditText etObservationsAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (etObservationsAddSiteCard == null) {
        break missingId;
      }

      id = R.id.fab_add_image_site_card;
      FloatingActionButton fabAddImageSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (fabAddImageSiteCard == null) {
        break missingId;
      }

      // Groups are looked up like ordinary views; a Group missing from the layout aborts bind just
      // as a missing button would.
      id = R.id.group_general_condition_add_site_card;
      Group groupGeneralConditionAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (groupGeneralConditionAddSiteCard == null) {
        break missingId;
      }

      id = R.id.group_impact_add_site_card;
      Group groupImpactAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (groupImpactAddSiteCard == null) {
        break missingId;
      }

      id = R.id.nsc_add_site_card;
      NestedScrollView nscAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (nscAddSiteCard == null) {
        break missingId;
      }

      // Found by id, so this ConstraintLayout must sit somewhere below the root; the root itself
      // does not satisfy this lookup.
      id = R.id.pb_add_site_card_images;
      ConstraintLayout pbAddSiteCardImages = ViewBindings.findChildViewById(rootView, id);
      if (pbAddSiteCardImages == null) {
        break missingId;
      }

      id = R.id.tab_dots_add_site_card;
      TabLayout tabDotsAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tabDotsAddSiteCard == null) {
        break missingId;
      }

      id = R.id.til_additional_informations_add_site_card;
      TextInputLayout tilAdditionalInformationsAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tilAdditionalInformationsAddSiteCard == null) {
        break missingId;
      }

      id = R.id.til_cause_event_add_site_card;
      TextInputLayout tilCauseEventAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tilCauseEventAddSiteCard == null) {
        break missingId;
      }

      id = R.id.til_latitude_add_site_card;
      TextInputLayout tilLatitudeAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tilLatitudeAddSiteCard == null) {
        break missingId;
      }

      id = R.id.til_location_add_site_card;
      TextInputLayout tilLocationAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tilLocationAddSiteCard == null) {
        break missingId;
      }

      id = R.id.til_longitude_add_site_card;
      TextInputLayout tilLongitudeAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tilLongitudeAddSiteCard == null) {
        break missingId;
      }

      id = R.id.til_name_add_site_card;
      TextInputLayout tilNameAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tilNameAddSiteCard == null) {
        break missingId;
      }

      id = R.id.til_observations_add_site_card;
      TextInputLayout tilObservationsAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tilObservationsAddSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_additional_add_site_card;
      TextView tvAdditionalAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalAddSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_date_event_add_site_card;
      TextView tvDateEventAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEventAddSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_date_observation_add_site_card;
      TextView tvDateObservationAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDateObservationAddSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_general_condition_add_site_card;
      TextView tvGeneralConditionAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralConditionAddSiteCard == null) {
        break missingId;
      }

      // Example: if tv_impact_add_site_card is absent but every earlier id is present, all
      // previous checks pass, id is set here, the lookup returns null, and the exception names
      // this id even if later ids are missing too.
      id = R.id.tv_impact_add_site_card;
      TextView tvImpactAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvImpactAddSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_information_add_site_card;
      TextView tvInformationAddSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationAddSiteCard == null) {
        break missingId;
      }

      // Last required lookup; getting past this check means every id resolved and the binding can
      // be built.
      id = R.id.vp_add_site_card_images;
      ViewPager vpAddSiteCardImages = ViewBindings.findChildViewById(rootView, id);
      if (vpAddSiteCardImages == null) {
        break missingId;
      }

      // rootView is cast again for the first constructor argument; it is the same object already
      // stored in clAddSiteCard, so both fields point at one view.
      return new FragmentAddSiteCardBinding((ConstraintLayout) rootView,
          bGeneralConditionAddSiteCard, bImpactAddSiteCard, bLocationAddSiteCard, bSaveSideCard,
          chipGroupDateEventAddSiteCard, chipGroupDateObservationAddSiteCard,
          chipGroupGeneralConditionAddSiteCard, chipGroupImpactAddSiteCard, clAddSiteCard,
          etAdditionalInformationsAddSiteCard, etCauseEventAddSiteCard, etLatitudeAddSiteCard,
          etLocationAddSiteCard, etLongitudeAddSiteCard, etNameAddSiteCard,
          etObservationsAddSiteCard, fabAddImageSiteCard, groupGeneralConditionAddSiteCard,
          groupImpactAddSiteCard, nscAddSiteCard, pbAddSiteCardImages, tabDotsAddSiteCard,
          tilAdditionalInformationsAddSiteCard, tilCauseEventAddSiteCard, tilLatitudeAddSiteCard,
          tilLocationAddSiteCard, tilLongitudeAddSiteCard, tilNameAddSiteCard,
          tilObservationsAddSiteCard, tvAdditionalAddSiteCard, tvDateEventAddSiteCard,
          tvDateObservationAddSiteCard, tvGeneralConditionAddSiteCard, tvImpactAddSiteCard,
          tvInformationAddSiteCard, vpAddSiteCardImages);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form, for example org.lorbedex.idart:id/vp_add_site_card_images when the pager is the first
    // view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the site card layout, so callers reach them without doing
 * their own lookups. A caller can inflate the layout through one of the two inflate methods or
 * pass an already inflated view to bind. Both routes end in bind, which finds each child by id in
 * a fixed order and stops at the first one that is absent. The result is immutable: every field is
 * final and is set once by the private constructor, which only bind calls. getRoot returns the
 * top-level ConstraintLayout under which the views were found.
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
 * Instances come only from bind, so any instance a caller holds means every required view was
 * found and is non-null.
 */
public final class FragmentSiteCardBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot as the ViewBinding
   * interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bDeleteSiteCard;

  @NonNull
  public final MaterialButton bEditSiteCard;

  /**
   * This is not a child lookup: bind fills it with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMyInventorySiteCard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabDotsSiteCard;

  @NonNull
  public final TextView tvCauseEventSiteCard;

  @NonNull
  public final TextView tvCauseEventSiteCardDesc;

  @NonNull
  public final TextView tvCoordinatesSiteCard;

  @NonNull
  public final TextView tvDateEventSiteCard;

  @NonNull
  public final TextView tvDateEventSiteCardDesc;

  @NonNull
  public final TextView tvDateObservationSiteCard;

  @NonNull
  public final TextView tvDateObservationSiteCardDesc;

  @NonNull
  public final TextView tvGeneralConditionSiteCard;

  @NonNull
  public final TextView tvGeneralConditionSiteCardDesc;

  @NonNull
  public final TextView tvImpactSiteCard;

  @NonNull
  public final TextView tvImpactSiteCardDesc;

  @NonNull
  public final TextView tvInformationSiteCard;

  @NonNull
  public final TextView tvInformationSiteCardDesc;

  @NonNull
  public final TextView tvLatitudeSiteCard;

  @NonNull
  public final TextView tvLatitudeSiteCardDesc;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLongitudeSiteCard;

  @NonNull
  public final TextView tvLongitudeSiteCardDesc;

  @NonNull
  public final TextView tvNameSiteCard;

  @NonNull
  public final TextView tvObservationsSiteCard;

  @NonNull
  public final TextView tvObservationsSiteCardDesc;

  @NonNull
  public final ViewPager vpSiteCardImages;

  /**
   * Private, so that only bind can build an instance, and only after all of its null checks have
   * passed; each argument is stored unchanged in the field of the same name.
   */
  private FragmentSiteCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bDeleteSiteCard, @NonNull MaterialButton bEditSiteCard,
      @NonNull ConstraintLayout clMyInventorySiteCard, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabDotsSiteCard, @NonNull TextView tvCauseEventSiteCard,
      @NonNull TextView tvCauseEventSiteCardDesc, @NonNull TextView tvCoordinatesSiteCard,
      @NonNull TextView tvDateEventSiteCard, @NonNull TextView tvDateEventSiteCardDesc,
      @NonNull TextView tvDateObservationSiteCard,
      @NonNull TextView tvDateObservationSiteCardDesc,
      @NonNull TextView tvGeneralConditionSiteCard,
      @NonNull TextView tvGeneralConditionSiteCardDesc, @NonNull TextView tvImpactSiteCard,
      @NonNull TextView tvImpactSiteCardDesc, @NonNull TextView tvInformationSiteCard,
      @NonNull TextView tvInformationSiteCardDesc, @NonNull TextView tvLatitudeSiteCard,
      @NonNull TextView tvLatitudeSiteCardDesc, @NonNull TextView tvLocation,
      @NonNull TextView tvLongitudeSiteCard, @NonNull TextView tvLongitudeSiteCardDesc,
      @NonNull TextView tvNameSiteCard, @NonNull TextView tvObservationsSiteCard,
      @NonNull TextView tvObservationsSiteCardDesc, @NonNull ViewPager vpSiteCardImages) {
    this.rootView = rootView;
    this.bDeleteSiteCard = bDeleteSiteCard;
    this.bEditSiteCard = bEditSiteCard;
    this.clMyInventorySiteCard = clMyInventorySiteCard;
    this.progressBar = progressBar;
    this.tabDotsSiteCard = tabDotsSiteCard;
    this.tvCauseEventSiteCard = tvCauseEventSiteCard;
    this.tvCauseEventSiteCardDesc = tvCauseEventSiteCardDesc;
    this.tvCoordinatesSiteCard = tvCoordinatesSiteCard;
    this.tvDateEventSiteCard = tvDateEventSiteCard;
    this.tvDateEventSiteCardDesc = tvDateEventSiteCardDesc;
    this.tvDateObservationSiteCard = tvDateObservationSiteCard;
    this.tvDateObservationSiteCardDesc = tvDateObservationSiteCardDesc;
    this.tvGeneralConditionSiteCard = tvGeneralConditionSiteCard;
    this.tvGeneralConditionSiteCardDesc = tvGeneralConditionSiteCardDesc;
    this.tvImpactSiteCard = tvImpactSiteCard;
    this.tvImpactSiteCardDesc = tvImpactSiteCardDesc;
    this.tvInformationSiteCard = tvInformationSiteCard;
    this.tvInformationSiteCardDesc = tvInformationSiteCardDesc;
    this.tvLatitudeSiteCard = tvLatitudeSiteCard;
    this.tvLatitudeSiteCardDesc = tvLatitudeSiteCardDesc;
    this.tvLocation = tvLocation;
    this.tvLongitudeSiteCard = tvLongitudeSiteCard;
    this.tvLongitudeSiteCardDesc = tvLongitudeSiteCardDesc;
    this.tvNameSiteCard = tvNameSiteCard;
    this.tvObservationsSiteCard = tvObservationsSiteCard;
    this.tvObservationsSiteCardDesc = tvObservationsSiteCardDesc;
    this.vpSiteCardImages = vpSiteCardImages;
  }

  /**
   * Returns the same view that was passed to bind, already cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root is not attached anywhere and the caller must add
   * getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FragmentSiteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build the root's layout params for it.
    // Attaching is left false and done by hand below, so bind receives the layout's own root in
    // both cases.
    View root = inflater.inflate(R.layout.fragment_site_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child by id beneath rootView and fails on the first one that is absent. If
   * tab_dots_site_card is missing, for example, the first three lookups succeed, id is left at
   * R.id.tab_dots_site_card, the break skips the constructor, and the thrown message names that
   * resource.
   */
  @NonNull
  public static FragmentSiteCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // reported at the end.
    int id;
    missingId: {
      id = R.id.b_delete_site_card;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // That is why the root-level field further down is filled by a cast rather than a lookup.
      MaterialButton bDeleteSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (bDeleteSiteCard == null) {
        break missingId;
      }

      id = R.id.b_edit_site_card;
      MaterialButton bEditSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (bEditSiteCard == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout. It
      // runs after the two button lookups, so a missing button is reported before a wrong root
      // type.
      ConstraintLayout clMyInventorySiteCard = (ConstraintLayout) rootView;

      // The id is the camelCase progressBar rather than the snake_case form the other ids use, and
      // the layout must use the same name.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_dots_site_card;
      TabLayout tabDotsSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tabDotsSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_cause_event_site_card;
      TextView tvCauseEventSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseEventSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_cause_event_site_card_desc;
      TextView tvCauseEventSiteCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseEventSiteCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_coordinates_site_card;
      TextView tvCoordinatesSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinatesSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_date_event_site_card;
      TextView tvDateEventSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEventSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_date_event_site_card_desc;
      TextView tvDateEventSiteCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEventSiteCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_date_observation_site_card;
      TextView tvDateObservationSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDateObservationSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_date_observation_site_card_desc;
      TextView tvDateObservationSiteCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDateObservationSiteCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_general_condition_site_card;
      TextView tvGeneralConditionSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralConditionSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_general_condition_site_card_desc;
      TextView tvGeneralConditionSiteCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralConditionSiteCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_impact_site_card;
      TextView tvImpactSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvImpactSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_impact_site_card_desc;
      TextView tvImpactSiteCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImpactSiteCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_information_site_card;
      TextView tvInformationSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_information_site_card_desc;
      TextView tvInformationSiteCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationSiteCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_latitude_site_card;
      TextView tvLatitudeSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitudeSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_latitude_site_card_desc;
      TextView tvLatitudeSiteCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitudeSiteCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_longitude_site_card;
      TextView tvLongitudeSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitudeSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_longitude_site_card_desc;
      TextView tvLongitudeSiteCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitudeSiteCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_name_site_card;
      TextView tvNameSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_observations_site_card;
      TextView tvObservationsSiteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvObservationsSiteCard == null) {
        break missingId;
      }

      id = R.id.tv_observations_site_card_desc;
      TextView tvObservationsSiteCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvObservationsSiteCardDesc == null) {
        break missingId;
      }

      // This is the last check. The order of the checks only decides which id is named when
      // several views are absent.
      id = R.id.vp_site_card_images;
      ViewPager vpSiteCardImages = ViewBindings.findChildViewById(rootView, id);
      if (vpSiteCardImages == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again for the
      // private root field, so that field and clMyInventorySiteCard hold the same object.
      return new FragmentSiteCardBinding((ConstraintLayout) rootView, bDeleteSiteCard, bEditSiteCard,
          clMyInventorySiteCard, progressBar, tabDotsSiteCard, tvCauseEventSiteCard,
          tvCauseEventSiteCardDesc, tvCoordinatesSiteCard, tvDateEventSiteCard,
          tvDateEventSiteCardDesc, tvDateObservationSiteCard, tvDateObservationSiteCardDesc,
          tvGeneralConditionSiteCard, tvGeneralConditionSiteCardDesc, tvImpactSiteCard,
          tvImpactSiteCardDesc, tvInformationSiteCard, tvInformationSiteCardDesc,
          tvLatitudeSiteCard, tvLatitudeSiteCardDesc, tvLocation, tvLongitudeSiteCard,
          tvLongitudeSiteCardDesc, tvNameSiteCard, tvObservationsSiteCard,
          tvObservationsSiteCardDesc, vpSiteCardImages);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, keeping the promise of the @NonNull
    // fields that no instance ever holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_settings layout: five MaterialButtons, two
 * Groups, four TextViews, and the root again as linearLayout. The inflate overloads inflate the
 * layout and hand the root to bind. bind checks each child by id in field order and passes them
 * all to the constructor. The first child found missing ends bind with a NullPointerException
 * naming its id. getRoot returns the root given to bind.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.lorbedex.idart.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bAppTutorial;

  @NonNull
  public final MaterialButton bAssistance;

  @NonNull
  public final MaterialButton bCgu;

  @NonNull
  public final MaterialButton bPhotoTutorial;

  @NonNull
  public final MaterialButton bPrivacyPolicy;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. This field and
   * groupPhotoTutorial each let a caller toggle their views together.
   */
  @NonNull
  public final Group groupAppTutorial;

  @NonNull
  public final Group groupPhotoTutorial;

  /**
   * A ConstraintLayout despite the name, and the same object as the root, since bind fills it by
   * casting rootView.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvTutorial;

  @NonNull
  public final TextView tvVersionNumber;

  /**
   * Reached only through bind after all eleven lookups have succeeded, so all twelve view fields
   * are non-null.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bAppTutorial, @NonNull MaterialButton bAssistance,
      @NonNull MaterialButton bCgu, @NonNull MaterialButton bPhotoTutorial,
      @NonNull MaterialButton bPrivacyPolicy, @NonNull Group groupAppTutorial,
      @NonNull Group groupPhotoTutorial, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView tvContact, @NonNull TextView tvLegal, @NonNull TextView tvTutorial,
      @NonNull TextView tvVersionNumber) {
    this.rootView = rootView;
    this.bAppTutorial = bAppTutorial;
    this.bAssistance = bAssistance;
    this.bCgu = bCgu;
    this.bPhotoTutorial = bPhotoTutorial;
    this.bPrivacyPolicy = bPrivacyPolicy;
    this.groupAppTutorial = groupAppTutorial;
    this.groupPhotoTutorial = groupPhotoTutorial;
    this.linearLayout = linearLayout;
    this.tvContact = tvContact;
    this.tvLegal = tvLegal;
    this.tvTutorial = tvTutorial;
    this.tvVersionNumber = tvVersionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled here rather than by LayoutInflater, so a true value requires a
   * non-null parent for parent.addView.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Seven lookups run first: five buttons, then two groups. Then comes the root cast, then four
    // texts. For example, if tv_legal is missing, the first nine steps pass and the check after
    // the tv_legal lookup breaks out.
    missingId: {
      id = R.id.b_app_tutorial;
      MaterialButton bAppTutorial = ViewBindings.findChildViewById(rootView, id);
      if (bAppTutorial == null) {
        break missingId;
      }

      id = R.id.b_assistance;
      MaterialButton bAssistance = ViewBindings.findChildViewById(rootView, id);
      if (bAssistance == null) {
        break missingId;
      }

      id = R.id.b_cgu;
      MaterialButton bCgu = ViewBindings.findChildViewById(rootView, id);
      if (bCgu == null) {
        break missingId;
      }

      id = R.id.b_photo_tutorial;
      MaterialButton bPhotoTutorial = ViewBindings.findChildViewById(rootView, id);
      if (bPhotoTutorial == null) {
        break missingId;
      }

      id = R.id.b_privacy_policy;
      MaterialButton bPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (bPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.group_app_tutorial;
      Group groupAppTutorial = ViewBindings.findChildViewById(rootView, id);
      if (groupAppTutorial == null) {
        break missingId;
      }

      id = R.id.group_photo_tutorial;
      Group groupPhotoTutorial = ViewBindings.findChildViewById(rootView, id);
      if (groupPhotoTutorial == null) {
        break missingId;
      }

      // The cast runs only after the seven lookups above succeed. A root that is not a
      // ConstraintLayout then throws ClassCastException, not the missing-view exception.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_legal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      id = R.id.tv_version_number;
      TextView tvVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, bAppTutorial, bAssistance,
          bCgu, bPhotoTutorial, bPrivacyPolicy, groupAppTutorial, groupPhotoTutorial, linearLayout,
          tvContact, tvLegal, tvTutorial, tvVersionNumber);
    }
    // In the tv_legal case, id still holds R.id.tv_legal when the block is left, so the message
    // ends in id/tv_legal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

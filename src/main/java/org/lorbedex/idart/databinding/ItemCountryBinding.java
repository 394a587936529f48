/*
 * Links the item_country layout, a ConstraintLayout row with a name TextView and a selection
 * ImageView, to two public final fields. The inflate overloads inflate the row detached,
 * optionally add it to parent, and hand it to bind. bind fails with the resource name of whichever
 * of the two views is absent.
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

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView countrySelectedMark;

  private ItemCountryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countryName,
      @NonNull ImageView countrySelectedMark) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.countrySelectedMark = countrySelectedMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the row itself; parent, when given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // country_name is checked before country_selected_mark, so if both are missing the message
      // names country_name.
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_selected_mark;
      ImageView countrySelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectedMark == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemCountryBinding((ConstraintLayout) rootView, countryName, countrySelectedMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

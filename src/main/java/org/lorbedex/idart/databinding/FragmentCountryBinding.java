/*
 * Wraps the fragment_country layout: a list, a search field, a separator and an included item
 * layout. The included item is exposed as a nested ItemCountryBinding rather than a raw view. Both
 * inflate overloads end in bind, which resolves the four children in a fixed order. bind either
 * returns a binding holding all of them with the root, or throws naming the first id it could not
 * find.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class FragmentCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView countryRv;

  @NonNull
  public final SearchView countrySearch;

  /**
   * Holds a nested binding, not a view. It is created from the child found under reset_country.
   */
  @NonNull
  public final ItemCountryBinding resetCountry;

  @NonNull
  public final View separationBar;

  private FragmentCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView countryRv, @NonNull SearchView countrySearch,
      @NonNull ItemCountryBinding resetCountry, @NonNull View separationBar) {
    this.rootView = rootView;
    this.countryRv = countryRv;
    this.countrySearch = countrySearch;
    this.resetCountry = resetCountry;
    this.separationBar = separationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Attaching happens through addView below,
    // so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.country_rv;
      RecyclerView countryRv = ViewBindings.findChildViewById(rootView, id);
      if (countryRv == null) {
        break missingId;
      }

      id = R.id.country_search;
      SearchView countrySearch = ViewBindings.findChildViewById(rootView, id);
      if (countrySearch == null) {
        break missingId;
      }

      id = R.id.reset_country;
      // Fetched as a plain View, because its typed form comes from ItemCountryBinding.bind two
      // lines down.
      View resetCountry = ViewBindings.findChildViewById(rootView, id);
      if (resetCountry == null) {
        break missingId;
      }
      // The nested binding is built before separation_bar is searched for. Any failure inside it
      // therefore surfaces before a missing separator would be reported.
      ItemCountryBinding binding_resetCountry = ItemCountryBinding.bind(resetCountry);

      id = R.id.separation_bar;
      View separationBar = ViewBindings.findChildViewById(rootView, id);
      if (separationBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentCountryBinding((ConstraintLayout) rootView, countryRv, countrySearch,
          binding_resetCountry, separationBar);
    }
    // getResourceName turns the numeric id of the first missing child into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

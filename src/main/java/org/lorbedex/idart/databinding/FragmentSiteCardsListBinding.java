/*
 * Binds the site card list layout: a RecyclerView, an image and title and body text for a
 * no-content state, and a ConstraintLayout Group. bind looks up each of the five views by id in a
 * fixed order and throws on the first one that is absent, naming its resource. Otherwise it wraps
 * them, together with the ConstraintLayout root, in an immutable holder. The inflate methods only
 * create the view tree and hand it to bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class FragmentSiteCardsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper view with its own id. bind finds it like any other child,
   * so it must exist in the layout even though it draws nothing itself.
   */
  @NonNull
  public final Group groupNoContentSiteCards;

  @NonNull
  public final ImageView ivNoContentSiteCards;

  @NonNull
  public final RecyclerView rvSiteCards;

  @NonNull
  public final TextView tvBodyNoContentSiteCards;

  @NonNull
  public final TextView tvTitleNoContentSiteCards;

  private FragmentSiteCardsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoContentSiteCards, @NonNull ImageView ivNoContentSiteCards,
      @NonNull RecyclerView rvSiteCards, @NonNull TextView tvBodyNoContentSiteCards,
      @NonNull TextView tvTitleNoContentSiteCards) {
    this.rootView = rootView;
    this.groupNoContentSiteCards = groupNoContentSiteCards;
    this.ivNoContentSiteCards = ivNoContentSiteCards;
    this.rvSiteCards = rvSiteCards;
    this.tvBodyNoContentSiteCards = tvBodyNoContentSiteCards;
    this.tvTitleNoContentSiteCards = tvTitleNoContentSiteCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteCardsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_site_cards_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteCardsListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a check breaks out of the block, id holds the one that
    // failed.
    int id;
    missingId: {
      id = R.id.group_no_content_site_cards;
      Group groupNoContentSiteCards = ViewBindings.findChildViewById(rootView, id);
      if (groupNoContentSiteCards == null) {
        break missingId;
      }

      id = R.id.iv_no_content_site_cards;
      ImageView ivNoContentSiteCards = ViewBindings.findChildViewById(rootView, id);
      if (ivNoContentSiteCards == null) {
        break missingId;
      }

      // A missing list fails the whole bind, just like a missing label does; no view in this
      // binding is optional.
      id = R.id.rv_site_cards;
      RecyclerView rvSiteCards = ViewBindings.findChildViewById(rootView, id);
      if (rvSiteCards == null) {
        break missingId;
      }

      id = R.id.tv_body_no_content_site_cards;
      TextView tvBodyNoContentSiteCards = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyNoContentSiteCards == null) {
        break missingId;
      }

      id = R.id.tv_title_no_content_site_cards;
      TextView tvTitleNoContentSiteCards = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoContentSiteCards == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search never matches the root
      // itself. A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentSiteCardsListBinding((ConstraintLayout) rootView,
          groupNoContentSiteCards, ivNoContentSiteCards, rvSiteCards, tvBodyNoContentSiteCards,
          tvTitleNoContentSiteCards);
    }
    // The failing id is turned into its resource name and thrown as a NullPointerException, so the
    // caller never receives a binding with a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_tab_container layout, whose root is a FrameLayout, and exposes that same root
 * again as tabContainer. Both inflate overloads lead to bind, which only checks for null and
 * casts.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.lorbedex.idart.R;

public final class FragmentTabContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tabContainer;

  private FragmentTabContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tabContainer) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the FrameLayout itself is returned; attaching
    // happens by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_tab_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabContainerBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so this explicit check is what fails fast on a null view.
    // Its message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, not a child, so getRoot and tabContainer return the same
    // object. A root of another type fails this cast with ClassCastException.
    FrameLayout tabContainer = (FrameLayout) rootView;

    return new FragmentTabContainerBinding((FrameLayout) rootView, tabContainer);
  }
}

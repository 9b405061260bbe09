/*
 * Wraps the nb_layout_tab_item_download layout, whose root is a RelativeLayout with one required
 * TextView under the nb_title_tv id. Both inflate overloads end in bind, which finds that single
 * text view below the root and either returns the binding or throws a NullPointerException naming
 * the absent id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbLayoutTabItemDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found anywhere below the root, not only among its direct children.
   */
  @NonNull
  public final TextView nbTitleTv;

  private NbLayoutTabItemDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nbTitleTv) {
    this.rootView = rootView;
    this.nbTitleTv = nbTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutTabItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes get no parent to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutTabItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_tab_item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutTabItemDownloadBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the failure path sits inline and
    // reports nb_title_tv's resource name.
    int id = ResourceIds.ViewIds.nb_title_tv;
    TextView nbTitleTv = ViewBindings.findChildViewById(rootView, id);
    if (nbTitleTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup succeeds, so a root of another type throws
    // ClassCastException even when the title view is present.
    return new NbLayoutTabItemDownloadBinding((RelativeLayout) rootView, nbTitleTv);
  }
}

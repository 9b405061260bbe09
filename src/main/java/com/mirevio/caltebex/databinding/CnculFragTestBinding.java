/*
 * Binds the test layout, a ConstraintLayout root with a single TextView, tvFragTitle. inflate
 * produces the root and passes it to bind. bind returns a binding only if that TextView is found,
 * and throws with its resource name if it is not.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltebex.support.ResourceIds;

public final class CnculFragTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFragTitle;

  private CnculFragTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFragTitle) {
    this.rootView = rootView;
    this.tvFragTitle = tvFragTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculFragTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculFragTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than the parent. The parent,
    // when given, only provides LayoutParams until the addView below.
    View root = inflater.inflate(ResourceIds.layout.cncul_frag_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculFragTestBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // With only one lookup, the only possible error names tvFragTitle. The cast on the return then
    // requires a ConstraintLayout root.
    missingId: {
      id = ResourceIds.id.tvFragTitle;
      TextView tvFragTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFragTitle == null) {
        break missingId;
      }

      return new CnculFragTestBinding((ConstraintLayout) rootView, tvFragTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

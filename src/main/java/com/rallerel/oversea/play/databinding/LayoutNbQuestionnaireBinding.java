/*
 * Binds a view tree rooted in a ConstraintLayout to five public final fields. Four of them are
 * children found by id, and the fifth, root, is the root itself. inflate() builds the tree from
 * its layout resource, and bind() checks children in field order, throwing a NullPointerException
 * that names the first missing id. A returned binding therefore always has every field set.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.CircularProgressButton;

import app.res.ResourceIds;

public final class LayoutNbQuestionnaireBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * The lookup in bind() casts to this type. A child with close_button but another class throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull public final CircularProgressButton closeButton;

  @NonNull public final LinearLayout contentContainer;

  @NonNull public final TextView joinButton;

  /**
   * Same object as the private rootView and as getRoot().
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView tips;

  private LayoutNbQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressButton closeButton,
      @NonNull LinearLayout contentContainer,
      @NonNull TextView joinButton,
      @NonNull ConstraintLayout root,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.joinButton = joinButton;
    this.root = root;
    this.tips = tips;
  }

  @Override
  @NonNull public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the resource are not applied at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbQuestionnaireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that could not be found.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.close_button;
      CircularProgressButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.join_button;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below rootView. If the root is not
      // a ConstraintLayout, this cast throws after three children were found and before tips is
      // checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new LayoutNbQuestionnaireBinding((ConstraintLayout) rootView, closeButton,
          contentContainer, joinButton, root, tips);
    }
    // id is the one that failed. With every child present except tips, for example, the message
    // names tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

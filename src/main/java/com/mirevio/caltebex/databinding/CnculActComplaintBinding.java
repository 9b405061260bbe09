/*
 * Binds the complaint form layout. inflate creates the RelativeLayout tree, and bind resolves by
 * id the back icon, the contact and reason inputs, their labels, a reason count label and the
 * submit button, exposing them as final fields. Any missing child stops binding with a
 * NullPointerException naming that id.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltebex.support.ResourceIds;

public final class CnculActComplaintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText editContact;

  @NonNull
  public final EditText editReason;

  @NonNull
  public final TextView labelContact;

  @NonNull
  public final TextView labelReason;

  @NonNull
  public final TextView labelReasonCount;

  @NonNull
  public final Button submitBtn;

  private CnculActComplaintBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull EditText editContact, @NonNull EditText editReason,
      @NonNull TextView labelContact, @NonNull TextView labelReason,
      @NonNull TextView labelReasonCount, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.editContact = editContact;
    this.editReason = editReason;
    this.labelContact = labelContact;
    this.labelReason = labelReason;
    this.labelReasonCount = labelReasonCount;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculActComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculActComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; when attachToParent is
    // set, that root is added to parent afterwards and bind then works on it.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_act_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculActComplaintBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order, each storing its id before the check; the first null
    // breaks to the throw below with id still set. For example, if edit_reason is absent the
    // message names edit_reason even when later views are missing too.
    missingId: {
      id = ResourceIds.ViewIds.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.edit_contact;
      EditText editContact = ViewBindings.findChildViewById(rootView, id);
      if (editContact == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.edit_reason;
      EditText editReason = ViewBindings.findChildViewById(rootView, id);
      if (editReason == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.label_contact;
      TextView labelContact = ViewBindings.findChildViewById(rootView, id);
      if (labelContact == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.label_reason;
      TextView labelReason = ViewBindings.findChildViewById(rootView, id);
      if (labelReason == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.label_reason_count;
      TextView labelReasonCount = ViewBindings.findChildViewById(rootView, id);
      if (labelReasonCount == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast requires a RelativeLayout
      // root.
      return new CnculActComplaintBinding((RelativeLayout) rootView, backIv, editContact,
          editReason, labelContact, labelReason, labelReasonCount, submitBtn);
    }
    // getResourceName turns the int id into its resource name for the message, and it is only
    // called on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

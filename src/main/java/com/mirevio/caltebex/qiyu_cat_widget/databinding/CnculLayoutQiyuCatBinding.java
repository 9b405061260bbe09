/*
 * Holds typed references to the views of the cat widget layout: a ConstraintLayout root with an
 * ImageView, a LinearLayout and a TextView. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each child by id and stops at the first one that is absent.
 */
package com.mirevio.caltebex.qiyu_cat_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.build2.R;

public final class CnculLayoutQiyuCatBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView ivCat;
   @NonNull
   public final LinearLayout llCat;
   @NonNull
   public final TextView tvMeet;

   private CnculLayoutQiyuCatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCat, @NonNull LinearLayout llCat, @NonNull TextView tvMeet) {
      this.rootView = rootView;
      this.ivCat = ivCat;
      this.llCat = llCat;
      this.tvMeet = tvMeet;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CnculLayoutQiyuCatBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CnculLayoutQiyuCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is always inflated unattached and added by hand afterwards, so a true
      // attachToParent needs a non-null parent, or addView throws a NullPointerException.
      View root = inflater.inflate(R.layout.cncul_layout_qiyu_cat, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static CnculLayoutQiyuCatBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so on failure it holds the first missing view's id.
      // For example, if ivCat and llCat are found but tvMeet is not, the exception names tvMeet's
      // resource.
      int id = R.id.ivCat;
      ImageView ivCat = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivCat != null) {
         id = R.id.llCat;
         LinearLayout llCat = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
         if (llCat != null) {
            id = R.id.tvMeet;
            TextView tvMeet = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvMeet != null) {
               // The cast requires the bound root to be a ConstraintLayout; any other root type
               // throws ClassCastException here.
               return new CnculLayoutQiyuCatBinding((ConstraintLayout)rootView, ivCat, llCat, tvMeet);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

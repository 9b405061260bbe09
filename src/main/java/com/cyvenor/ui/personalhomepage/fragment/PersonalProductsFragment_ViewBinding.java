/*
 * Connects the fragment's scroll indicator, custom view pager and empty-state container to views
 * found in the inflated source view, resolving their ids from three different R classes. The
 * constructor has to run after inflation. unbind sets the three fields back to null and clears its
 * target, so a second call throws.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.cyvenor.ui.personalhomepage.widget.PersonViewPager;

public class PersonalProductsFragment_ViewBinding implements Unbinder {
  private PersonalProductsFragment target;

  @UiThread
  public PersonalProductsFragment_ViewBinding(PersonalProductsFragment target, View source) {
    this.target = target;

    // Fails with a message naming the field if the view is missing or of another type.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.sivIndicator, "field 'mIndicator'", ScrollIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mViewPager'", PersonViewPager.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mRlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalProductsFragment target = this.target;
    // A second unbind throws IllegalStateException because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.mRlEmpty = null;
  }
}

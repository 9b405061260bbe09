/*
 * Binds the activity's annotated view fields to views looked up by id, as a ButterKnife Unbinder.
 * The constructor fills every field from the source view, and each lookup fails if its id is
 * missing or its view has the wrong type. unbind nulls all the fields again, and a second call
 * throws because target is already cleared.
 */
package com.cyvenor.ui.age;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;

public class AgeModePwdManagerActivity_ViewBinding implements Unbinder {
  private AgeModePwdManagerActivity target;

  @UiThread
  public AgeModePwdManagerActivity_ViewBinding(AgeModePwdManagerActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeModePwdManagerActivity_ViewBinding(AgeModePwdManagerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomizeTitleBar.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.editPwd1 = Utils.findRequiredViewAsType(source, R.id.editPwd1, "field 'editPwd1'", EditText.class);
    target.editPwd2 = Utils.findRequiredViewAsType(source, R.id.editPwd2, "field 'editPwd2'", EditText.class);
    target.editPwd3 = Utils.findRequiredViewAsType(source, R.id.editPwd3, "field 'editPwd3'", EditText.class);
    target.editPwd4 = Utils.findRequiredViewAsType(source, R.id.editPwd4, "field 'editPwd4'", EditText.class);
    // The underline fields are bound as plain View, so no type check applies to them.
    target.linebuttom1 = Utils.findRequiredView(source, R.id.linebuttom1, "field 'linebuttom1'");
    target.linebuttom2 = Utils.findRequiredView(source, R.id.linebuttom2, "field 'linebuttom2'");
    target.linebuttom3 = Utils.findRequiredView(source, R.id.linebuttom3, "field 'linebuttom3'");
    target.linebuttom4 = Utils.findRequiredView(source, R.id.linebuttom4, "field 'linebuttom4'");
    target.inputResult = Utils.findRequiredViewAsType(source, R.id.inputResult, "field 'inputResult'", TextView.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forgetPwd, "field 'forgetPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeModePwdManagerActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.subTitle = null;
    target.editPwd1 = null;
    target.editPwd2 = null;
    target.editPwd3 = null;
    target.editPwd4 = null;
    target.linebuttom1 = null;
    target.linebuttom2 = null;
    target.linebuttom3 = null;
    target.linebuttom4 = null;
    target.inputResult = null;
    target.forgetPwd = null;
  }
}

/*
 * Binds the views of PersonalHomePageActivity into its fields by id, searching under the window's
 * decor view unless another root view is passed. Each required lookup fails at once if the id is
 * missing or the view has the wrong class. The ids come from several resource classes: the app's
 * own and those of the apm, personalcenter and live packages. unbind nulls every field the
 * constructor set and can run only once for each binding.
 */
package com.cyvenor.ui.personalhomepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.ui.personalhomepage.widget.SingleLineFlowLayout;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PersonalHomePageActivity_ViewBinding implements Unbinder {
  private PersonalHomePageActivity target;

  @UiThread
  public PersonalHomePageActivity_ViewBinding(PersonalHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomePageActivity_ViewBinding(PersonalHomePageActivity target, View source) {
    this.target = target;

    // The field types are what each id must resolve to, so changing a view's class in the layout
    // means changing the class argument here and the field in the activity.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.ivTitleRight, "field 'ivTitleRight'", ImageView.class);
    // Uses findRequiredView without a class, so the field receives a plain View and no cast is
    // checked.
    target.llNameLayout = Utils.findRequiredView(source, R.id.llNameLayout, "field 'llNameLayout'");
    target.ivName = Utils.findRequiredViewAsType(source, R.id.ivName, "field 'ivName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    // The field ivLeval is filled from the id ivLevel, so a search for the field name does not
    // find the id.
    target.ivLeval = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLeval'", TextView.class);
    target.tvIntroductionExpand = Utils.findRequiredView(source, R.id.tvIntroductionExpand, "field 'tvIntroductionExpand'");
    target.llTagLayout = Utils.findRequiredViewAsType(source, R.id.llTagLayout, "field 'llTagLayout'", LinearLayout.class);
    target.llStatics = Utils.findRequiredViewAsType(source, R.id.llStatics, "field 'llStatics'", LinearLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'vpPager'", MgViewPager.class);
    target.stlChannel = Utils.findRequiredViewAsType(source, R.id.stlChannel, "field 'stlChannel'", SmartTabLayout.class);
    // The avatar id is resolved through the live package's R class, not the app's own.
    target.userHead = Utils.findRequiredViewAsType(source, com.cyvenor.live.R.id.user_head, "field 'userHead'", MgFrescoImageView.class);
    target.ivJoin = Utils.findRequiredViewAsType(source, R.id.ivJoin, "field 'ivJoin'", TextView.class);
    target.lFollow = Utils.findRequiredViewAsType(source, R.id.lFollow, "field 'lFollow'", LinearLayout.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.ivFollow, "field 'ivFollow'", TextView.class);
    target.ivFans = Utils.findRequiredViewAsType(source, R.id.ivFans, "field 'ivFans'", TextView.class);
    target.lFans = Utils.findRequiredViewAsType(source, R.id.lFans, "field 'lFans'", LinearLayout.class);
    target.ivFantuan = Utils.findRequiredViewAsType(source, R.id.ivFantuan, "field 'ivFantuan'", TextView.class);
    target.lFantuan = Utils.findRequiredViewAsType(source, R.id.lFantuan, "field 'lFantuan'", LinearLayout.class);
    target.lLevel = Utils.findRequiredViewAsType(source, R.id.lLevel, "field 'lLevel'", LinearLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", MgFrescoImageView.class);
    target.ivTopMask = Utils.findRequiredViewAsType(source, R.id.ivTopMask, "field 'ivTopMask'", MgFrescoImageView.class);
    target.llAppBar = Utils.findRequiredViewAsType(source, R.id.llAppBar, "field 'llAppBar'", AppBarLayout.class);
    // Field and id names differ here and on the next lines: mAccountTag takes ivAccountTag, and
    // tvPetMsg takes tvWelcomeMsg.
    target.mAccountTag = Utils.findRequiredViewAsType(source, R.id.ivAccountTag, "field 'mAccountTag'", ImageView.class);
    target.rlPetFrame = Utils.findRequiredViewAsType(source, R.id.rl_pet_frame, "field 'rlPetFrame'", RelativeLayout.class);
    target.ivPetIcon = Utils.findRequiredViewAsType(source, R.id.ivPetIcon, "field 'ivPetIcon'", MgFrescoImageView.class);
    target.tvPetMsg = Utils.findRequiredViewAsType(source, R.id.tvWelcomeMsg, "field 'tvPetMsg'", TextView.class);
    target.mAccountIdentification = Utils.findRequiredViewAsType(source, R.id.user_account_identification, "field 'mAccountIdentification'", SingleLineFlowLayout.class);
    // Bound as a plain View from the personalcenter resources, with no type check.
    target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network, "field 'mNoNetwork'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    // Nulls the same fields in the same order as the constructor bound them. A field added to the
    // constructor needs a matching line here, or the activity keeps its view after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.llNameLayout = null;
    target.ivName = null;
    target.ivVip = null;
    target.ivLeval = null;
    target.tvIntroductionExpand = null;
    target.llTagLayout = null;
    target.llStatics = null;
    target.vpPager = null;
    target.stlChannel = null;
    target.userHead = null;
    target.ivJoin = null;
    target.lFollow = null;
    target.ivFollow = null;
    target.ivFans = null;
    target.lFans = null;
    target.ivFantuan = null;
    target.lFantuan = null;
    target.lLevel = null;
    target.ivTop = null;
    target.ivTopMask = null;
    target.llAppBar = null;
    target.mAccountTag = null;
    target.rlPetFrame = null;
    target.ivPetIcon = null;
    target.tvPetMsg = null;
    target.mAccountIdentification = null;
    target.mNoNetwork = null;
  }
}

/*
 * Butter Knife view binding for FantuanStarHomeFragment. The constructor looks up each view in the
 * given root by resource id and writes it into the fragment's fields, and four views get click
 * listeners that forward to the fragment's onViewClicked. unbind reverses this by clearing the
 * fields and listeners. A binding is created once the fragment's view exists and may be unbound
 * only once, since a second unbind throws. Some ids are taken from R classes in other packages.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FantuanStarHomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is kept until unbind so that a second call can be detected.
     */
    private FantuanStarHomeFragment target;
    /**
     * The four clickable views are kept so unbind can detach their listeners after the fragment
     * fields are cleared.
     */
    private View introductionView;
    private View levelTagView;
    private View titleRightView;
    private View publishView;

    @UiThread
    public FantuanStarHomeFragment_ViewBinding(final FantuanStarHomeFragment target, View source) {
        this.target = target;
        target.lTitleBar = Utils.findRequiredView(source, R.id.lTitle, "field 'lTitleBar'");
        target.mStatusBarPlaceholder = Utils.findRequiredView(source, R.id.status_bar_placeholder, "field 'mStatusBarPlaceholder'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        // Each view with a click handler is looked up once, cast to its field type by castView,
        // stored for unbind and given a listener; the description names both field and method for
        // error messages.
        View view = Utils.findRequiredView(source, R.id.ivTitleRight, "field 'mIvTitleRight' and method 'onViewClicked'");
        target.mIvTitleRight = Utils.castView(view, R.id.ivTitleRight, "field 'mIvTitleRight'", ImageView.class);
        this.titleRightView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the first has been
        // handled, then calls the fragment's onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", ImageView.class);
        target.mIvTopMask = Utils.findRequiredViewAsType(source, R.id.ivTopMask, "field 'mIvTopMask'", ImageView.class);
        // mUserHead, mTvTitle and mVpPager use ids from other packages' R classes rather than this
        // package's R.
        target.mUserHead = Utils.findRequiredViewAsType(source, com.cyvenor.live.R.id.user_head, "field 'mUserHead'", MgFrescoImageView.class);
        target.mTvUserInfoName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'mTvUserInfoName'", TextView.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'mTvFans'", TextView.class);
        target.mStlChannel = Utils.findRequiredViewAsType(source, R.id.stlChannel, "field 'mStlChannel'", SmartTabLayout.class);
        target.mLlAppBar = Utils.findRequiredViewAsType(source, R.id.llAppBar, "field 'mLlAppBar'", AppBarLayout.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mVpPager'", MgViewPager.class);
        View view2 = Utils.findRequiredView(source, R.id.ivPublish, "field 'mIvPublish' and method 'onViewClicked'");
        target.mIvPublish = Utils.castView(view2, R.id.ivPublish, "field 'mIvPublish'", ImageView.class);
        this.publishView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views are plain field bindings with no listener, apart from
        // fansLevelTag and lIntroduction below.
        target.lCollapsingToolBar = Utils.findRequiredViewAsType(source, R.id.lCollapsingToolBar, "field 'lCollapsingToolBar'", CollapsingToolbarLayout.class);
        target.lNameAndTag = Utils.findRequiredView(source, R.id.lNameAndTag, "field 'lNameAndTag'");
        target.lAvatarLayout = Utils.findRequiredView(source, R.id.lAvatarLayout, "field 'lAvatarLayout'");
        target.lBangDan = Utils.findRequiredViewAsType(source, R.id.lBangDan, "field 'lBangDan'", RelativeLayout.class);
        target.mDabangRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'mDabangRank'", TextView.class);
        target.mBangDanName = Utils.findRequiredViewAsType(source, R.id.ivBangDanName, "field 'mBangDanName'", TextView.class);
        target.lBangDanName = Utils.findRequiredView(source, R.id.lBangDanName, "field 'lBangDanName'");
        target.mBtnDabang = Utils.findRequiredViewAsType(source, R.id.btn_dabang, "field 'mBtnDabang'", TextView.class);
        target.lFansTag = Utils.findRequiredView(source, R.id.lFansTag, "field 'lFansTag'");
        target.lStarInfo = Utils.findRequiredView(source, R.id.lStarInfo, "field 'lStarInfo'");
        target.lUserInfo = Utils.findRequiredView(source, R.id.lUserInfo, "field 'lUserInfo'");
        target.lBlurLayout = Utils.findRequiredView(source, R.id.lBlurLayout, "field 'lBlurLayout'");
        target.lTitleLayout = Utils.findRequiredView(source, R.id.lTitleLayout, "field 'lTitleLayout'");
        target.mSortName = Utils.findRequiredViewAsType(source, R.id.ivSortText, "field 'mSortName'", TextView.class);
        target.mFansTag = Utils.findRequiredViewAsType(source, R.id.ivFansTag, "field 'mFansTag'", TextView.class);
        target.mStarInfoFrame = Utils.findRequiredView(source, R.id.star_info_frame, "field 'mStarInfoFrame'");
        target.mStarWorksFrame = Utils.findRequiredView(source, R.id.star_works_info_frame, "field 'mStarWorksFrame'");
        // ivCornerMark is bound to mFansLevelTag while fansLevelTag is bound to mLevelTag, so the
        // field names do not follow the ids.
        target.mFansLevelTag = Utils.findRequiredViewAsType(source, R.id.ivCornerMark, "field 'mFansLevelTag'", MgFrescoImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.fansLevelTag, "field 'mLevelTag' and method 'onViewClicked'");
        target.mLevelTag = Utils.castView(view3, R.id.fansLevelTag, "field 'mLevelTag'", MgFrescoImageView.class);
        this.levelTagView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFansLevelNum = Utils.findRequiredView(source, R.id.lFansLevelNum, "field 'mFansLevelNum'");
        // lSortLayout is the sort bar that the page change listener shows or hides.
        target.lSortLayout = Utils.findRequiredView(source, R.id.lSortLayout, "field 'lSortLayout'");
        target.mNSortName = Utils.findRequiredViewAsType(source, R.id.ivSortName, "field 'mNSortName'", TextView.class);
        target.mNSortPullDown = Utils.findRequiredViewAsType(source, R.id.ivSortPullDown, "field 'mNSortPullDown'", MgFrescoImageView.class);
        target.mSquare = Utils.findRequiredViewAsType(source, R.id.ivSquare, "field 'mSquare'", TextView.class);
        // lIntroduction is bound only for its click; no fragment field receives it, so cleanup can
        // reach it only through introductionView.
        View view4 = Utils.findRequiredView(source, R.id.lIntroduction, "method 'onViewClicked'");
        this.introductionView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The target is read into a local and checked first, so calling unbind twice throws
        // instead of clearing fields on a null fragment.
        FantuanStarHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference marks this binding as spent for the check above.
        this.target = null;
        // Every view field set in the constructor is nulled so the fragment keeps no references to
        // the old view tree.
        target.lTitleBar = null;
        target.mStatusBarPlaceholder = null;
        target.mTvTitle = null;
        target.mIvTitleRight = null;
        target.mIvTop = null;
        target.mIvTopMask = null;
        target.mUserHead = null;
        target.mTvUserInfoName = null;
        target.mTvFans = null;
        target.mStlChannel = null;
        target.mLlAppBar = null;
        target.mVpPager = null;
        target.mIvPublish = null;
        target.lCollapsingToolBar = null;
        target.lNameAndTag = null;
        target.lAvatarLayout = null;
        target.lBangDan = null;
        target.mDabangRank = null;
        target.mBangDanName = null;
        target.lBangDanName = null;
        target.mBtnDabang = null;
        target.lFansTag = null;
        target.lStarInfo = null;
        target.lUserInfo = null;
        target.lBlurLayout = null;
        target.lTitleLayout = null;
        target.mSortName = null;
        target.mFansTag = null;
        target.mStarInfoFrame = null;
        target.mStarWorksFrame = null;
        target.mFansLevelTag = null;
        target.mLevelTag = null;
        target.mFansLevelNum = null;
        target.lSortLayout = null;
        target.mNSortName = null;
        target.mNSortPullDown = null;
        target.mSquare = null;
        // Listeners are removed from the stored views because each anonymous listener captures the
        // fragment; left in place, they would keep the fragment reachable from those views.
        this.titleRightView.setOnClickListener(null);
        this.titleRightView = null;
        this.publishView.setOnClickListener(null);
        this.publishView = null;
        this.levelTagView.setOnClickListener(null);
        this.levelTagView = null;
        this.introductionView.setOnClickListener(null);
        this.introductionView = null;
    }
}

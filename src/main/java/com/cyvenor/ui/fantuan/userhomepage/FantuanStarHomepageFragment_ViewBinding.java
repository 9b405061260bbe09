/*
 * Binds the star homepage fragment's views. The constructor looks up each required view in the
 * inflated layout and stores it in the fragment's fields. It also attaches debounced click
 * listeners to the publish, title-right, introduction, pull-down, level-tag and back views, and
 * all of them forward to the fragment's single onViewClicked method. Those six clickable views are
 * also kept in this binding's own fields so unbind can detach their listeners later. unbind clears
 * every field the constructor set on the fragment and removes the six listeners; a second call
 * throws IllegalStateException.
 */
package com.cyvenor.ui.fantuan.userhomepage;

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
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 粉团主页-明星fragment的视图绑定
 */
public class FantuanStarHomepageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled. unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private FantuanStarHomepageFragment target;

    /**
     * Each of these six fields keeps a view that received a click listener, so unbind can call
     * setOnClickListener(null) on it. All of them are null again after unbind.
     */
    private View publishView;
    private View titleRightView;
    private View introductionView;
    private View pullDownView;
    private View levelTagView;
    /**
     * The back button is bound for its click only. The fragment gets no field for it, so this is
     * the only reference kept to it.
     */
    private View backView;

    /**
     * Must run on the UI thread with source holding the inflated layout. A missing id, or a view
     * of the wrong class, makes the lookup throw, so a layout change that drops or retypes one of
     * these ids fails here at bind time.
     */
    @UiThread
    public FantuanStarHomepageFragment_ViewBinding(final FantuanStarHomepageFragment target, View source) {
        this.target = target;

        // The descriptive string is used only in the exception message when the id is not found or
        // has the wrong class.
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", ImageView.class);
        target.mIvTopMask = Utils.findRequiredViewAsType(source, R.id.ivTopMask, "field 'mIvTopMask'", ImageView.class);
        // Some ids are declared in other modules' R classes. The view must still exist inside
        // source, whichever R class declares the id.
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTitleDaBang = Utils.findRequiredViewAsType(source, R.id.ivDabang, "field 'mTitleDaBang'", TextView.class);
        target.mJoin = Utils.findRequiredViewAsType(source, R.id.ivJoin, "field 'mJoin'", TextView.class);
        target.mUserHead = Utils.findRequiredViewAsType(source, com.cyvenor.live.R.id.user_head, "field 'mUserHead'", MgFrescoImageView.class);
        target.mTvUserInfoName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'mTvUserInfoName'", TextView.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'mTvFans'", TextView.class);
        target.mStlChannel = Utils.findRequiredViewAsType(source, R.id.stlChannel, "field 'mStlChannel'", SmartTabLayout.class);
        target.mLlAppBar = Utils.findRequiredViewAsType(source, R.id.llAppBar, "field 'mLlAppBar'", AppBarLayout.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mVpPager'", MgViewPager.class);

        View view;
        // For views that are both a field and a click target, the view is found once untyped and
        // then cast for the field. The untyped reference is kept for listener removal.
        view = Utils.findRequiredView(source, R.id.ivPublish, "field 'mIvPublish' and method 'onViewClicked'");
        target.mIvPublish = Utils.castView(view, R.id.ivPublish, "field 'mIvPublish'", ImageView.class);
        publishView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled. All six listeners call the same onViewClicked method and pass it the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivTitleRight, "field 'mIvTitleRight' and method 'onViewClicked'");
        target.mIvTitleRight = Utils.castView(view, R.id.ivTitleRight, "field 'mIvTitleRight'", ImageView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The introduction and pull-down views are stored as plain View, so no class check is
        // applied to them.
        view = Utils.findRequiredView(source, R.id.lIntroduction, "field 'mIntroductionLayout' and method 'onViewClicked'");
        target.mIntroductionLayout = view;
        introductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.lPullDownLayout, "field 'mPullDown' and method 'onViewClicked'");
        target.mPullDown = view;
        pullDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // findRequiredView returns an untyped View, so mNoNetwork accepts any view class, while
        // fantuanNoTxt must be a TextView.
        target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network,"field 'mNoNetwork'");
        target.fantuanNoTxt = Utils.findRequiredViewAsType(source, com.teltenix.R.id.fantuan_no_network_txt, "field 'fantuanNoTxt'",TextView.class);

        // The level tag is both clickable and cast to MgFrescoImageView, so it follows the same
        // find, cast and keep pattern as publish.
        view = Utils.findRequiredView(source, R.id.fansLevelTag,"field 'mLevelTag' and method 'onViewClicked'");
        target.mLevelTag = Utils.castView(view,R.id.fansLevelTag, "field 'mLevelTag'",MgFrescoImageView.class);
        levelTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The lookups from here to the back button only fill fields; none of these views gets a
        // listener from this binding.
        target.mFansLevelNum = Utils.findRequiredView(source, R.id.lFansLevelNum, "field 'mFansLevelNum'");

        target.mStarInfoFrame = Utils.findRequiredView(source, R.id.star_info_frame,"field 'mStarInfoFrame'");
        target.mStarWorksFrame = Utils.findRequiredView(source, R.id.star_works_info_frame,"field 'mStarWorksFrame'");
        target.lBangDan = Utils.findRequiredViewAsType(source, R.id.lBangDan, "field 'lBangDan'", RelativeLayout.class);
        target.mDabangRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'mDabangRank'", TextView.class);
        target.mBangDanName = Utils.findRequiredViewAsType(source, R.id.ivBangDanName, "field 'mBangDanName'", TextView.class);
        target.lBangDanName = Utils.findRequiredView(source, R.id.lBangDanName, "field 'lBangDanName'");
        target.mBtnDabang = Utils.findRequiredViewAsType(source, R.id.btn_dabang, "field 'mBtnDabang'", TextView.class);
        target.lFansTag = Utils.findRequiredView(source, R.id.lFansTag, "field 'lFansTag'");
        target.lSquareLayout = Utils.findRequiredView(source, R.id.lSquareLayout, "field 'lSquareLayout'");
        target.mToSquare = Utils.findRequiredViewAsType(source, R.id.ivSquare, "field 'mToSquare'", TextView.class);
        target.mActRedDot = Utils.findRequiredViewAsType(source, R.id.ivRedDot, "field 'mActRedDot'", TextView.class);
        target.lTitleLayout = Utils.findRequiredView(source, R.id.lTitleLayout, "field 'lTitleLayout'");
        target.mSortName = Utils.findRequiredViewAsType(source, R.id.ivSortText, "field 'mSortName'", TextView.class);
        target.mFansTag = Utils.findRequiredViewAsType(source, R.id.ivFansTag, "field 'mFansTag'", TextView.class);
        target.lSortLayout = Utils.findRequiredView(source, R.id.lSortLayout, "field 'lSortLayout'");
        target.mNSortName = Utils.findRequiredViewAsType(source, R.id.ivSortName, "field 'mNSortName'", TextView.class);
        target.mNSortPullDown = Utils.findRequiredViewAsType(source, R.id.ivSortPullDown, "field 'mNSortPullDown'", MgFrescoImageView.class);
        target.mFansLevelTag = Utils.findRequiredViewAsType(source,R.id.ivCornerMark,"field 'mFansLevelTag'", MgFrescoImageView.class);

        // The error text names only the method because no field is bound for ivBack.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }


    /**
     * Subclasses that override unbind must call this one so the fields and listeners are released.
     */
    @CallSuper
    @Override
    public void unbind() {
        // target is read and cleared before anything else, so a second call finds null and throws
        // instead of touching released views.
        FantuanStarHomepageFragment t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulling the fragment's view fields drops its references to the old view hierarchy. Every
        // field the constructor set needs a matching line here.
        t.mIvTop = null;
        t.mIvTopMask = null;
        t.mTvTitle = null;
        t.mTitleDaBang = null;
        t.mJoin = null;
        t.mUserHead = null;
        t.mTvUserInfoName = null;
        t.mTvFans = null;
        t.mStlChannel = null;
        t.mLlAppBar = null;
        t.mVpPager = null;
        t.mIvPublish = null;
        t.mIvTitleRight = null;
        t.mIntroductionLayout = null;
        t.mPullDown = null;
        t.mNoNetwork = null;
        t.fantuanNoTxt = null;
        t.mLevelTag = null;
        t.mFansLevelNum = null;
        t.mStarInfoFrame = null;
        t.mStarWorksFrame = null;
        t.lBangDan = null;
        t.mDabangRank = null;
        t.mBangDanName = null;
        t.lBangDanName = null;
        t.mBtnDabang = null;
        t.lFansTag = null;
        t.lSquareLayout = null;
        t.mToSquare = null;
        t.mActRedDot = null;
        t.lTitleLayout = null;
        t.mSortName = null;
        t.mFansTag = null;
        t.lSortLayout = null;
        t.mNSortName = null;
        t.mNSortPullDown = null;
        t.mFansLevelTag = null;

        // Each anonymous listener captures target, so the views would keep the fragment reachable
        // until their listeners are removed.
        publishView.setOnClickListener(null);
        publishView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        introductionView.setOnClickListener(null);
        introductionView = null;
        pullDownView.setOnClickListener(null);
        pullDownView = null;
        levelTagView.setOnClickListener(null);
        levelTagView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

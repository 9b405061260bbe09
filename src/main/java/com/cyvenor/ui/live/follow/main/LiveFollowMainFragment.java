/*
 * Switches the follow tab between a recommendation page and a feed page, both hosted as child
 * fragments in one container. The presenter, created when the view is initialised, decides which
 * page applies and calls showRecommend or showFeed through the View2 contract. The two child
 * references are kept so refresh and exposure reporting can reach whichever page is showing.
 * Tearing down the view releases the presenter and both references.
 */
package com.cyvenor.ui.live.follow.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.aop.apm.FrameDetectAnnotation;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.live.follow.feed.FeedFragment;
import com.cyvenor.ui.live.follow.recommend.RecommendFragment;
import com.cyvenor.ui.live.follow.entity.LiveShortcutArtistEntity;

import java.util.List;

@FrameDetectAnnotation(
        reportId = "7102"
)
public final class LiveFollowMainFragment extends BaseFragment implements LiveFollowMainContract.View2 {

    private static final String RECOMMEND_TAG = "TAG_LiveFollowRecommendFragment";

    private static final String FEED_TAG = "TAG_LiveFollowFeedFragment";

    @Nullable
    private LiveFollowMainPresenter presenter;

    @Nullable
    private RecommendFragment recommendFragment;

    @Nullable
    private FeedFragment feedFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_follow_main;
    }

    @Override
    protected void onInitializeView(@Nullable Bundle savedInstanceState) {
        super.onInitializeView(savedInstanceState);

        presenter = new LiveFollowMainPresenter(this);
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        // The presenter is released and both children are dropped, so a rebuilt view makes new
        // ones instead of reusing fragments tied to the old view.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        recommendFragment = null;
        feedFragment = null;
        super.onDestroyView();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);

        if (isVisibleToUser) {
            // replace keeps only one child in the container, so at most one exposure id is
            // reported; if neither child is visible, nothing is reported.
            if (recommendFragment != null && recommendFragment.isVisible()) {
                // 直播未关注 - 推荐关注
                reportExposure("7101", "", "");
            } else {
                if (feedFragment != null && feedFragment.isVisible()) {
                    // 直播已关注 - Feed流
                    reportExposure("7102", "", "");
                }
            }
        }
    }

    // ----------------------------------- LiveFollowMainContract.View2 starts -----------------------------------

    @Override
    public void refresh() {
        // Refresh goes only to the visible child and does nothing when neither is attached.
        if (recommendFragment != null && recommendFragment.isVisible()) {
            // 刷新推荐关注页
            recommendFragment.refresh();
        } else {
            if (feedFragment != null && feedFragment.isVisible()) {
                // 刷新Feed流页
                feedFragment.refresh();
            }
        }
    }

    @Override
    public void showRecommend() {
        // The instance is created lazily and reused on later calls.
        if (recommendFragment == null) {
            recommendFragment = new RecommendFragment();
        }
        // An already shown page reloads in place; otherwise replace swaps out whatever occupies
        // the container, such as the feed, and commitAllowingStateLoss lets this run even after
        // state was saved.
        if (recommendFragment.isVisible()) {
            recommendFragment.reload();
        } else {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.containerFrame, recommendFragment, RECOMMEND_TAG);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void showFeed(@Nullable List<LiveShortcutArtistEntity> artists) {
        if (feedFragment == null) {
            feedFragment = new FeedFragment();
        }
        // Artists are set before either branch, so both a reload and a fresh attach see the new
        // list, null included.
        feedFragment.setArtists(artists);
        if (feedFragment.isVisible()) {
            feedFragment.reload();
        } else {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.containerFrame, feedFragment, FEED_TAG);
            ft.commitAllowingStateLoss();
        }
    }

    // ----------------------------------- LiveFollowMainContract.View2 ends -----------------------------------
}

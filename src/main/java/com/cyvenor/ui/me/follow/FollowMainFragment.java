/*
 * Hosts the follow page by swapping one of two child fragments into containerFrame: a user-follow
 * list or an artist-follow page, as FollowPresenter decides through the FollowView callbacks. On
 * first creation the presenter loads follows; after recreation the children are found again by
 * their tags in the child FragmentManager. The fragment listens on EventBus between
 * onCreateContent and onDestroyView, reloading or forwarding logout to the presenter. Refresh,
 * page reports and the empty-view retry act on whichever child is currently visible.
 */
package com.cyvenor.ui.me.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.event.EventListener;
import com.rallerel.imgo.event.bus.EventBus;
import com.rallerel.imgo.event.entity.Event;
import com.cyvenor.aop.apm.FrameDetectAnnotation;
import com.cyvenor.net.entity.FollowArtistEntity;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.me.follow.user.UserFollowFragment;
import com.cyvenor.ui.me.follow.artist.ArtistFollowFragment;

import java.util.List;

/**
 * 关注 主页面
 */
@FrameDetectAnnotation(reportId = "75")
public final class FollowMainFragment extends BaseFragment implements EventListener, FollowViewContract.FollowView {

    /**
     * The simple class names serve as tags both when a child is swapped in and when it is looked
     * up again after a restore.
     */
    private static final String artistFragmentTag = ArtistFollowFragment.class.getSimpleName();
    private static final String followFragmentTag = UserFollowFragment.class.getSimpleName();

    @Nullable
    private FollowPresenter presenter;

    @Nullable
    private ArtistFollowFragment artistFragment;
    @Nullable
    private UserFollowFragment followFragment;

    private LinearLayout emptyLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_follow_main;
    }

    @Override
    protected void initView(View root, @Nullable Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        this.emptyLayout = (LinearLayout) root.findViewById(R.id.llEmpty);
    }

    @Override
    protected void onCreateContent(@Nullable Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        presenter = new FollowPresenter(this);

        // A restored fragment does not reload; it only reattaches to the children the manager
        // brought back.
        if (savedInstanceState == null) {
            presenter.loadFollows();
        } else {
            FragmentManager manager = getChildFragmentManager();

            Fragment fragment = manager.findFragmentByTag(artistFragmentTag);
            if (fragment != null && fragment instanceof ArtistFollowFragment) {
                artistFragment = (ArtistFollowFragment) fragment;
            }

            fragment = manager.findFragmentByTag(followFragmentTag);
            if (fragment != null && fragment instanceof UserFollowFragment) {
                followFragment = (UserFollowFragment) fragment;
            }
        }

        // The empty view acts as a retry button: it hides itself and asks the presenter to load
        // again.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.GONE);
                presenter.loadFollows();
            }
        });

        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isVisibleToUser()) {
        }
    }


    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);

        if (presenter != null) {
            presenter.release();
            presenter = null;
        }

        // The child references go with the view; onCreateContent finds them again by tag, or
        // showFollowList and showArtistList create new ones.
        artistFragment = null;
        followFragment = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refresh() {
        // Only the visible child is refreshed, and the artist page is checked first.
        if (artistFragment != null && artistFragment.isVisible()) {
            artistFragment.refresh();
        } else if (followFragment != null && followFragment.isVisible()) {
            followFragment.refresh();
        }
    }

    @Override
    protected boolean needsLazyLoad() {
        return true;
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        // The reported page id depends on which child is visible, and only the user list is told
        // it became visible.
        if (isVisibleToUser) {
            if (artistFragment != null && artistFragment.isVisible()) {
                reportPage("73", "", "");
            } else if (followFragment != null && followFragment.isVisible()) {
                reportPage("75", "", "");
                followFragment.onPageVisible();
            }
        }

        if (artistFragment != null && artistFragment.isVisible()) {
            // The artist page gets 0 when shown to the user and 1 when hidden, on both kinds of
            // change.
            artistFragment.setVisibleState(isVisibleToUser ? 0 : 1);
        }
    }

    @Override
    public void onEvent(@NonNull Event event) {
        int eventType = event.getType();
        int subType = event.getSubType();

        // Only events of type 65536 are handled: subtype 1 reloads the follows, subtype 3 passes a
        // logout to the presenter, and all other events are ignored.
        if (65536 == eventType) {
            switch (subType) {
                case 1:
                    if (presenter != null) {
                        presenter.loadFollows();
                    }
                    break;

                case 3:
                    if (presenter != null) {
                        presenter.onLogout();
                    }
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void showFollowList(List<FollowArtistEntity> list) {
        // The fragment is reused and given the data in either case; a visible child re-renders in
        // place, otherwise it is swapped into the container.
        if (followFragment == null) {
            followFragment = new UserFollowFragment();
        }
        followFragment.setData(list);

        if (followFragment.isVisible()) {
            followFragment.renderList();
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.containerFrame, followFragment, followFragmentTag);
            // commitAllowingStateLoss lets the swap go through even after the host's state has
            // been saved, at the cost of the change not being kept in that saved state.
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void showArtistList(boolean useQuiet) {
        if (artistFragment == null) {
            artistFragment = new ArtistFollowFragment();
        }

        if (artistFragment.isVisible()) {
            // An artist page already on screen reloads only when useQuiet is true; otherwise the
            // call does nothing.
            if (useQuiet) {
                artistFragment.reload();
            }
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.containerFrame, artistFragment, artistFragmentTag);
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void updateFollowList(List<FollowArtistEntity> followList) {
        // Only an existing user list is updated, and it redraws only while visible.
        if (followFragment != null) {
            followFragment.setData(followList);
            if (followFragment.isVisible()) {
                followFragment.notifyDataChanged();
            }
        }
    }

    @Override
    public void showEmptyView() {
        // Only shows the view; hiding happens in the retry click.
        if (emptyLayout != null && emptyLayout.getVisibility() != View.VISIBLE) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}

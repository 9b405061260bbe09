/*
 * Shows a follower list and a following list as two swipeable tabs inside a rounded panel with a
 * close button. The owner sets a user id and an optional flag to open the second tab, then the
 * base fragment calls onInitializeUI. onInitializeUI styles the panel, wires the close button and
 * calls setupTabs. setupTabs attaches a two-page pager to the tab strip, and both pages are built
 * from one list fragment class.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 粉丝&关注列表
 */
public class FantuanUserHomepageFansAndFollowFragment extends BaseFragment2 {
    @BindView(com.rallerel.imgo.activity.R.id.stl_fans_guanzhu)
    SmartTabLayout mStlFansGuanzhu;
    @BindView(com.rallerel.imgo.activity.R.id.fans_guanzhu_viewpage)
    ViewPager mFansGuanzhuViewpage;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(com.facebook.R.id.content)
    LinearLayout mContent;

    /**
     * Read when the pager builds a page, not at construction, so it has to be set before the pages
     * are first created.
     */
    @TrackedField
    private String userId;
    /**
     * Read once, in setupTabs, so setting it after the view is initialized does not change the
     * shown tab.
     */
    private boolean showFollowTab;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setShowFollowTab(boolean showFollowTab) {
        this.showFollowTab = showFollowTab;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        // The panel gets a rounded fill: 5 dp is converted to pixels for this device's density.
        mContent.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder().setColor(context.getResources().getColor(R.color.color_v60_bg_primary)).setCornerRadius(ScreenUtil.dip2px(context, 5.0f))));
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the top entry of the back stack of the manager that hosts this fragment.
                getFragmentManager().popBackStack();
            }
        });
        // Needs the bound views, so it runs after the base class setup.
        setupTabs();
    }

    private void setupTabs() {
        // The tab provider is installed before the pager is attached below, because attaching the
        // pager is what creates the tab views.
        mStlFansGuanzhu.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View inflate = getLayoutInflater().inflate(com.rallerel.imgo.activity.R.layout.item_channel_list, container, false);
                // the tab layout's root view is the text view itself
                TextView tvName = (TextView) inflate;
                // Position 0 gets the fans label. Every other position gets the follow label,
                // which with a count of two means position 1 only.
                if (position == 0) {
                    tvName.setText(getText(com.rallerel.imgo.activity.R.string.fantuan_fans));
                } else {
                    tvName.setText(getText(com.rallerel.imgo.activity.R.string.fantuan_guanzhu));
                }
                return inflate;
            }
        });
        // The child fragment manager keeps the page fragments nested in, and removed along with,
        // this fragment.
        mFansGuanzhuViewpage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    FantuanUserHomepageFansFragment fragment = new FantuanUserHomepageFansFragment();
                    // Both pages use the same class. The boolean selects the fans list (true) or
                    // the follow list (false).
                    fragment.setShowFans(true);
                    fragment.setTargetUid(userId);
                    return fragment;
                } else {
                    FantuanUserHomepageFansFragment fragment = new FantuanUserHomepageFansFragment();
                    fragment.setShowFans(false);
                    fragment.setTargetUid(userId);
                    return fragment;
                }
            }

            @Override
            public int getCount() {
                // This must stay in step with the two labels in the tab provider.
                return 2;
            }
        });
        mStlFansGuanzhu.setViewPager(mFansGuanzhuViewpage);
        // The pager opens on page 0, the fans tab. The flag moves it to index 1, the follow tab.
        if (showFollowTab) {
            mFansGuanzhuViewpage.setCurrentItem(1);
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.layout_fantuan_user_homepage_fans_guanzhu;
    }
}

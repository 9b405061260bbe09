package com.rallerel.oversea.channel.selected;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.channel.dynamic.ChannelDynamicFragment;
import com.rallerel.oversea.channel.selected.data.ChannelListEntity;
import com.rallerel.oversea.channel.selected.view.ChannelTabProvider;
import com.rallerel.oversea.channel.widget.HomeSmartTabLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonEmptyLayout;

import java.util.ArrayList;
import java.util.List;

import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import res.R;

/**
 * A tab made of a strip of channels over a pager with one {@link ChannelDynamicFragment} per
 * channel: the home tab ({@link SelectedFragment}) and the downgraded shorts tab. The channel list
 * comes from {@link #getChannelListUrl()}, the cached copy first; when neither gives any channel
 * the empty layout is shown and a tap on it asks again.
 */
public abstract class ChannelStripFragment extends RootFragment implements ChannelListUpdatable {

    public HomeSmartTabLayout stlChannel;
    public ViewPager vpPager;
    public CommonEmptyLayout emptyLayout;
    public View loadingView;

    public final List<ChannelListEntity.DataBean> channels = new ArrayList<>();
    public ChannelPagerAdapter adapter;
    public ChannelTabProvider tabProvider;
    @Nullable
    public HttpClient httpClient;
    @Nullable
    public ReservedStub request;
    /** Whether something covers the strip (a channel's poster). */
    public boolean stripCovered;

    /** The address of the tab's channel list. */
    public abstract String getChannelListUrl();

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_channel_selected;
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        stlChannel = contentView.findViewById(R.id.stlChannel);
        vpPager = contentView.findViewById(R.id.vpPager);
        emptyLayout = contentView.findViewById(R.id.emptyLayoutSelected);
        loadingView = contentView.findViewById(R.id.selected_loading);
        emptyLayout.setContentOnClickListener(v -> requestChannelList());
        adapter = new ChannelPagerAdapter(getChildFragmentManager());
        vpPager.setAdapter(adapter);
        tabProvider = new ChannelTabProvider(contentView.getContext());
        stlChannel.setCustomTabView(tabProvider);
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabProvider.refreshView(position);
            }
        });
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        requestChannelList();
    }

    /**
     * Asks for the channel list; a request already under way is left to finish.
     */
    @WithTryCatchRuntime
    public void requestChannelList() {
        if (request != null) {
            return;
        }
        if (httpClient == null) {
            httpClient = new HttpClient(getContext());
        }
        emptyLayout.setVisibility(View.GONE);
        loadingView.setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
        // ChannelListEntity is the whole answer (code, msg and the channels in data).
        request = httpClient.setCacheEnabled(true).setHttpWholeResponse(true).request(getChannelListUrl(), new ImgoHttpParams(), new ImgoHttpCallBack<ChannelListEntity>() {
            @Override
            public void previewCache(@Nullable ChannelListEntity result) {
                updateChannelList(result, true);
            }

            @Override
            public void success(@Nullable ChannelListEntity result) {
                request = null;
                updateChannelList(result, false);
            }

            @Override
            public void failed(@Nullable ChannelListEntity result, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, httpStatus, code, message, throwable);
                request = null;
                showContentOrEmpty();
            }
        });
    }

    /**
     * A list without channels keeps what is shown; a list with channels replaces the pages.
     */
    @WithTryCatchRuntime
    @Override
    public void updateChannelList(@Nullable ChannelListEntity entity, boolean cached) {
        if (entity != null && entity.data != null && !entity.data.isEmpty()) {
            channels.clear();
            for (ChannelListEntity.DataBean bean : entity.data) {
                if (bean != null) {
                    bean.cache = cached;
                    channels.add(bean);
                }
            }
            adapter.notifyDataSetChanged();
            tabProvider.setData(channels);
            stlChannel.setViewPager(vpPager);
            tabProvider.refreshView(vpPager.getCurrentItem());
        }
        if (!cached) {
            showContentOrEmpty();
        }
    }

    public final void showContentOrEmpty() {
        if (!isAdded() || getView() == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        boolean empty = channels.isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        vpPager.setVisibility(empty ? View.GONE : View.VISIBLE);
        stlChannel.setVisibility(empty || stripCovered ? View.INVISIBLE : View.VISIBLE);
    }

    /** The position of the channel in the strip, or -1. */
    public final int findChannelIndex(String channelId) {
        for (int i = 0; i < channels.size(); i++) {
            if (TextUtils.equals(channelId, channels.get(i).vclassId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        if (httpClient != null && request != null) {
            httpClient.cancel(request);
        }
        request = null;
        super.onDestroy();
    }

    /**
     * One channel page per channel; the pages are rebuilt when the list changes.
     */
    public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString(ChannelDynamicFragment.KEY_CHANNEL_ID, channels.get(position).vclassId);
            ChannelDynamicFragment fragment = new ChannelDynamicFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).title;
        }
    }
}

/*
 * A personal-center card that shows the first module's icon and title and a horizontal list of
 * followed fantuan entries, loaded through FantuanPresenter. The constructor registers a weakly
 * held session listener with UserManager: on login it asks the presenter for the first page, and
 * on logout it posts MSG_REFRESH to a main-looper handler that empties and hides the list.
 * updateMyFantuanList puts loaded pages on screen and builds the adapter, load-more hook and
 * layout manager on its first call. sendShowEvent reports newly visible entries through
 * BigDataReporter3, using each bean's hasShow flag so an entry is reported at most once. onClick
 * opens the follow list, the recommend page or tab 0, depending on login state and loaded items.
 */
package com.cyvenor.personalcenter.main.me.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.global.UserManager.UserInfoListener;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter.OnItemClickListener;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.router.route.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.personalcenter.PersonalCenterConfig;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.me.adpater.MyfantuanAdapter;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.bean.FantuanFollowEntity;
import com.cyvenor.personalcenter.main.me.presenter.FantuanPresenter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyFantuanCardView extends BaseCardView {

    private MgFrescoImageView iconView;
    private TextView titleView;
    private MgFrescoImageView moreIconView;
    private CardData.CardDataBean cardData;
    private MGRecyclerView fantuanList;
    private UserInfoListener sessionListener;
    /**
     * Bound to the main looper, so a list clear requested from the session listener runs on the UI
     * thread.
     */
    private RefreshHandler handler;
    FantuanPresenter presenter;
    MyfantuanAdapter myfantuanAdapter;
    /**
     * Horizontal and not reversed; kept in a field because sendShowEvent reads its first and last
     * visible positions.
     */
    private LinearLayoutManagerWrapper myfantuanLayout = new LinearLayoutManagerWrapper(context, LinearLayoutManagerWrapper.HORIZONTAL, false);

    public MyFantuanCardView(Context context) {
        super(context);
        presenter = new FantuanPresenter(context, this);
        // The listener holds this card only through a WeakReference, so registering it with the
        // UserManager singleton does not by itself keep the card reachable.
        sessionListener = new InnerSesssionChangeListener(this);
        UserManager.getInstance().addUserInfoListener(sessionListener);

        handler = new RefreshHandler(context.getMainLooper(), this);
    }

    @Override
    protected View initView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.item_main_me_myfantuan, null);
    }

    @Override
    protected void bindChildView(View baseView) {
        iconView = baseView.findViewById(R.id.icon);
        titleView = baseView.findViewById(R.id.title);

        moreIconView = baseView.findViewById(R.id.ivMoreIcon);

        fantuanList = baseView.findViewById(R.id.myfantuan_list);
        fantuanList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only when scrolling settles, so entries that pass by during
                // a fling are counted only if they are still on screen at rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendShowEvent(0);
                }
            }
        });

        baseView.setOnClickListener(this);

    }

    @Override
    public void initData(CardData.CardDataBean cardData) {
        // Without module data the call returns early: the previous cardData stays and nothing is
        // loaded.
        if (cardData == null || cardData.moduleData == null || cardData.moduleData.isEmpty()) {
            return;
        }
        this.cardData = cardData;

        CardData.CardModuleData data = cardData.moduleData.get(0);
        if (!TextUtils.isEmpty(data.image)) {
            // Clears the fallback background that the else branch may have set on an earlier bind,
            // so it does not show around the loaded image.
            iconView.setBackgroundColor(Color.parseColor("#00000000"));
            ImageLoader.load(iconView, data.image, ImageRequestBuilder2.create(ImageLoader.placeholder).build(), null);
        } else {
            iconView.setBackgroundResource(R.drawable.person_fantuan_list);
        }

        titleView.setText(data.name);

        if (UserManager.isLogin()) {
            // hasLoaded, kept by the base class, stops a first-page load on every rebind;
            // logged-out users get the list hidden instead.
            if (!hasLoaded) {
                presenter.loadData(true);
            }
        } else {
            if (fantuanList != null) {
                fantuanList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (cardData == null) {
            cardData = new CardData.CardDataBean();
        }

        if (cardData.moduleData == null) {
            cardData.moduleData = new ArrayList<>();
        }

        // Guarantees that cardData holds at least one module after any click, with jumpId
        // defaulting to "20", so later reads of moduleData.get(0) find an entry.
        if (cardData.moduleData.size() <= 0) {
            cardData.moduleData.add(new CardData.CardModuleData());
            cardData.moduleData.get(0).jumpId = "20";
        }

        if (UserManager.isLogin()) {
            // With items loaded, the follow list opens; with no adapter yet or an empty list, the
            // recommend page opens.
            if (myfantuanAdapter != null && myfantuanAdapter.getItemCount() > 0) {
                new RouterBuilder()
                        .path("/mgtv/FantuanUserFollowListActivity")
                        .withString("KEY_UUID", DeviceUtil.getUuid())
                        .build()
                        .navigate(context);

            } else {
                new RouterBuilder()
                        .path("/mgtv/FantuanRecommendActivity")
                        .build()
                        .navigate(context);
            }
        } else {
            // Logged-out users are sent to tab 0 through PersonalCenterConfig instead of a fantuan
            // page.
            PersonalCenterConfig.getInstance().openTab(0);
        }

        // 上报点击
        EventClickData data = new EventClickData(
                "my",
                "13",
                "");
        // The click is reported after navigation in all three branches.
        BigDataReporter2.getInstance().report(data);
    }

    /**
     * 加载完数据后设置显示到UI
     *
     * @param entity  数据体
     * @param refresh 是否刷新
     */
    @WithTryCatchRuntime
    public void updateMyFantuanList(FantuanFollowEntity entity, boolean refresh) {
        // First call only: wires load-more, item clicks, the layout manager and the adapter, then
        // shows the list; later calls reuse them.
        if (myfantuanAdapter == null) { // 设定数据
            fantuanList.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    super.onLoadMore();
                    if (presenter != null) {
                        // Passes false, unlike the true used by initData and the login listener,
                        // so the adapter receives this page as a non-refresh update.
                        presenter.loadData(false);
                    }
                }
            });


            myfantuanAdapter = new MyfantuanAdapter(context);
            myfantuanAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Ignores a position past the current item count, for example a click that
                    // arrives after the list shrank.
                    if (position < myfantuanAdapter.getItemCount()) {
                        FantuanFollowEntity.DataBean.ListBean bean = myfantuanAdapter.getItem(position);

                        new RouterBuilder()
                                .path("/mgtv/FantuanStarHomepageActivity")
                                .withString("KEY_ACCOUNT_TYPE", bean.accountType)
                                .withString("KEY_UUID", bean.fantuanId)
                                .build()
                                .navigate(context);
                        // 上报点击
                        StringBuilder param = new StringBuilder();
                        // For fantuanId "abc" the parameter string is "fantuanid=abc".
                        param.append("fantuanid=").append(bean.fantuanId);

                        EventClickData event = new EventClickData(
                                "my",
                                "14",
                                param.toString());
                        BigDataReporter2.getInstance().report(event);
                    }
                }
            });
            fantuanList.setLayoutManager(myfantuanLayout);
            fantuanList.setAdapter(myfantuanAdapter);

            fantuanList.setVisibility(View.VISIBLE);
        }


        if (entity != null && entity.data != null && myfantuanAdapter != null) {
            // Only a refresh with a null or empty list hides the list; an empty load-more page
            // falls through and is handed to the adapter as is.
            if (refresh && (entity.data.list == null || entity.data.list.size() <= 0)) { // 列表为空
                // 隐藏当前列表
                clearFantuanList();
                return;
            }

            // Shows the list again if clearFantuanList, or initData for a logged-out user, hid it
            // earlier.
            if (fantuanList != null && fantuanList.getVisibility() != View.VISIBLE) {
                fantuanList.setVisibility(View.VISIBLE);
            }

            myfantuanAdapter.updateDataList(entity.data.list, refresh);

            if (refresh) {
                // A refreshed first page always starts scrolled back to its first item.
                fantuanList.scrollToPosition(0);
            }
        }
    }


    @Override
    public void sendShowEvent(int type) {
        // Both positions are RecyclerView.NO_POSITION (-1) when nothing is laid out, which sends
        // control to the else branch.
        int firstPosotion = myfantuanLayout.findFirstVisibleItemPosition();
        int lastPosotion = myfantuanLayout.findLastVisibleItemPosition();

        StringBuilder params = null;
        if (firstPosotion >= 0 && lastPosotion >= 0) {
            // The first report for this card starts with "smod=2" even when no entry is new.
            // Example: A and B visible and unshown give "smod=2", then "smod=2&sids=A", then
            // "smod=2&sids=A#B"; a later call with only C new gives "smod=2&sids=C".
            if (!isShowEventSent()) {
                setShowEventSent(true);
                params = new StringBuilder();
                params.append("smod=2");
            }

            for (int i = firstPosotion; i <= lastPosotion; i++) {
                FantuanFollowEntity.DataBean.ListBean bean = myfantuanAdapter.getItem(i);
                // Setting hasShow here means an entry is never listed again in a later call, even
                // after scrolling away and back.
                if (bean != null && !bean.hasShow && myfantuanAdapter.getItemCount() > i) {
                    bean.hasShow = true;
                    if (params == null) {
                        params = new StringBuilder();
                        params.append("smod=2&sids=").append(bean.fantuanId);
                    } else {
                        if (!params.toString().contains("&sids=")) {
                            params.append("&sids=").append(bean.fantuanId);
                        } else {
                            params.append("#").append(bean.fantuanId);
                        }
                    }
                }
            }

            // When the show event was already sent and no visible entry is new, params stays null
            // and nothing is reported.
            if (params != null && params.length() != 0) {
                BigDataReporter3.getInstance(context).report(
                        GlobalConfig3.getInstance().userId,
                        GlobalConfig3.getInstance().maxOnlinePlayer,
                        "",
                        "111",
                        params.toString());
            }

        } else {
            // With nothing laid out, the show event is still sent once, carrying an empty sids
            // value.
            if (!isShowEventSent()) {
                setShowEventSent(true);
                params = new StringBuilder();
                params.append("smod=2&sids=");
                BigDataReporter3.getInstance(context).report(
                        GlobalConfig3.getInstance().userId,
                        GlobalConfig3.getInstance().maxOnlinePlayer,
                        "",
                        "111",
                        params.toString());
            }
        }
    }

    private void clearFantuanList() {
        if (myfantuanAdapter != null && fantuanList != null) {
            // Empties the adapter with a refresh update before hiding, so a later
            // updateMyFantuanList does not show old entries.
            myfantuanAdapter.updateDataList(new ArrayList<FantuanFollowEntity.DataBean.ListBean>(), true);
            fantuanList.setVisibility(View.GONE);
        }
    }


    static class InnerSesssionChangeListener implements UserManager.UserInfoListener {
        private WeakReference<MyFantuanCardView> viewRef;

        private InnerSesssionChangeListener(MyFantuanCardView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @WithTryCatchRuntime
        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            // The card may already be collected; the listener then does nothing.
            if (viewRef.get() == null) {
                return;
            }

            // Login reloads the first page; logout clears through the handler, so the clear runs
            // on the main looper whichever thread delivers the callback.
            if (UserManager.isLogin()) {
                if (viewRef.get().presenter != null) {
                    viewRef.get().presenter.loadData(true);
                }
            } else {
                // 清空列表
                if (viewRef.get().handler != null) {
                    viewRef.get().handler.sendEmptyMessage(RefreshHandler.MSG_REFRESH);
                }
            }


        }
    }

    private static class RefreshHandler extends Handler {
        private WeakReference<MyFantuanCardView> viewRef;

        /**
         * Only matched in handleMessage; any other what value is ignored.
         */
        public static final int MSG_REFRESH = 0x10;

        public RefreshHandler(Looper looper, MyFantuanCardView view) {
            super(looper);
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH:
                    viewRef.get().clearFantuanList();
                    break;
                default:
                    break;
            }
        }
    }
}

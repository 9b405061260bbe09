/*
 * Shows live-channel modules in a vertical RecyclerView with pull-to-refresh. onLazyLoad posts
 * MSG_REFRESH, while a pull calls loadData directly. loadData requests LIVE_CHANNEL_INDEX with
 * caching on, and a non-null success response is stored in indexEntity before MSG_RENDER is
 * posted. renderList refills the list the adapter shares, and the adapter asks getItemLayoutId and
 * bindItem, both switching on ModuleType, for each row's layout and holder. Each holder gets
 * itemClickListener, which turns clicks into jumps, web pages or toasts.
 */
package com.cyvenor.ui.channel.selected;

import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.net.ApiUrls;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.ModuleViewHolder;
import com.cyvenor.common.jump.JumpKind;
import com.cyvenor.common.jump.JumpManager;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.channel.common.render.BcrossmHolder;
import com.cyvenor.ui.channel.common.render.ChannelItemActions;
import com.cyvenor.ui.channel.common.render.ChannelLiveHolder;
import com.cyvenor.ui.channel.common.render.LiveBannerHolder;
import com.cyvenor.ui.channel.common.render.MgtvLiveHolder;
import com.cyvenor.ui.channel.common.render.MoreHolder;
import com.cyvenor.ui.channel.common.render.PersonalLiveHolder;
import com.cyvenor.ui.channel.common.render.ScrossmHolder;
import com.cyvenor.ui.channel.common.render.TitleHolder;
import com.cyvenor.ui.channel.common.bean.ModuleType;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.widget.CategoryAdapter;
import com.cyvenor.widget.CusPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ChannelBackyardLiveFragment extends BaseFragment {
    /**
     * These are the what codes handleMessage dispatches on: MSG_REFRESH starts loadData and
     * MSG_RENDER rebuilds the list from indexEntity.
     */
    private static final int MSG_REFRESH = 1;
    private static final int MSG_RENDER = 2;

    @Bind(R.id.ptrListViewLayout)
    CusPtrFrameLayout ptrListViewLayout;
    @Bind(R.id.rvIndex)
    RecyclerView rvIndex;
    @Bind(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    /**
     * The adapter is created in initAdapter around renderDataList, so later updates only work if
     * that list is cleared and refilled, never replaced.
     */
    private CategoryAdapter adapter;
    /**
     * This holds the last non-null success response; renderList reads it when MSG_RENDER arrives.
     */
    private ChannelIndexEntity indexEntity;
    private List<RenderData> renderDataList = new ArrayList<>();
    private boolean userVisible = false;

    /**
     * Here i is the index inside the clicked module's moduleData list, and the module's own type
     * picks the action.
     */
    private ChannelItemActions.ItemClickListener itemClickListener = new ChannelItemActions.ItemClickListener() {
        @Override
        public void onItemClicked(int i, RenderData data) {
            ChannelIndexEntity.DataBean moduleData = data.data;
            Logger.log(TAG, "onItemClicked - index:" + i + ", data:" + moduleData.moduleType);
            ModuleType moduleType = ModuleType.getModuleType(moduleData.moduleType);
            switch (moduleType) {
                case title:
                case livebanner:
                case mgtvlive:
                case personallive:
                case scrossm:
                    // Title, mgtvlive and personallive rows only jump from entry 0, while scrossm
                    // and livebanner jump from any entry. For example, a mgtvlive click with i=2
                    // does nothing, but a scrossm click with i=2 jumps to moduleData.get(2).
                    if (i == 0 || ModuleType.scrossm.equals(moduleType) || ModuleType.livebanner.equals(moduleType)) {
                        ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = moduleData.moduleData.get(i);
                        JumpManager.getInstance().jump(getActivity(), moduleDataBean, "" + moduleData.dataModuleId);
                    }
                    break;
                case bcrossm:
                    ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = moduleData.moduleData.get(i);
                    // The entry jumps when its jumpKind maps to something other than KIND_NONE and
                    // is not blank. Otherwise a non-blank pageUrl is shown as a toast for 5000.
                    if (JumpKind.from(moduleDataBean.jumpKind) != JumpKind.KIND_NONE && !moduleDataBean.jumpKind.trim().equals("")) {
                        JumpManager.getInstance().jump(getActivity(), moduleDataBean, "" + moduleData.dataModuleId);
                    } else {
                        if (!moduleDataBean.pageUrl.trim().equals("")) {
                            ToastUtil.show(moduleDataBean.pageUrl, 5000);
                        }
                    }
                    break;
                case channellive:
                    // Only entry 1 opens a page, and only when at least two entries exist. A
                    // module with a single entry ignores the click.
                    if (i == 1) {
                        if (moduleData.moduleData.size() >= 2) {
                            WebActivity.startWebActivity(getActivity(), moduleData.moduleData.get(1).pageUrl);
                        }
                    }
                    break;
                case more:
                    // A more entry jumps only when it has a non-empty childId. As the last case,
                    // it needs no break.
                    ChannelIndexEntity.DataBean.ModuleDataBean moreModuleDataBean = moduleData.moduleData.get(i);
                    if (moreModuleDataBean.childId != null && !moreModuleDataBean.childId.isEmpty()) {
                        JumpManager.getInstance().jump(getActivity(), moreModuleDataBean, "" + moduleData.dataModuleId);
                    }
            }
        }

        @Override
        public void onItemExtra(int i, RenderData data, int viewId) {

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initViews(View rootView) {
        // The title bar is hidden, and horizontal drags are kept from starting a pull, so
        // horizontally scrolling rows do not trigger refreshes.
        rlTitleBar.setVisibility(View.GONE);
        ptrListViewLayout.disableWhenHorizontalMove(true);
        ptrListViewLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content cannot scroll further up, that is, when
                // the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // initAdapter runs last because it needs the bound rvIndex.
        initAdapter();
    }

    @Override
    public void onLazyLoad() {
        // The first load goes through the handler, so it arrives in handleMessage like every later
        // render.
        sendEmptyHandlerMessage(MSG_REFRESH);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_REFRESH:
                loadData();
                break;
            case MSG_RENDER:
                renderList();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        ImgoHttpParams params = new ImgoHttpParams();
        // The request always sends pre=1.
        params.put("pre", 1);
        ImgoHttpCallBack callback = new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object o) {
                onCacheEntity((ChannelIndexEntity) o);
            }

            @Override
            public void success(Object o) {
                onEntity((ChannelIndexEntity) o);
            }

            // Cached data from previewCache goes only here, so the list is rendered from success
            // responses alone.
            public void onCacheEntity(ChannelIndexEntity entity) {
                
            }

            public void onEntity(ChannelIndexEntity entity) {
                // A null response leaves indexEntity and the shown list unchanged. A non-null one
                // replaces indexEntity, and the list is rebuilt later when MSG_RENDER is handled.
                if (entity != null) {
                    ChannelBackyardLiveFragment.this.indexEntity = entity;
                    sendEmptyHandlerMessage(MSG_RENDER);
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object object, Throwable throwable) {
                super.onPostExecute(responseObject, object, throwable);
                // The pull-to-refresh animation is ended only if one is running. The null check
                // covers a callback that arrives after unbind has cleared the field.
                if (ptrListViewLayout != null && ptrListViewLayout.isRefreshing()) {
                    ptrListViewLayout.refreshComplete();
                }
            }
        };
        // Caching is switched on for the shared requester before each request.
        getHttpRequester().setCacheEnabled(true).request(ApiUrls.LIVE_CHANNEL_INDEX, params, callback);
    }

    private void renderList() {
        // If there is no entity or no data, the current rows stay as they are. Otherwise there is
        // one RenderData per module, in response order.
        if (indexEntity != null && indexEntity.data != null) {
            renderDataList.clear();
            for (ChannelIndexEntity.DataBean dataBean : indexEntity.data) {
                RenderData data = new RenderData();
                data.data = dataBean;
                renderDataList.add(data);
            }
            // setData receives the same list the adapter was built with.
            adapter.setData(renderDataList);
        }
    }

    @CallSuper
    public int getItemLayoutId(RenderData data) {
        ModuleType moduleType = ModuleType.getModuleType(data.data.moduleType);
        int layoutId = R.layout.item_template_err;
        switch (moduleType) {
            case channellive:
                layoutId = R.layout.item_live_channellive;
                break;

            case mgtvlive:
                layoutId = R.layout.item_live_mgtvlive;
                break;

            case livebanner:
                layoutId = R.layout.item_live_banner;
                break;

            case personallive:
                layoutId = R.layout.item_live_personallive;
                break;

            case scrossm:
                layoutId = R.layout.item_template_scrossm;
                break;
            case bcrossm:
                layoutId = R.layout.item_live_bcrossm;
                break;
            case more:
                layoutId = R.layout.item_template_more;
                break;
            case title:
                layoutId = R.layout.item_live_title;
                break;
            default:
                break;
        }
        return layoutId;
    }

    /**
     * Builds a fresh holder for the module's type on every bind, wires in the shared click
     * listener and binds it. Types outside the eight cases leave the view untouched.
     */
    public void bindItem(ModuleViewHolder holder, RenderData data) {
        ModuleType moduleType = ModuleType.getModuleType(data.data.moduleType);
        switch (moduleType) {
            case channellive:
                new ChannelLiveHolder(getActivity(), holder, data).setItemClickListener(itemClickListener).bind();
                break;
            case mgtvlive:
                new MgtvLiveHolder(getActivity(), holder, data).setItemClickListener(itemClickListener).bind();
                break;
            case livebanner:
                new LiveBannerHolder(getActivity(), holder, data).setItemClickListener(itemClickListener).bind();
                break;
            case personallive:
                new PersonalLiveHolder(getActivity(), holder, data).setItemClickListener(itemClickListener).bind();
                break;
            case bcrossm:
                new BcrossmHolder(getActivity(), holder, data).setItemClickListener(itemClickListener).bind();
                break;
            case scrossm:
                new ScrossmHolder(getActivity(), holder, data).setItemClickListener(itemClickListener).bind();
                break;
            case more:
                new MoreHolder(getActivity(), holder, data).setItemClickListener(itemClickListener).bind();
                break;
            case title:
                new TitleHolder(getActivity(), holder, data).setItemClickListener(itemClickListener).bind();
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        adapter = new CategoryAdapter<RenderData>(renderDataList) {
            @Override
            public int getItemType(int pos) {
                // Each row's view type is its own position, so no two rows share a type.
                // getItemLayout then uses that type as an index back into renderDataList: for row
                // 3, the type is 3 and the layout comes from renderDataList.get(3).
                return pos;
            }

            @Override
            public int getItemLayout(int viewType) {
                return getItemLayoutId(renderDataList.get(viewType));
            }

            @Override
            public void bindItem(ModuleViewHolder holder, int position, RenderData data, @NonNull List<Object> payloads) {
                ChannelBackyardLiveFragment.this.bindItem(holder, data);
            }
        };
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIndex.setLayoutManager(layoutManager);
        rvIndex.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // The field is null-checked because unbind can already have cleared it.
        if (ptrListViewLayout != null) {
            ptrListViewLayout.destroy();
        }
        super.onDestroyView();
    }
}

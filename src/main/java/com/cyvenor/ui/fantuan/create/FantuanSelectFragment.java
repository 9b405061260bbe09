/*
 * Shows a list of fantuans for the user to pick one, either to hand the choice back to the caller
 * or, in share mode, to open that fantuan's homepage with the shared content. The arguments set
 * the loading path, which onInitializeData starts through requestFantuan. That path can be the
 * user's followed fantuans paged through PageState, a recommendation list keyed by relateContent
 * or relateTopic, or a star-info related list followed by the followed list. All lists feed one
 * FantuanSelectAdapter, whose item clicks go through fantuanSelected and may first send a join
 * request. The result goes to parentCallback when one is set, otherwise to the host activity's
 * result before it finishes. setArguments must run before onInitializeUI, and getView must create
 * pager and adapter before any request runs.
 */
package com.cyvenor.ui.fantuan.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.player.bean.CategoryBean;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import json.JsonUtils;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.HttpCallback;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseFragment;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.cyvenor.ui.fantuan.entity.RecommendFantuanEntity;
import com.cyvenor.ui.fantuan.entity.TopicRecommendFantuanEntity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.search.FantuanSearchActivity;
import com.cyvenor.ui.fantuan.search.entity.FantuanSearchReponse;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @function 粉团选择界面
 */
public class FantuanSelectFragment extends BaseFragment {

    /* 加入粉团前是否弹出提示的偏好键 */
    public static final String JOIN_NOTICE_KEY = "is_join_fantuan_notice";

    /**
     * Argument type 2 turns on share mode and is then reset to this value, so the non-default
     * paths in requestFantuan and the load-more listener run only for other argument types.
     */
    public static final int TYPE_DEFAULT = 1;
    /**
     * Sent as pageSize by the followed-list and topic-recommendation requests.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Page counter for the topic recommendation list only; -1 means the last page was reached, and
     * requestTopicRecommendFantuan then ignores load-more calls.
     */
    int page = 1;
    private int type = TYPE_DEFAULT;
    /**
     * Filled from arguments and may become null if the key is absent; TextUtils.isEmpty treats
     * null and empty alike, so either one skips the recommendation request.
     */
    private String relateContent = "";
    private String relateTopic = "";
    LinearLayout noFollowedLayout;
    private TextView cancelButton;
    TextView searchView;
    private View searchBackground;
    MGRecyclerView recyclerView;
    FantuanSelectAdapter adapter;
    /**
     * Set only for argument type 2; decides whether a join made without the dialog opens the
     * fantuan homepage, and is passed to the search screen.
     */
    boolean isShareMode = false;
    /**
     * Built in setArguments from the share arguments and later handed to the homepage when a
     * fantuan is picked in share mode; stays null outside share mode.
     */
    ShareInfo shareInfo = null;

    //我的粉团翻页状态
    PageState pager;
    /**
     * Paging state of the followed-fantuan list; reset sets page 1 and hasMore true, so a refresh
     * always requests, and nextPage pre-increments, for example page 1 becomes 2 and 2 is sent.
     */
    public class PageState {
        public boolean hasMore = false;
        public int page = 1;

        public boolean hasMore(){
            return hasMore;
        }
        public int nextPage(){
            return ++page;
        }
        public void reset(){
            page = 1;
            hasMore = true;
        }
    }

    HttpTask httpTask;
    /**
     * While true, the scroll load-more listener requests nothing; success callbacks set it back to
     * false.
     */
    boolean loadingFlag = false;
    boolean isRefreshing = false;
    /**
     * When set, cancel and selection results go to this listener instead of finishing the host
     * activity.
     */
    FoldFantuanMainFragment.OnFragmentEventListener parentCallback;

    public void setParentCallback(FoldFantuanMainFragment.OnFragmentEventListener callback){
        this.parentCallback = callback;
    }


    /**
     * Hot keyword from getSearchKeyword, shown in searchView when message 1 is handled.
     */
    String searchHint;

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.activity_fantuan_select;
    }

    /** 星级信息 */
    private CategoryBean starInfo;
    /**
     * In default mode, true routes loading through requestRelatedFantuan and stops the load-more
     * listener from paging the followed list.
     */
    boolean hasStarInfo;

    /**
     * Reads the loading options; with type 2 it also builds the ShareInfo and reads the star info,
     * then switches type back to default so loading takes the default paths.
     */
    @Override
    @WithTryCatchRuntime
    public void setArguments(@Nullable Bundle args){

        super.setArguments(args);
        if(args == null){
            return ;
        }
        type = args.getInt("type", TYPE_DEFAULT);
        relateContent = args.getString("relate_content");
        relateTopic = args.getString("relate_topic");
        if(type == 2) {
            isShareMode = true;
            String shareTitle = args.getString("title");
            String localPath = args.getString("img");
            String shareUrl = args.getString("url");
            String shareContent = args.getString("desc");
            int shareFrom = args.getInt("from",0);
            shareInfo = new ShareInfo(localPath, shareTitle, shareUrl, shareContent);
            shareInfo.setFrom(shareFrom);
            this.type = TYPE_DEFAULT;
            // 星级信息
            hasStarInfo = args.getBoolean("", false);

            if (hasStarInfo) {

                starInfo = (CategoryBean)args.getSerializable("star_info");
            } else {
                starInfo = null;
            }
        }
    }


    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        // getView must run before setListener, because the listeners are attached to the views it
        // looks up.
        super.onInitializeUI(contentView, savedInstanceState);

        getView(contentView);
        setListener();
    }


    /**
     * Starts the first load as a refresh, which clears the adapter before requesting.
     */
    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        isRefreshing = false;
        // 初始化数据
        requestFantuan(true);
    }

    /**
     * Chooses the request for a load. For example, in default mode without star info and with
     * relateContent "abc", a refresh requests the recommendation list with no total, while a later
     * non-refresh call pages the followed list instead. Star info goes to the related list, and
     * any other type goes to the topic recommendation list.
     */
    @WithTryCatchRuntime
    final void requestFantuan(boolean refresh) {

        if (refresh) {
            adapter.clearItems();
        }
        EventMessage message = new EventMessage(17);
        if(type == TYPE_DEFAULT) {
            if (!hasStarInfo) {
                if (!TextUtils.isEmpty(relateContent) && refresh) {
                    sendMessage(message);
                    requestRecommendFantuan(-1);
                } else {
                    requestFollowFantuan(refresh);
                }
            } else {
                requestRelatedFantuan(refresh);
            }
        } else {

            sendMessage(message);
            requestTopicRecommendFantuan(refresh);
        }

    }

    /**
     * Creates the pager and the adapter here; requestFollowFantuan and the adapter calls in the
     * request methods depend on both existing.
     */
    @WithTryCatchRuntime
    private void getView(View contentView) {

        pager = new PageState();
        cancelButton = (TextView) contentView.findViewById(com.teltenix.R.id.tvCancel);
        searchView = (TextView) contentView.findViewById(com.rallerel.imgo.activity.R.id.tvSearch);
        searchBackground = contentView.findViewById(com.rallerel.imgo.activity.R.id.rlSearchBg);
        recyclerView = (MGRecyclerView) contentView.findViewById(com.rallerel.imgo.activity.R.id.rvFantuans);
        noFollowedLayout = (LinearLayout) contentView.findViewById(com.rallerel.imgo.activity.R.id.rl_no_followed_fantuan);
        adapter = createAdapter();
        setAdapter(recyclerView,adapter);
    }

    @WithTryCatchRuntime
    private void setListener() {
        // One listener serves both views: the cancel button leaves the screen, and any other view
        // opens the search screen in select mode, whose result comes back through
        // onActivityResult.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == cancelButton) {
                    //取消
                    cancelButton.removeCallbacks(null);
                    if(parentCallback != null){

                        // With a parent callback, code 0 and a null bundle tell it to close;
                        // without one, the host activity finishes with RESULT_CANCELED.
                        parentCallback.onBundleReceived(0,null);
                    } else {
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    }
                } else {
                    FantuanSearchActivity.intentForMode(FantuanSearchActivity.SEARCH_MODE_SELECT, FantuanSelectFragment.this, isShareMode);
                }
            }
        };
        cancelButton.setOnClickListener(clickListener);
        searchBackground.setOnClickListener(clickListener);
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled and requestCode is not checked; the search result's id, name,
        // photo and account type are copied into a list bean so it travels like an adapter pick.
        if(resultCode == Activity.RESULT_OK) {
            final FantuanFollowEntity.DataBean.ListBean bean = new FantuanFollowEntity.DataBean.ListBean();
            final FantuanSearchReponse.DataBean serializableExtra = (FantuanSearchReponse.DataBean) data.getSerializableExtra("search_select_mode_result_key");

            bean.uid = serializableExtra.fantuanId;
            bean.nickName = serializableExtra.fantuanName;
            bean.photo = serializableExtra.photo;
            bean.accountType = serializableExtra.accountType;

            // The share_2_fantuan extra means the user chose to share, so the homepage opens with
            // shareInfo; a host that is not MainActivity is finished, while inside MainActivity
            // the parent callback is told to close.
            if(data.getBooleanExtra("share_2_fantuan",false)){
                // 分享到粉团
                FantuanUserHomepageActivity.startHomepageFromShare(getContext(), shareInfo, bean);
                if (!(getActivity() instanceof MainActivity)) {
                    getActivity().finish();
                }else {
                    if(parentCallback != null){

                        parentCallback.onBundleReceived(0, null);
                    }
                }
            } else {
                final Intent intent = new Intent();
                final Bundle bundle = new Bundle();
                bundle.putSerializable("extras_select", bean);
                intent.putExtras(bundle);

                // Delivers the selection with request code 101 and result code 48 to the parent,
                // then asks it to close; otherwise the host activity gets the result and finishes.
                if(parentCallback != null){
                    parentCallback.onActivityResultReceived(101, 48, intent);
                    parentCallback.onBundleReceived(0,null);
                } else {

                    getActivity().setResult(resultCode, intent);
                    getActivity().finish();
                }
            }

        }
    }

    /**
     * Reports exposure of the rows on screen, triggered by the idle-scroll listener with stype 2.
     */
    @WithTryCatchRuntime
    public void sendShowEvent(int stype) {

        if (recyclerView == null)
            return;

        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firVisible = llm.findFirstVisibleItemPosition();
        int lastVisible = llm.findLastVisibleItemPosition();

        List<FantuanSelectActivity.FantuanItem> items = adapter.getItems();
        // Returns when nothing is visible (-1) or the visible range runs past the adapter's items,
        // so items.get below stays in bounds.
        if (firVisible == -1 || lastVisible >= items.size())
            return;

        final StringBuilder builder = new StringBuilder();
        // The adapter's existing count is appended to each entry as its position value.
        int startIndex = adapter.getExistingCount();
        for (int i = firVisible; i <= lastVisible; i++) {
            FantuanSelectActivity.FantuanItem model = items.get(i);
            if (model == null) continue;

            if (model.type == 3) {

                String fantuanId = null;
                if (model.data != null && TextUtils.equals(model.data.toString(), getString(com.rallerel.imgo.activity.R.string.fantuan_recommend_fantuan))) {
                    fantuanId = "";
                }

                // Only type 3 items with a non-empty id and a clear flag are added; setting the
                // flag keeps a later idle scroll from reporting the same item again.
                if (!model.flag && !TextUtils.isEmpty(fantuanId)) {
                    model.flag = true;

                    if (builder.length() != 0)
                        builder.append(",");
                    builder.append(fantuanId).append("").append(startIndex).append("&stype=").append(stype);
                }
            }
        }

        // Nothing is sent when no item qualified; otherwise entries are joined by commas and
        // reported as event 105 with the global source tag and page code.
        if (builder.length() != 0) {
            BigDataReporter3.getInstance(AppContext.getInstance()).report(GlobalConfig3.getInstance().sourceTag, GlobalConfig3.getInstance().pageCode, "", "105", builder.toString());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        // Marks later error reports from this screen with the fantuan source, then refreshes the
        // search hint and reports the page view and click 7213.
        BigDataErrorReporter.getInstance().source = "fantuan";
        getSearchKeyword();
        // 上报页面
        reportPage("fantuan_choose", "0");
        // 上报点击事件
        trackEvent("7213", "");
    }

    // 星级信息需为类型5并带有请求地址和参数
    @WithTryCatchRuntime
    private boolean checkStarInfo() {
        // Needs dataType 5 plus a non-null url and paramet; it reads starInfo directly, so callers
        // must check starInfo for null first, as requestRelatedFantuan does.
        if (starInfo.dataType != 5) return false;
        return starInfo.url != null && starInfo.paramet != null;
    }

    @WithTryCatchRuntime
    private void requestRelatedFantuan(final boolean refresh) {

        // Missing or unusable star info falls back to a fresh followed list.
        if (hasStarInfo && starInfo != null) {
            if (!checkStarInfo()) {
                requestFollowFantuan(true);
                return;
            }
            // On load-more the related list is not paged; the followed list is paged only while
            // fewer than 10 related items are held.
            if (!refresh) {
                if (adapter.getRelatedCount() < 10)
                    requestFollowFantuan(refresh);
                return;
            }

            adapter.addRelatedList((List) null);

            // The request and its callback keep this reference.
            final CategoryBean starInfo = this.starInfo;

            HttpParams params = new ImgoHttpParams();
            String paramet = starInfo.paramet;
            // paramet is a JSON object of string pairs, each sent as a body parameter; for example
            // {"a":"1"} sends a=1. Empty text or a failed parse sends none of them.
            if (!TextUtils.isEmpty(paramet)) {
                Map<String, String> mapData = JsonUtils.fromJson(paramet, new TypeToken<Map<String, String>>() {
                }.getType());

                if (mapData != null) {
                    for (Map.Entry<String, String> entry : mapData.entrySet()) {
                        params.put(entry.getKey(), entry.getValue(), HttpParams.Type.BODY);
                    }
                }
            }
            // Added after the star-info parameters.
            params.put("type", 1);

            getHttpClient().request(starInfo.url, params, new HttpCallback<RecommendFantuanEntity>(this) {
                @Override
                public void onSuccess(int statusCode, RecommendFantuanEntity responseObj, String result, boolean isCache) {
                    // On success the related items are added when present, and the followed list
                    // is loaded after them, so related items come first.
                    if (checkIntegrity()) {
                        if (responseObj != null && responseObj.data != null) {
                            adapter.addRelatedList(convertToAdapterBean(responseObj.data.recommend));
                        }
                        requestFollowFantuan(refresh);
                    }
                }

                @Override
                public void onFailed(int statusCode, String moreInfo) {
                    // Any failure falls back to the followed list from page 1.
                    if (checkIntegrity()) {
                        //获取网络数据失败时切换至关注列表数据
                        requestFollowFantuan(true);
                    }
                }
            });
            return;
        }
        requestFollowFantuan(true);
    }

    @WithTryCatchRuntime
    final void requestFollowFantuan(boolean refresh){
        // Logged-out users get no followed list; the call does nothing.
        if(!UserManager.isLogin()){
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("uid", DeviceUtil.getUid());
        // A refresh resets the pager and sends page 1; load-more returns once the last response
        // said no next page, and otherwise sends the next page number.
        if(refresh){
            pager.reset();
            isRefreshing = false;
            params.put("page",pager.page);

        }else{
            if(!pager.hasMore())
                return;
            params.put("page",  pager.nextPage());
        }
        sendMessage(new EventMessage(17));
        params.put("pageSize", PAGE_SIZE);

        httpTask = getHttpClient().setSilent(true).request("https://feed.service.example/fantuan/myFantuans", params, new HttpCallback<FantuanFollowEntity>(this) {
            @Override
            public void onSuccess(int statusCode, FantuanFollowEntity networkEntity, String result, boolean isCache) {
                if (checkIntegrity()) {

                    // Invalid data returns before loadingFlag is cleared.
                    if (networkEntity == null || !networkEntity.isValidData())
                        return;

                    // Only hasNext equal to "1" allows another page; any other value or null stops
                    // paging.
                    pager.hasMore = "1".equals(networkEntity.data.page.hasNext);

                    List<FantuanFollowEntity.DataBean.ListBean> resultList = networkEntity.data.list;
                    if(resultList != null && resultList.size() > 0){
                        adapter.addFollowList(resultList);
                    }
                    loadingFlag = false;
                }
            }
        });
    }

    /**
     * total is sent only when positive, so the -1 passed by requestFantuan omits it; content and
     * the user's uuid and ticket are added when available.
     */
    @WithTryCatchRuntime
    private void requestRecommendFantuan(int total) {
        HttpParams params = new ImgoHttpParams();
        if (!TextUtils.isEmpty(relateContent)) {
            params.put("content", relateContent);
        }
        if (UserManager.isLogin()) {
            final UserInfo userInfo = UserManager.getInstance().getUserInfo();
            params.put("uuid", userInfo.uuid);
            params.put("ticket", userInfo.ticket);
        }

        if (total > 0) {
            params.put("total", total);
        }
        httpTask = getHttpClient().setSilent(true).request("https://fantuan.service.example/fantuan/recommend/list", params, new HttpCallback<RecommendFantuanEntity>(this) {
            @Override
            public void onSuccess(int statusCode, RecommendFantuanEntity recommendFantuanEntity, String result, boolean isCache) {
                if (checkIntegrity()) {

                    if(recommendFantuanEntity == null || recommendFantuanEntity.data == null)
                        return;

                    List<RecommendFantuanEntity.FantuanBean> resultList = recommendFantuanEntity.data.recommend;

                    // An empty or missing list adds nothing and leaves loadingFlag as it was.
                    if(resultList != null && resultList.size() > 0){
                        adapter.addRecommendList(convertToAdapterBean(resultList));

                        loadingFlag = false;
                    }

                }
            }
        });
    }

    /**
     * Uses relateTopic as the content, pages with the page field, and reaches the network only for
     * a refresh or while page is not -1.
     */
    @WithTryCatchRuntime
    private void requestTopicRecommendFantuan(final boolean refresh) {
        HttpParams params = new ImgoHttpParams();
        if(!TextUtils.isEmpty(relateTopic)){
            params.put("content", relateTopic);
        }

        if(UserManager.isLogin()) {
            final UserInfo userInfo = UserManager.getInstance().getUserInfo();
            params.put("uuid", userInfo.uuid);
            params.put("ticket", userInfo.ticket);
        }

        if(!refresh && page <0){

            return;
        }

        // A refresh always restarts from page 1, even after the list ran out (-1).
        if(refresh && page != 1){
            page = 1;
        }
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        httpTask = getHttpClient().setSilent(true).request("https://fantuan.service.example/topic/fantuan/recommendList", params, new HttpCallback<TopicRecommendFantuanEntity>(this) {
            @Override
            public void onSuccess(int statusCode, TopicRecommendFantuanEntity response, String result, boolean isCache) {
                if(checkIntegrity()){

                    if(response == null || response.data == null)
                        return;

                    List<TopicRecommendFantuanEntity.FantuanBean> resultList = response.data.recommend;
                    int total = response.data.total;
                    if(resultList != null && resultList.size() > 0){

                        adapter.addRecommendList(convertToAdapterOldBean(resultList));

                        // 还有下一页时页码加一，否则标记为不再加载
                        if (page < total) {
                            page++;
                        } else {
                            page = -1;
                        }

                        loadingFlag = false;
                    }
                }
            }
        });
    }

    /**
     * Always loads page 1 of the followed list after resetting the pager; a failure falls back to
     * the content-based recommendation list with no total.
     */
    @WithTryCatchRuntime
    final void requestTopicFollowFantuan(boolean refresh){

        if(!UserManager.isLogin()){
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("uid", DeviceUtil.getUid());
        pager.reset();
        params.put("page",pager.page);
        sendMessage(new EventMessage(17));
        params.put("pageSize", PAGE_SIZE);

        httpTask = getHttpClient().setSilent(true).request("https://feed.service.example/fantuan/myFantuans", params, new HttpCallback<FantuanFollowEntity>(this) {
            @Override
            public void onSuccess(int statusCode, FantuanFollowEntity networkEntity, String result, boolean isCache) {
                if (checkIntegrity()) {

                    if(networkEntity == null || !networkEntity.isValidData())
                        return;

                    pager.hasMore = "1".equals(networkEntity.data.page.hasNext);

                    List<FantuanFollowEntity.DataBean.ListBean> resultList = networkEntity.data.list;
                    if (resultList != null && resultList.size() > 0) {
                        adapter.addFollowList(resultList);
                    }
                }

            }

            @Override
            public void onFailed(int statusCode, String moreInfo) {
                if (checkIntegrity()) {
                    // The int argument selects the overload that requests the content-based
                    // recommendation list.
                    requestTopicRecommendFantuan(-1);
                }
            }
        });
    }

    /**
     * Same request as requestRecommendFantuan, keyed by relateContent, with total sent only when
     * positive.
     */
    @WithTryCatchRuntime
    private void requestTopicRecommendFantuan(int total) {
        HttpParams params = new ImgoHttpParams();
        if (!TextUtils.isEmpty(relateContent)) {
            params.put("content", relateContent);
        }
        if (UserManager.isLogin()) {
            final UserInfo userInfo = UserManager.getInstance().getUserInfo();
            params.put("uuid", userInfo.uuid);
            params.put("ticket", userInfo.ticket);
        }

        if (total > 0) {
            params.put("total", total);
        }
        httpTask = getHttpClient().setSilent(true).request("https://fantuan.service.example/fantuan/recommend/list", params, new HttpCallback<RecommendFantuanEntity>(this) {
            @Override
            public void onSuccess(int statusCode, RecommendFantuanEntity recommendFantuanEntity, String result, boolean isCache) {
                if (checkIntegrity()) {

                    if(recommendFantuanEntity == null || recommendFantuanEntity.data == null)
                        return;

                    List<RecommendFantuanEntity.FantuanBean> resultList = recommendFantuanEntity.data.recommend;

                    if(resultList != null && resultList.size() > 0){

                        adapter.addRecommendList(convertToAdapterBean(resultList));

                        loadingFlag = false;
                    }
                }
            }
        });
    }

    /**
     * Maps topic recommendations onto the adapter's bean: memberNum becomes fansNum and isJoin
     * becomes isFollowed; a null or empty input gives an empty list.
     */
    @WithTryCatchRuntime
    final List<FantuanFollowEntity.DataBean.ListBean> convertToAdapterOldBean(List<TopicRecommendFantuanEntity.FantuanBean> beans) {

        List<FantuanFollowEntity.DataBean.ListBean> list = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (int j = 0; j < beans.size(); j++) {

                FantuanFollowEntity.DataBean.ListBean bean = new FantuanFollowEntity.DataBean.ListBean();
                bean.uid = beans.get(j).fantuanId;
                bean.nickName = beans.get(j).fantuanName;
                bean.accountType = beans.get(j).accountType;
                bean.photo = beans.get(j).photo;
                bean.fansNum = beans.get(j).memberNum;
                bean.feedNum = beans.get(j).feedNum;
                bean.isFollowed = beans.get(j).isJoin;

                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Same mapping as convertToAdapterOldBean for the recommendation-list bean type.
     */
    @WithTryCatchRuntime
    final List<FantuanFollowEntity.DataBean.ListBean> convertToAdapterBean(List<RecommendFantuanEntity.FantuanBean> beans) {

        List<FantuanFollowEntity.DataBean.ListBean> list = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (int j = 0; j < beans.size(); j++) {

                FantuanFollowEntity.DataBean.ListBean bean = new FantuanFollowEntity.DataBean.ListBean();
                bean.uid = beans.get(j).fantuanId;
                bean.nickName = beans.get(j).fantuanName;
                bean.accountType = beans.get(j).accountType;
                bean.photo = beans.get(j).photo;
                bean.fansNum = beans.get(j).memberNum;
                bean.feedNum = beans.get(j).feedNum;
                bean.isFollowed = beans.get(j).isJoin;

                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Forwards each item click, with the type given by the adapter, to fantuanSelected.
     */
    @WithTryCatchRuntime
    private FantuanSelectAdapter createAdapter() {
        FantuanSelectAdapter adapter = new FantuanSelectAdapter(getContext());
        adapter.setOnItemClickListener(new FantuanSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FantuanSelectAdapter.Holder holder, @Nullable FantuanFollowEntity.DataBean.ListBean bean, int type) {
                fantuanSelected(bean, type);
            }
        });
        return adapter;
    }

    /**
     * Clicks from the list never open the homepage directly on this path.
     */
    @WithTryCatchRuntime
    final void fantuanSelected(FantuanFollowEntity.DataBean.ListBean bean, int type) {
        fantuanSelected(bean, type, false);
    }

    /**
     * Ignores clicks once there is no context or the activity is finishing. Type 1 returns the
     * pick at once, and type 2 joins the fantuan first; other types do nothing.
     */
    @WithTryCatchRuntime
    final void fantuanSelected(final FantuanFollowEntity.DataBean.ListBean bean, int type, final boolean startFantuanPage) {
        // 用做判空
        if(getContext() == null)
            return;

        if(getContext() instanceof Activity){
            if(((Activity)getContext()).isFinishing()){
                return;
            }
        }

        if (type == 1) {
            // 已关注的粉团直接返回
            fantuanSelectedImpl(bean);

            eventReportPos31(1, 0, bean == null ? "" : bean.uid);

        } else if (type == 2) {

            // The key defaults to true, so the dialog shows until the user ticks its do-not-show
            // box. The callbacks store !isNotShow, so ticking it stores false and later clicks
            // join directly, reported with follow=1.
            boolean isNotRemind = PrefUtils.getBoolean(JOIN_NOTICE_KEY, true);
            if(isNotRemind) {

                eventReportPos31(3, 0, bean == null ? "" : bean.uid);
                // An already-followed fantuan is returned without a join request or dialog.
                if(bean != null && bean.isFollowed == 1){
                    fantuanSelectedImpl(bean);
                    return;
                }
                // 通过弹框的提示
                final FantuanJoinDialog dialog = new FantuanJoinDialog(getContext());
                dialog.setup();
                dialog.setCallback(new FantuanJoinDialog.CallBack(){

                    @Override
                    public void onConfirm(boolean isNotShow) {
                        PrefUtils.putBoolean(JOIN_NOTICE_KEY, !isNotShow);
                        requestJoinFantuan(bean, startFantuanPage);
                        dialog.dismiss();
                    }


                    @Override
                    public void onCancel(boolean isNotShow) {
                        PrefUtils.putBoolean(JOIN_NOTICE_KEY, !isNotShow);
                        dialog.dismiss();
                    }
                });

                dialog.show();
            } else {

                eventReportPos31(3, 1, bean == null ? "" : bean.uid);
                // This path takes the share-mode flag, while the dialog path uses the
                // startFantuanPage argument.
                requestJoinFantuan(bean);
            }
        }
    }

    /**
     * In share mode a successful join opens the fantuan homepage; otherwise it returns the pick.
     */
    @WithTryCatchRuntime
    private void requestJoinFantuan(FantuanFollowEntity.DataBean.ListBean bean){
        if(isShareMode){
            requestJoinFantuan(bean, true);
        } else {
            requestJoinFantuan(bean, false);
        }
    }

    @WithTryCatchRuntime
    final void requestJoinFantuan(final FantuanFollowEntity.DataBean.ListBean bean, final boolean startFantuanPage) {
        // A null bean, no HTTP client or an empty uid only shows the error toast.
        if(bean == null || getHttpClient() == null || TextUtils.isEmpty(bean.uid)){
            ToastUtil.show(com.teltenix.R.string.unknown_error);
        }else {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("uid", DeviceUtil.getUid());
            params.put("artistId", bean.uid);
            getHttpClient().setSilent(true).request("https://feed.service.example/fans/addFollow", params, new HttpCallback<FantuanFollowEntity>(this) {
                @Override
                public void onSuccess(int statusCode, FantuanFollowEntity responseObj, String result, boolean isCache) {
                    if(checkIntegrity()) {
                        // Marks the bean followed before moving on, so the object the adapter
                        // holds shows it as joined.
                        bean.isFollowed = 1;
                        eventReportPos86(bean.uid);
                        // 进入粉团
                        fantuanSelectedImpl(bean, startFantuanPage);
                    }
                }

                @Override
                public void onFailed(int statusCode, String moreInfo) {
                    ToastUtil.show(com.teltenix.R.string.unknown_error);
                }
            });
        }
    }

    /**
     * Builds the join report: page, parent id, follow=1 and the fantuan id, sent as event 86.
     */
    @WithTryCatchRuntime
    final void eventReportPos86(String fantuanId){
        String parameter = "" + GlobalConfig3.getInstance().fantuanPage
                + "&fpid=" + GlobalConfig3.getInstance().parentId
                + "&follow=" + 1
                + "&fantuanid=" + fantuanId;

        EventClickData data = new EventClickData("fantuan", "86", parameter);
        BigDataReporter2.getInstance(AppContext.getInstance()).report(data);
    }

    /**
     * Builds the same page and parent id prefix without a fantuan id, sent as event 85.
     */
    @WithTryCatchRuntime
    final void eventReportPos85(){
        String parameter = "" + GlobalConfig3.getInstance().fantuanPage
                + "&fpid=" + GlobalConfig3.getInstance().parentId;
        EventClickData data = new EventClickData("fantuan", "85", parameter);
        BigDataReporter2.getInstance(AppContext.getInstance()).report(data);
    }

    // fmod, follow, fid
    @WithTryCatchRuntime
    final void eventReportPos31(int fmod, int follow, String fantuanId){
        String parameter = "" + GlobalConfig3.getInstance().fantuanPage
                + "&fpid=" + GlobalConfig3.getInstance().parentId
                + "&fmod=" + fmod
                + "&fantuanid=" + fantuanId;

        // follow is appended only for fmod 3, the join click; for example fmod 1 with follow 0
        // sends no follow field.
        parameter = fmod == 3 ?  parameter + "&follow=" + follow : parameter;
        EventClickData data = new EventClickData("fantuan", "31", parameter);
        BigDataReporter2.getInstance(AppContext.getInstance()).report(data);
    }

    @WithTryCatchRuntime
    private void fantuanSelectedImpl(FantuanFollowEntity.DataBean.ListBean bean){
        fantuanSelectedImpl(bean, false);
    }

    /**
     * With startFantuanPage the homepage opens with shareInfo, and the host finishes unless it is
     * MainActivity, where the parent callback is told to close instead.
     */
    @WithTryCatchRuntime
    final void fantuanSelectedImpl(FantuanFollowEntity.DataBean.ListBean bean, boolean startFantuanPage) {
        if(startFantuanPage){

            FantuanUserHomepageActivity.startHomepageFromShare(getContext(), shareInfo, bean);
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            }else {
                if(parentCallback != null){

                    parentCallback.onBundleReceived(0, null);
                }
            }
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putSerializable("extras_select", bean);
        final Intent intent = new Intent();
        intent.putExtras(bundle);
        // A parent callback gets request code 101 and result code 48, then the close signal, and
        // the method returns without touching the activity.
        if(parentCallback != null){
            parentCallback.onActivityResultReceived(101, 48, intent);
            parentCallback.onBundleReceived(0,null);
            return;
        }
        activity.setResult(Activity.RESULT_OK, intent);
        // The result is set first and the finish is posted through the cancel button 200 ms later,
        // so it runs on the main thread after the result is in place.
        cancelButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        }, 200L);
    }

    /**
     * Uses a vertical linear layout manager, which sendShowEvent relies on when it casts the
     * layout manager to LinearLayoutManager.
     */
    @WithTryCatchRuntime
    private void setAdapter(MGRecyclerView recyclerView, FantuanSelectAdapter adapter) {
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Exposure is reported only when scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendShowEvent(2);
                }
            }
        });
        recyclerView.setLoadingData(new MGRecyclerView.LoadingDataListener() {
            @Override
            public void onLoadingData(int firstVisibleItemPosition, int lastVisibleItemPosition, int visibleCount) {
                if (loadingFlag) {
                    return;
                }

                // Logged-in default mode without star info pages the followed list; topic mode
                // pages only when the last visible position equals visibleCount - 1. Default mode
                // in any other case loads nothing more.
                if(UserManager.isLogin() && type == TYPE_DEFAULT && !hasStarInfo){

                    requestFollowFantuan(false);
                } else {
                    if (lastVisibleItemPosition == visibleCount - 1 && type != TYPE_DEFAULT) {
                        requestTopicRecommendFantuan(false);
                    }
                }
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message message) {

        super.onHandleMessage(message);

        // Message 1 comes from getSearchKeyword; the hint is applied here, when the message is
        // handled.
        switch (message.what) {
            case 1:
                // 更新搜索框提示文案
                searchView.setText(searchHint);
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        int module = event.getCategory();
        int code = event.getEventCode();
        // Category 1507328 with code 17 refetches the search keyword.
        if(1507328 == module && code == 17){
            getSearchKeyword();
        }
    }

    @WithTryCatchRuntime
    private void getSearchKeyword(){
        ImgoHttpParams params = new ImgoHttpParams();
        // Sends no parameters; a response missing data or the hot keyword leaves the current hint
        // unchanged.
        getHttpClient().setSilent(true).request("https://fantuan.service.example/fantuan/soKeyword", params, new HttpCallback<SearchKeywordEntity>(this) {
            @Override
            public void onSuccess(int statusCode, SearchKeywordEntity entity, String moreInfo, boolean isCache) {
                if (entity == null || entity.data == null || entity.data.hotKeyword == null)
                    return;
                searchHint = entity.data.hotKeyword.keyword;
                sendEmptyMessage(1);
            }
        });
    }
}

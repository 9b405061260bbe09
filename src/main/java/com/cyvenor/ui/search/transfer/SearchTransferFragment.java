/*
 * Shows search transfer results in a paging list, starting from either preloaded data or a URL and
 * params in its arguments. onInitializeData binds preloaded data at once or requests the first
 * page through SearchTransferFragment$1; bindResults builds the adapter, and reaching the list's
 * end calls requestMore, which uses SearchTransferFragment$3 to append pages while moreUrl is
 * non-null. jumpFloatPage and reportUeecPageLoadFailed go through a try-catch aspect and closures
 * to the static showFloatPage and logLoadFailure. resultData, adapter and moreUrl are
 * package-visible because the callback classes read and write them.
 */
package com.cyvenor.ui.search.transfer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.database.dao3.PlayRecordEntity;
import com.rallerel.mpdt.data.ErrorData;
import com.rallerel.mpdt.report.ReportParams2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.SearchTransferResultEntity;
import com.cyvenor.personalcenter.util.PlayRecordDbUtil;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpTraceObject;
import com.cyvenor.ui.search.adapter.SearchTransferAdapter;
import com.cyvenor.ui.search.bean.SearchModuleType;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * 搜索中间页
 */
public class SearchTransferFragment extends BaseFragment2 {
    /**
     * Argument keys read in onInitializeData; data under ARG_DATA wins over a URL and params,
     * which are then not requested.
     */
    public static final String ARG_URL = "url";
    public static final String ARG_PARAMS = "params";
    public static final String ARG_DATA = "data";

    @BindView(R.id.lvSearchResults)
    MGRecyclerView mLvSearchResults;
    @BindView(R.id.llEmptyView)
    LinearLayout mLlEmptyView;

    /**
     * Current first-page data, set from the arguments or by the first-page callback before
     * bindResults runs.
     */
    SearchTransferResultEntity.DataBeanX resultData;
    SearchTransferAdapter adapter;
    /**
     * Next page URL, or null when there are no more pages; requestMore does nothing while it is
     * null.
     */
    String moreUrl;
    private String dataUrl;
    private HttpParams httpParams;
    private boolean fromChatRoom;

    private void requestFirstPage() {
        // Caching is turned on for this request; on success the callback sets resultData and calls
        // bindResults.
        getTaskStarter().setCacheEnabled(true).startTask(dataUrl, httpParams, new SearchTransferFragment$1(this));
    }

    /**
     * 绑定结果数据到UI
     */
    final void bindResults() {
        // Requires resultData to be non-null; each call replaces the adapter with a new one over
        // resultData.contents.
        if (resultData.hasMore){
            moreUrl = resultData.moreUrl;
        } else {
            moreUrl = null;
        }

        adapter = new SearchTransferAdapter(this, resultData.contents);
        adapter.setFromChatRoom(fromChatRoom);
        adapter.setQuery(resultData.query);
        // bindModuleClip runs after the adapter is created, since it may set a play record on it.
        bindModuleClip(resultData.contents);
        mLvSearchResults.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while visible, so the play record is looked up again each time the page
        // comes back into view.
        if (getUserVisibleHint()) {
            refreshResults();
        }
    }

    /**
     * 刷新列表
     */
    private void refreshResults() {
        // Does nothing before the first result has arrived.
        if (resultData != null && resultData.contents != null) {
            bindModuleClip(resultData.contents);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 查找jcross module，如果有则获取第一个clip的播放记录
    private void bindModuleClip(@NonNull List<SearchResultRenderData> datas) {
        SearchResultRenderData.ModuleData clip = null;
        // Takes the first clip of the first jcross module that has data; jcross modules with null
        // or empty data are skipped and the search goes on.
        for (SearchResultRenderData data : datas) {
            SearchModuleType type = SearchModuleType.getModuleType(data.type);
            if (type.equals(SearchModuleType.jcross)) {
                if (data.data != null && data.data.length != 0) {
                    clip = data.data[0];
                    break;
                }
            }
        }
        // With no jcross module, or a clip without an id, the adapter's play record is left as it
        // was.
        if (clip != null && !TextUtils.isEmpty(clip.clipId)) {
            PlayRecordEntity record = PlayRecordDbUtil.findRecord(clip.clipId);
            adapter.setPlayRecord(record);
        }
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedState) {
        super.onInitializeData(savedState);
        Bundle bundle = getArguments();
        // Without arguments all fields stay null, so nothing is bound or requested.
        if (bundle != null){
            try {
                dataUrl = bundle.getString(ARG_URL, null);
                httpParams = (HttpParams) bundle.getSerializable(ARG_PARAMS);
                resultData = (SearchTransferResultEntity.DataBeanX) bundle.getSerializable(ARG_DATA);
                // fromChatRoom defaults to false and is handed to each new adapter in bindResults.
                fromChatRoom = bundle.getBoolean("key_is_from_chat_room", false);
            } catch (Exception e){
                e.printStackTrace();
                getActivity().finish();
            }
        }
        if (resultData != null){
            bindResults();
        } else {
            // Without preloaded data both URL and params are needed; if either is missing the list
            // stays empty.
            if (dataUrl != null && httpParams != null) {
                requestFirstPage();
            }
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_search_transfer;
    }

    @Override
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedState) {
        super.onInitializeUI(contentView, savedState);
        mLvSearchResults.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLvSearchResults.setLoadingData(new MGRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                requestMore();
            }

            @Override
            public boolean canLoadMore() {
                // Load-more is offered only while the fragment is not destroyed; whether a request
                // is sent still depends on moreUrl.
                return !isDestroyed();
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void requestMore() {
        if (moreUrl == null) {
            return;
        }

        // Reuses the first page's params with the next-page URL; SearchTransferFragment$3 appends
        // the results and updates moreUrl.
        getTaskStarter().setCacheEnabled(true).startTask(moreUrl, httpParams, new SearchTransferFragment$3(this));
    }

    /**
     * Static join point descriptions for the two aspect-wrapped methods, created once in the
     * static block below.
     */
    private static JoinPoint.StaticPart jumpFloatPageJoinPoint = null;
    private static JoinPoint.StaticPart reportLoadFailureJoinPoint = null;
    static {
        Factory factory = new Factory("SearchTransferFragment.java", SearchTransferFragment.class);
        jumpFloatPageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "jumpFloatPage", "com.cyvenor.ui.search.transfer.SearchTransferFragment", "java.lang.String:java.lang.String", "dataUrl:queryString", "", "void"), 251);
        reportLoadFailureJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "reportUeecPageLoadFailed", "com.cyvenor.ui.search.transfer.SearchTransferFragment", "int:java.lang.String:com.cyvenor.task.http.HttpTraceObject", "code:info:traceObject", "", "void"), 289);
    }
    @WithTryCatchRuntime
    public void jumpFloatPage(@NonNull String dataUrl, @Nullable String queryString) {
        // The arguments are captured in the join point and also copied into the closure, which
        // passes them on to showFloatPage.
        JoinPoint joinPoint = Factory.makeJP(jumpFloatPageJoinPoint, this, this, dataUrl, queryString);
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new SearchTransferFragmentFloatPageClosure(new Object[]{this, dataUrl, queryString, joinPoint}).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Static body of jumpFloatPage, reached through SearchTransferFragmentFloatPageClosure.
     */
    static final void showFloatPage(SearchTransferFragment fragment, String dataUrl, String queryString, JoinPoint jp) {
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        SearchTransferFloatFragment frm = new SearchTransferFloatFragment();
        Bundle b = new Bundle();
        // The float fragment receives the URL and query under the keys url and keyword.
        b.putString("url", dataUrl);
        b.putString("keyword", queryString);
        frm.setArguments(b);
        // The listener holds both fragments so the float page can later remove itself through
        // SearchTransferFragment$4.
        frm.setRemoveListener(new SearchTransferFragment$4(fragment, frm));

        ft.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        // replace puts the float page into the container, and addToBackStack lets back navigation
        // undo it.
        ft.replace(R.id.flTransferFloatContainer, frm);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    final void reportUeecPageLoadFailed(int code, String info, HttpTraceObject traceObject) {
        // code is boxed with Conversions.intObject for the join point and closure arrays and
        // unboxed again in the closure.
        JoinPoint joinPoint = Factory.makeJP(reportLoadFailureJoinPoint, this, this, new Object[]{Conversions.intObject(code), info, traceObject});
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new SearchTransferFragmentLoadFailureClosure(new Object[]{this, Conversions.intObject(code), info, traceObject, joinPoint}).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Static body of reportUeecPageLoadFailed, reached through
     * SearchTransferFragmentLoadFailureClosure.
     */
    static final void logLoadFailure(SearchTransferFragment fragment, int code, String info, HttpTraceObject traceObject, JoinPoint jp) {
        // Without a trace object there is no HTTP status or final URL, so nothing is reported.
        if (traceObject == null){
            return;
        }

        // Reports under a fixed label with the HTTP status, the response code, the message and the
        // final URL.
        ReportParams2.reportWithCode(
                "搜索中间页加载失败",
                new ErrorData(traceObject.getHttpStatus(), code, info, traceObject.getFinalUrl()).toReportParams()
        );
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Shows a pageable list of topics, fetches pages of 15 over HTTP and opens a topic when its row is
 * tapped. Lifecycle and action methods are woven with AspectJ: each wrapper only builds a join
 * point and passes a closure to the try-catch aspect. The real logic sits in the static methods
 * that take the fragment and a JoinPoint. Arguments are cached by setArguments and read again
 * before the first load, and onInitializeUI wires the adapter, load-more and pull-to-refresh. The
 * page and hasMore fields are shared by the first load, load-more and refresh, and are reset
 * before each fresh load.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.R;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.base.BaseFragment;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.topic.adapter.FantuanTopicHotListAdapter;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.net.NetworkObserver;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class FantuanTopicListFragment extends BaseFragment {
    /**
     * Static join-point descriptors, one per woven method. They are filled once by initJoinPoints
     * in the static block, and each wrapper passes its own descriptor to Factory.makeJP.
     */
    private static JoinPoint.StaticPart getTopicListPoint;
    private static JoinPoint.StaticPart onResumePoint;
    private static JoinPoint.StaticPart onPausePoint;
    private static JoinPoint.StaticPart onClickPoint;
    private static JoinPoint.StaticPart onInitializeDataPoint;
    private static JoinPoint.StaticPart initDataPoint;
    private static JoinPoint.StaticPart setArgumentsPoint;
    private static JoinPoint.StaticPart onInitializeUIPoint;
    private static JoinPoint.StaticPart cancelRefreshPoint;
    private String TAG = getClass().getName();

    @BindView(com.rallerel.imgo.activity.R.id.titleBar)
    CustomizeTitleBar mTitleBar;
    @BindView(com.rallerel.imgo.activity.R.id.no_data)
    View mllEmpty;
    @BindView(R.id.tv_delete)
    TextView mNOContent;
    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetwork;
    @BindView(com.rallerel.imgo.activity.R.id.rvTopics)
    MGRecyclerView mRvTopics;
    @BindView(com.rallerel.imgo.activity.R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;

    /**
     * These settings decide the request. vod (default false) selects the cid-based endpoint.
     * Otherwise hotTopicList (default true) chooses between the hot list and the plain list, and
     * only the plain list sends fantuanId and from. fantuanCardName becomes the title.
     */
    private boolean hotTopicList;
    private int from;
    private String fantuanId;
    private String fantuanCardName;

    /**
     * Created in onInitializeUI and filled by the load callbacks. Those callbacks append rows on
     * load-more and replace all rows on refresh.
     */
    FantuanTopicHotListAdapter topicAdapter;
    /**
     * Optional host callback. When set, a topic tap is sent to it as event 6 with the topic id and
     * title instead of starting the detail activity. Inside MainActivity the back button is sent
     * to it as event 0.
     */
    FoldFantuanMainFragment.OnFragmentEventListener topicSelectedListener;

    private boolean vod;
    private String cid;

    public void setTopicSelectedListener(FoldFantuanMainFragment.OnFragmentEventListener topicSelectedListener) {
        this.topicSelectedListener = topicSelectedListener;
    }

    static {
        initJoinPoints();
    }

    /**
     * Builds every descriptor from its method signature. This has to run before any wrapper passes
     * a descriptor to Factory.makeJP, which is why it is called from the static initializer.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("FantuanTopicListFragment.java", FantuanTopicListFragment.class);
        onInitializeDataPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeData", "com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 99);
        initDataPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initData", "com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListFragment", "", "", "", "void"), 122);
        setArgumentsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setArguments", "com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListFragment", "android.os.Bundle", "args", "", "void"), 140);
        onInitializeUIPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeUI", "com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListFragment", "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 154);
        cancelRefreshPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "cancelRefresh", "com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListFragment", "", "", "", "void"), 245);
        getTopicListPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getTopicList", "com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListFragment", "boolean", "refresh", "", "void"), 256);
        onResumePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListFragment", "", "", "", "void"), 346);
        onPausePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListFragment", "", "", "", "void"), 355);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListFragment", "android.view.View", "view", "", "void"), 362);
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // Every woven method here follows the same pattern: build the join point, pack receiver,
        // arguments and join point into an array, and hand the closure to the aspect. A Throwable
        // that escapes is rethrown unchecked.
        try {
            JoinPoint makeJP = Factory.makeJP(onInitializeDataPoint, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, savedInstanceState, makeJP};
            aspectOf.excuteWithTryCatch(new OnInitializeDataClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Calls the base implementation first. If the network type is 2, it shows the no-network view
     * and skips the load. The view's click listener retries initData and does nothing while the
     * type is still 2, so the first load can wait until the user taps it.
     */
    final static void onInitializeDataBody(final FantuanTopicListFragment fragment, @Nullable Bundle savedInstanceState, JoinPoint make) {
        fragment.superOnInitializeData(savedInstanceState);

        if (NetworkObserver.getNetworkType() == 2) {
            fragment.mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            fragment.initData();
        }
        fragment.mNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkObserver.getNetworkType() == 2) {
                    return;
                } else {
                    fragment.initData();
                }
            }
        });
    }

    @WithTryCatchRuntime
    final void initData() {
        try {
            JoinPoint makeJP = Factory.makeJP(initDataPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, makeJP};
            aspectOf.excuteWithTryCatch(new InitDataClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Resets paging so the request always starts at page 1, even if an earlier list had ended and
     * left hasMore false. It then rereads the arguments with the same keys and defaults as
     * setArgumentsBody and asks for a refresh. Without the reset, loadTopics would return at once
     * for a list that had reached its end.
     */
    final static void readArgumentsAndLoad(final FantuanTopicListFragment fragment, JoinPoint make) {
        fragment.hasMore = true;
        fragment.page = 1;
        Bundle args = fragment.getArguments();
        if (args != null) {
            fragment.hotTopicList = args.getBoolean("KEY_HOT_TOPIC_LIST", true);
            fragment.from = args.getInt("KEY_FROM", 0);
            fragment.fantuanId = args.getString("KEY_FANTUAN_ID");
            fragment.fantuanCardName = args.getString("KEY_FANTUAN_CARD_NAME");
            fragment.cid = args.getString("key_cid");
            fragment.vod = args.getBoolean("key_vod", false);
        }

        fragment.getTopicList(true);
    }

    @WithTryCatchRuntime
    @Override
    public void setArguments(@Nullable Bundle args) {
        try {
            JoinPoint makeJP = Factory.makeJP(setArgumentsPoint, this, this, args);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, args, makeJP};
            aspectOf.excuteWithTryCatch(new SetArgumentsClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards to the base class, then caches the bundle values in fields. A null bundle leaves
     * earlier values unchanged. The keys and defaults must stay in step with readArgumentsAndLoad.
     */
    final static void setArgumentsBody(FantuanTopicListFragment fragment, @Nullable Bundle args, JoinPoint make) {
        fragment.superSetArguments(args);
        if (args != null) {
            fragment.hotTopicList = args.getBoolean("KEY_HOT_TOPIC_LIST", true);
            fragment.from = args.getInt("KEY_FROM", 0);
            fragment.fantuanId = args.getString("KEY_FANTUAN_ID");
            fragment.fantuanCardName = args.getString("KEY_FANTUAN_CARD_NAME");
            fragment.cid = args.getString("key_cid");
            fragment.vod = args.getBoolean("key_vod", false);
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedActivityState) {
        try {
            JoinPoint makeJP = Factory.makeJP(onInitializeUIPoint, this, this, contentView, savedActivityState);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, contentView, savedActivityState, makeJP};
            aspectOf.excuteWithTryCatch(new OnInitializeUIClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the title from fantuanCardName, so arguments need to be set before the view is built.
     * It then attaches the adapter, the layout manager, load-more, the scroll listener and the
     * pull-to-refresh handler, all of which share this fragment's page and hasMore.
     */
    final static void onInitializeUIBody(final FantuanTopicListFragment fragment, View contentView, @Nullable Bundle savedActivityState, JoinPoint make) {
        fragment.superOnInitializeUI(contentView, savedActivityState);

        Log.i(fragment.TAG, "mIsFrom:" + fragment.from + " mIsHotTopicList:" + fragment.hotTopicList + " mFantuanId: " + fragment.fantuanId);

        fragment.mTitleBar.setTitleText(fragment.fantuanCardName);

        fragment.topicAdapter = new FantuanTopicHotListAdapter();
        fragment.topicAdapter.setClickListener(
                new FantuanTopicHotListAdapter.TopicClickListener() {
                    @Override
                    public void onTopicClick(FantuanTopicListEntity.DataBean.TopicBean item, int position) {
                        // A null item is ignored, so no event is reported and nothing is opened.
                        if (item == null) {
                            return;
                        }
                        String fpid = GlobalConfig3.getInstance().fpid;
                        String fpn = GlobalConfig3.getInstance().fpn;

                        // itemid is position + 1, so tapping the first row reports itemid=1. The
                        // fpn and fpid values are read from the global config at tap time, not
                        // when the adapter is built.
                        String params = "fpn=" + fpn + "&fpid=" + fpid + "&itemid=" + (position + 1) + "&topicid=" + item.topicId + "&tcont=" + item.title;
                        EventClickData data = new EventClickData("fantuan", "64", params);
                        BigDataReporter2.getInstance(AppContext.getInstance()).report(data);
                        // With a host listener, the topic id and title go to it as event 6 in a
                        // bundle. Without one, the detail activity is started directly from this
                        // fragment's context.
                        if (fragment.topicSelectedListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_HOT_TOPIC_ID", item.topicId);
                            bundle.putString("KEY_HOT_TOPIC_TITLE", item.title);
                            fragment.topicSelectedListener.onBundleReceived(6, bundle);
                        } else {
                            FantuanTopicDetailActivity.start(fragment.getContext(), item.topicId, item.title);
                        }
                    }
                }
        );

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(fragment.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragment.mRvTopics.setLayoutManager(linearLayoutManager);
        fragment.mRvTopics.setAdapter(fragment.topicAdapter);
        // Load-more asks for the next page without refresh, so rows are appended. loadTopics
        // ignores the call once hasMore is false.
        fragment.mRvTopics.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                fragment.getTopicList(false);
            }
        });
        // The scroll listener gets this same layout manager to read the first visible position. It
        // toggles mPtrFrameLayout so that pull-to-refresh works only with the list at its top.
        fragment.mRvTopics.addOnScrollListener(new FantuanTopicListFragment$4(fragment, linearLayoutManager));

        fragment.mPtrFrameLayout.disableWhenHorizontalMove(true);
        fragment.mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A refresh may begin only when the content cannot scroll further up, as decided
                // by the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Pull-to-refresh resets paging before reloading. hasMore must be reset too,
                // otherwise a list that had reached its end could never refresh because loadTopics
                // would return early.
                fragment.page = 1;
                fragment.hasMore = true;
                fragment.getTopicList(true);
            }
        });
    }


    /**
     * Ends the refresh animation only if one is running. It is called after both successful and
     * failed responses, so the header closes whichever way the request ends.
     */
    final static void cancelRefreshBody(final FantuanTopicListFragment fragment, JoinPoint make) {
        if (fragment.mPtrFrameLayout != null && fragment.mPtrFrameLayout.isRefreshing()) {
            fragment.mPtrFrameLayout.refreshComplete();

        }
    }

    @WithTryCatchRuntime
    final void cancelRefresh() {
        try {
            JoinPoint makeJP = Factory.makeJP(cancelRefreshPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, makeJP};
            aspectOf.excuteWithTryCatch(new CancelRefreshClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * page holds the next page to request. It is incremented once a page with rows arrives, so
     * after the first page loads it holds 2.
     */
    int page = 1;
    /**
     * Set from each response that has rows: it stays true only when hasNext is 1. While it is
     * false, loadTopics sends nothing until a refresh path sets it back to true.
     */
    boolean hasMore = true;

    /**
     * Builds and sends one page request. With vod set, the request goes to the vod endpoint with
     * cid, and an empty cid skips the request entirely. Otherwise the request goes to the hot list
     * with no extra parameters or to the plain list with fantuanId and from. Example: after two
     * successful pages, page is 3, so a load-more sends page=3 and pageSize=15.
     */
    final static void loadTopics(final FantuanTopicListFragment fragment, final boolean refresh, JoinPoint make) {
        if (!fragment.hasMore) return;
        HttpParams params = new ImgoHttpParams();
        // A refresh always asks for page 1, no matter how far load-more had got.
        if (refresh) fragment.page = 1;
        // page is advanced only when a response with rows arrives.
        params.put("page", fragment.page);
        params.put("pageSize", 15);
        String api;
        if (fragment.vod) {
            api = "https://api.example/v2/topic/vod/list";
            if (TextUtils.isEmpty(fragment.cid)) return;
            params.put("cid", fragment.cid);
        } else {
            api = fragment.hotTopicList ? "https://api.example/topic/hotList" : "https://api.example/topic/list";
            if (!fragment.hotTopicList) {
                params.put("fantuanId", fragment.fantuanId);
                params.put("from", fragment.from);
            }
        }
        // Reuses the fragment's own task when it has one. Otherwise it builds a new task that
        // shows the fragment's loading dialog.
        HttpTask task = fragment.getHttpTask();
        if (task == null) {
            task = new HttpTask(fragment.context, new HttpExecutor(), fragment.getLoadingDialog());
        }
        // Caching is on, so a stored result may be offered through previewCache, but its handler
        // does nothing with it. Only success and failed change the list.
        task.setNeedCache(true).request(api, params, new ImgoHttpCallBack<FantuanTopicListEntity>() {
            @Override
            public void success(FantuanTopicListEntity result) {
                onDataLoaded(result);
            }

            @Override
            public void failed(@Nullable FantuanTopicListEntity result, int errorCode, int code, @Nullable String message, @Nullable Throwable err) {
                onLoadFailed(result, errorCode, code, message, err);
            }

            @Override
            public void previewCache(FantuanTopicListEntity result) {
                onPreviewCacheEntity(result);
            }

            public void onPreviewCacheEntity(FantuanTopicListEntity result) {
            }

            public void onDataLoaded(FantuanTopicListEntity result) {
                // A response without rows leaves page, hasMore and the adapter untouched. Only the
                // empty-view and no-network updates below still run.
                if (result != null && result.data != null && result.data.list != null && result.data.list.size() > 0) {
                    fragment.hasMore = result.data.hasNext == 1;
                    fragment.page++;
                    // start is read before clearing and is used only on the append path. The
                    // inserted count is everything added after start, including any bottom item.
                    // Example: with 15 rows shown and 15 new ones added, the range starts at 15.
                    int start = fragment.topicAdapter.getItemCount();
                    if (refresh)
                        fragment.topicAdapter.clearTopics();
                    fragment.topicAdapter.addTopics(result.data.list);
                    // The bottom item is added only when the response says there is no next page,
                    // so it marks the end of the list.
                    if (!fragment.hasMore)
                        fragment.topicAdapter.addBottomItem();
                    // A refresh replaced every row, so the whole set is rebound. An append
                    // notifies only the newly added range.
                    if (refresh) {
                        fragment.topicAdapter.notifyDataSetChanged();
                    } else {
                        fragment.topicAdapter.notifyItemRangeInserted(start, fragment.topicAdapter.getItemCount() - start);
                    }
                }

                // The empty view follows the adapter's count after every successful response,
                // including responses without rows.
                if (fragment.topicAdapter != null && fragment.topicAdapter.getItemCount() == 0) {
                    fragment.mllEmpty.setVisibility(View.VISIBLE);
                } else {
                    fragment.mllEmpty.setVisibility(View.GONE);
                }

                // The no-network view is hidden only once rows exist. A later successful result
                // with data therefore clears it, while an empty one does not.
                if (fragment.mNoNetwork != null && fragment.mNoNetwork.getVisibility() == View.VISIBLE && fragment.topicAdapter.getItemCount() != 0) {
                    fragment.mNoNetwork.setVisibility(View.GONE);
                }
                fragment.cancelRefresh();
            }


            // Shows the message and ends any refresh, then reports the problem. With no rows
            // shown, it is reported as an error and the no-network view (network type 2) or the
            // empty view appears. With rows already shown, it is reported as a failure and the
            // list stays. page is not advanced, so the next load-more repeats the same page.
            public void onLoadFailed(@Nullable FantuanTopicListEntity result, int errorCode, int code, @Nullable String message, @Nullable Throwable err) {
                ToastUtil.show(message);
                fragment.cancelRefresh();

                String url = null;
                // The request URL is included in the report only when the callback still holds the
                // request; otherwise null is reported.
                if (getRequest() != null) {
                    url = getRequest().getUrl();
                }
                if (fragment.topicAdapter != null && fragment.topicAdapter.getItemCount() == 0) {
                    BigDataErrorReporter.getInstance().reportError(message, url, String.valueOf(code), String.valueOf(errorCode));
                    if (NetworkObserver.getNetworkType() == 2) {
                        fragment.mNoNetwork.setVisibility(View.VISIBLE);
                    } else {
                        fragment.mllEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    BigDataErrorReporter.getInstance().reportFailure(message, url, String.valueOf(code), String.valueOf(errorCode));
                }
            }
        });
    }

    @WithTryCatchRuntime
    final void getTopicList(boolean refresh) {
        try {
            JoinPoint makeJP = Factory.makeJP(getTopicListPoint, this, this, Conversions.booleanObject(refresh));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, Conversions.booleanObject(refresh), makeJP};
            aspectOf.excuteWithTryCatch(new GetTopicListClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.activity_fantuan_topic_hot_list;
    }

    @WithTryCatchRuntime
    @Override
    public void onResume() {
        try {
            JoinPoint makeJP = Factory.makeJP(onResumePoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, makeJP};
            aspectOf.excuteWithTryCatch(new OnResumeClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Calls the base implementation first. It then sets the page name used by error reports and
     * sends page-view and event tracking, so these run on every resume, not just the first.
     */
    final static void onResumeBody(FantuanTopicListFragment fragment, JoinPoint make) {
        fragment.superOnResume();
        BigDataErrorReporter.getPageInfo().pageName = "fantuan";
        fragment.reportPage("fantuan_huatijihe", "0");
        fragment.trackEvent("7234", "");
    }

    @WithTryCatchRuntime
    @Override
    public void onPause() {
        try {
            JoinPoint makeJP = Factory.makeJP(onPausePoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, makeJP};
            aspectOf.excuteWithTryCatch(new OnPauseClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    final static void onPauseBody(FantuanTopicListFragment fragment, JoinPoint make) {
        fragment.superOnPause();
    }

    @OnClick({com.teltenix.R.id.ivLeft})
    @WithTryCatchRuntime
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPoint, this, this, v);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, v, makeJP};
            aspectOf.excuteWithTryCatch(new OnClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Handles the back button only. Outside MainActivity the host activity is finished. Inside
     * MainActivity the host listener, if set, gets event 0; without a listener nothing happens.
     */
    final static void onClickBody(FantuanTopicListFragment fragment, View v, JoinPoint make) {
        int id = v.getId();
        if (id == com.teltenix.R.id.ivLeft) {
            if (!(fragment.getActivity() instanceof MainActivity)) {
                fragment.getActivity().finish();
            } else if (fragment.topicSelectedListener != null) {
                fragment.topicSelectedListener.onBundleReceived(0, null);
            }

        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static bodies cannot call super themselves, so each lifecycle body reaches the base
     * class through one of these bridges.
     */
    private void superOnInitializeData(Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    private void superSetArguments(Bundle args) {
        super.setArguments(args);
    }

    private void superOnInitializeUI(View contentView, Bundle savedActivityState) {
        super.onInitializeUI(contentView, savedActivityState);
    }

    private void superOnResume() {
        super.onResume();
    }

    private void superOnPause() {
        super.onPause();
    }
}

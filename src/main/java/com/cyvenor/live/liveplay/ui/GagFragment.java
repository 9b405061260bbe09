/*
 * Shows the paged list of users muted in one chat room and lets the viewer lift a mute. The room's
 * flag and key come in through newInstance's arguments, are read in onCreate, and go with every
 * request. initUI starts the first page load. Pull-up asks for the next page, and pull-down, once
 * enabled, starts again from page 1. The list request and the cancel request both answer through
 * the callbacks inherited from LiveBaseFragment, which tell them apart by URL, while mCancelGag
 * holds the user awaiting a cancel between the confirm dialog and the server's reply.
 */
package com.cyvenor.live.liveplay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvenor.live.R;
import com.cyvenor.live.liveplay.adpater.GagAdapter;
import com.cyvenor.live.liveplay.common.LiveBaseConstant;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.tools.common.ui.BaseFragment;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.user.GagModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.widget.dialog.ConfirmDialog;
import com.cyvenor.live.tools.widget.toast.MaxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 被禁言列表
 */
@SuppressWarnings("unchecked")
public class GagFragment extends LiveBaseFragment implements PullToRefreshBase.OnRefreshListener2, GagAdapter.CancelListener {

    /**
     * Argument keys under which newInstance stores the chat flag and key for onCreate to read
     * back.
     */
    private static final String KEY_MQTT_FLAG = "KEY_MQTT_FLAG";
    private static final String KEY_MQTT_KEY = "KEY_MQTT_KEY";

    private String mFlag;
    private String mKey;
    /**
     * 获取被禁言列表PTR对象
     */
    private PullToRefreshListView mListView;
    /**
     * 被禁言列表Adapter对象
     */
    private GagAdapter mAdapter;
    /**
     * The user picked in cancel(); a later cancel() replaces it, and every reply for the cancel
     * URL, whether success, failure or server error, sets it back to null.
     */
    private GagModel mCancelGag;
    /**
     * 获取被禁言列表请求当前页
     */
    private Integer mCurrentPage = 1;

    /**
     * The values go into the arguments Bundle rather than fields, so the framework can restore
     * them if the fragment is recreated.
     */
    public static BaseFragment newInstance(String flag, String key) {
        GagFragment fragment = new GagFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MQTT_FLAG, flag);
        bundle.putString(KEY_MQTT_KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mFlag and mKey stay null.
        if (getArguments() != null) {
            mFlag = getArguments().getString(KEY_MQTT_FLAG);
            mKey = getArguments().getString(KEY_MQTT_KEY);
        }
    }

    @Override
    protected View addView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gag_view, null);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.ptr_list);
        // Starts in pull-from-end mode, so the first list offers only pull-up for more pages;
        // onSuccess switches the mode after each non-empty reply.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(this);
        mAdapter = new GagAdapter(getContext(), this);
        mListView.setAdapter(mAdapter);
        // The loading view stays until a reply arrives: onSuccess hides it or shows the empty
        // view, and failures replace it with the retry view.
        showLoading();
        loadData();
    }

    private void loadData() {
        // Requests go out only while the chat connection reported by the base class is up;
        // otherwise the call sends nothing. The page sent is whatever mCurrentPage the caller has
        // left.
        if (isMqttConnection()) {
            post("https://user-api.example/fieldctrl/v30/getProhibitSpeakList", new FormEncodingBuilderEx()
                    .add("uid", getUid())
                    .add("chatFlag", mFlag)
                    .add("chatKey", mKey)
                    .add("page", mCurrentPage.toString())
                    .add("pageSize", LiveBaseConstant.PAGE_SIZE.toString())
                    .build());
        }
    }

    /**
     * 取消被禁言列表中的某个用户
     */
    private void removeGag() {
        // Nothing to cancel unless cancel() has stored a user first.
        if (mCancelGag == null) {
            return;
        }

        if (isMqttConnection()) {
            // The muted user's id and nickname come from mCancelGag and the viewer's nickname from
            // UserInfoManager; unlike the list request, this one also sends the token.
            post("https://user-api.example/fieldctrl/v30/cancelProhibitSpeak", new FormEncodingBuilderEx()
                    .add("uid", getUid())
                    .add("token", getToken())
                    .add("chatFlag", mFlag)
                    .add("chatKey", mKey)
                    .add("fansId", mCancelGag.getUid())
                    .add("nickName", UserInfoManager.getInstance().getNickName())
                    .add("viceNickName", mCancelGag.getNickName())
                    .build());
        }
    }

    private void showErrorView() {
        // The retry button reloads using the current mCurrentPage, not page 1.
        showError(R.string.refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                loadData();
            }
        });
    }

    @Override
    public void cancel(final GagModel gag) {
        // Skips the dialog when there is no context or the host activity is finishing, since a
        // dialog needs a live window to show in.
        if (getContext() == null) {
            return;
        }

        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        // Stored before the dialog shows so removeGag can read it when confirm is tapped; choosing
        // cancel in the dialog leaves it set until the next cancel() overwrites it.
        mCancelGag = gag;
        final ConfirmDialog dialog = new ConfirmDialog(getContext(), "确认取消其禁言？", "确认", "取消");
        dialog.show();
        dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                removeGag();
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.cancel();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 1 makes onSuccess replace the adapter's items instead of appending to them.
        mCurrentPage = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Raised before the request, so onSuccess sees the page just asked for; after page 1, a
        // pull-up asks for page 2 and its items are appended.
        mCurrentPage += 1;
        loadData();
    }

    @Override
    public Object parser(String response, ResultModel mm) throws MaxException {
        // Returns null; onSuccess parses the list itself from the model's data with fastjson.
        return null;
    }

    @Override
    public void onFailure(RespResult result, MaxException e) {
        // A failed cancel request clears the pending user; a failed list request ends the refresh
        // and shows the retry view.
        if ("https://user-api.example/fieldctrl/v30/cancelProhibitSpeak".equals(result.getUrl())) {
            mCancelGag = null;
        } else if ("https://user-api.example/fieldctrl/v30/getProhibitSpeakList".equals(result.getUrl())) {
            mListView.onRefreshComplete();
            showErrorView();
        }
    }

    @Override
    public void onSuccess(RespResult result, ResultModel resultModel) throws MaxException {
        String url = result.getUrl();
        if ("https://user-api.example/fieldctrl/v30/getProhibitSpeakList".equals(url)) {
            // Ends the pull animation and keeps its return value as the delay for the mode change
            // below.
            long delay = mListView.onRefreshComplete();
            List<GagModel> list = JSON.parseArray(resultModel.getData(), GagModel.class);
            // A null parse result becomes an empty list, so the size checks below work on a real
            // list.
            if (list == null) {
                list = new ArrayList<GagModel>();
            }
            // Only an empty first page shows the empty view; an empty later page takes the else
            // branch, adds nothing and, with size 0, switches to pull-from-start.
            if (mCurrentPage == 1 && (list == null || list.size() == 0)) {
                showEmpty(R.string.empty_gag, R.drawable.empty_live_dynamic);
            } else {
                hide();
                if (mCurrentPage == 1) {
                    mAdapter.setDatas(list);
                } else {
                    mAdapter.addDatas(list);
                }

                // A short page means there is nothing more to load. The mode switch turns off
                // further pull-up, a full page restores it, and is delayed by the value read from
                // the list view.
                final PullToRefreshBase.Mode mode = list.size() < LiveBaseConstant.PAGE_SIZE
                        ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.PULL_FROM_END;
                ThreadManager.getInstance().postOnUIHandlerDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                mListView.setMode(mode);
                            }
                        },
                        delay);
            }
        } else if ("https://user-api.example/fieldctrl/v30/cancelProhibitSpeak".equals(url)) {
            // Marks the model cancelled before removing it from the adapter; when that was the
            // last row, the empty view replaces the list.
            mCancelGag.setIsCancel(true);
            mAdapter.removeData(mCancelGag);
            if (mAdapter.getCount() == 0) {
                showEmpty(R.string.empty_gag, R.drawable.empty_live_dynamic);
            }
            mCancelGag = null;
            MaxToast.makeShortText("操作成功");
        }
    }

    @Override
    public void onSuccessInError(RespResult result, ResultModel mm) throws MaxException {
        // A reply the server marks as an error is handled the same way as a transport failure in
        // onFailure.
        String url = result.getUrl();
        if ("https://user-api.example/fieldctrl/v30/getProhibitSpeakList".equals(url)) {
            mListView.onRefreshComplete();
            showErrorView();
        } else if ("https://user-api.example/fieldctrl/v30/cancelProhibitSpeak".equals(url)) {
            mCancelGag = null;
        }
    }
}

/*
 * Shows a paged, pull-to-load list of the users who hold field-control rights in one chat,
 * identified by the flag and key given to newInstance, and lets the user revoke an entry after
 * confirming a dialog. Requests are posted only while the MQTT helper supplied by the host
 * activity reports a connection. Replies arrive in onSuccess, onFailure or onSuccessInError, and
 * each of these tells the list request from the revoke request by URL. mCurrentPage and
 * mCancelCtrl carry the pending page and the pending revoke from a request to its reply.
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
import com.cyvenor.live.liveplay.adpater.FieldControlAdapter;
import com.cyvenor.live.liveplay.common.LiveBaseConstant;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.tools.common.ui.AppBaseFragment;
import com.cyvenor.live.tools.common.ui.BaseFragment;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.user.FieldCtrlModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.widget.dialog.ConfirmDialog;
import com.cyvenor.live.tools.widget.toast.MaxToast;

import java.util.ArrayList;
import java.util.List;

public class FieldControlFragment extends AppBaseFragment implements PullToRefreshBase.OnRefreshListener2,
        FieldControlAdapter.CancelListener {

    private PullToRefreshListView mListView;
    private FieldControlAdapter mAdapter;
    private String mFlag;
    private String mKey;
    /**
     * 1-based page of the request in flight; it is advanced before loading more and stepped back
     * when that load fails.
     */
    private Integer mCurrentPage = 1;
    private boolean mIsLive;
    /**
     * Set only in onAttach when the activity implements IAttachMqttHelper; loadData and removeCtrl
     * dereference it, so the host activity must implement that interface.
     */
    private MqttChatHelper mMqttChatHelper;
    /**
     * Entry waiting to be revoked: set when the confirm dialog opens, consumed in onSuccess, and
     * cleared when the revoke request fails.
     */
    private FieldCtrlModel mCancelCtrl;

    /**
     * Packs the chat identifiers and the live flag into the arguments, which onCreate reads back
     * under the same keys.
     */
    public static BaseFragment newInstance(String flag, String key, boolean isLive) {
        BaseFragment fragment = new FieldControlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_MQTT_FLAG", flag);
        bundle.putString("KEY_MQTT_KEY", key);
        bundle.putBoolean("KEY_IS_LIVE", isLive);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof IAttachMqttHelper) {
            mMqttChatHelper = ((IAttachMqttHelper) activity).getMqttHelper();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFlag = getArguments().getString("KEY_MQTT_FLAG");
            mKey = getArguments().getString("KEY_MQTT_KEY");
            mIsLive = getArguments().getBoolean("KEY_IS_LIVE", false);
        }
    }

    @Override
    protected View addView(LayoutInflater inflater, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_field_control_view, null);

        initUI(contentView);
        return contentView;
    }

    private void initUI(View contentView) {
        mListView = (PullToRefreshListView) contentView.findViewById(R.id.ptr_list);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//只允许上拉加载更多
        mListView.setOnRefreshListener(this);
        mAdapter = new FieldControlAdapter(getContext(), this, mIsLive);
        mListView.setAdapter(mAdapter);

        // The first page loads as soon as the view is built, behind the loading state.
        showLoading();
        loadData();
    }

    private void loadData() {
        // Without a connection no request is sent, and the load is ended the same way as a failed
        // one.
        if (mMqttChatHelper.isConnection()) {
            post("https://user-api.example/fieldctrl/v30/getFieldCtrlList"
                    , new FormEncodingBuilderEx()
                            .add("uid", getUid())
                            .add("chatFlag", mFlag)
                            .add("chatKey", mKey)
                            .add("page", mCurrentPage.toString())
                            .add("pageSize", LiveBaseConstant.PAGE_SIZE.toString())
                            .build());
        } else {
            // Posting defers endListLoad to the list view's message queue instead of running it
            // inside the refresh callback that called loadData.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    endListLoad();
                }
            });
        }
    }

    /**
     * Undo path for a load that brought no data. A failed page after the first steps mCurrentPage
     * back so the next pull-up asks for it again; for example, a failed page 3 returns to 2. A
     * failed first page shows the retry view only when nothing is listed yet.
     */
    private void endListLoad() {
        mListView.onRefreshComplete();
        if (mCurrentPage > 1) {
            mCurrentPage = mCurrentPage - 1;
        } else if (mAdapter.getCount() == 0) {
            showErrorView();
        }
    }

    private void removeCtrl() {
        // Needs a pending entry and a connection; otherwise nothing is sent and mCancelCtrl keeps
        // its value.
        if (mCancelCtrl != null && mMqttChatHelper.isConnection()) {
            post("https://user-api.example/fieldctrl/v30/cancelFieldCtrl"
                    , new FormEncodingBuilderEx()
                            .add("uid", getUid())
                            .add("token", getToken())
                            .add("chatFlag", mFlag)
                            .add("chatKey", mKey)
                            .add("fieldCtrlUid", mCancelCtrl.getUid())
                            .add("nickName", UserInfoManager.getInstance().getNickName())
                            .add("viceNickName", mCancelCtrl.getNickName())
                            .build());
        }
    }

    private void showErrorView() {
        // The retry button shows the loading state again and reloads the current mCurrentPage.
        showError(R.string.refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadData();
            }
        });
    }

    @Override
    public void cancel(final FieldCtrlModel model) {
        if (getContext() == null) {
            return;
        }
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
        }
        // Stored before the dialog opens so that removeCtrl and the reply handlers know which
        // entry to revoke; cancelling the dialog leaves it set until the next cancel call replaces
        // it.
        mCancelCtrl = model;
        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "确认取消其场控资格？", "确认", "取消");
        confirmDialog.show();

        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                removeCtrl();
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                confirmDialog.cancel();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts from page 1, and onSuccess treats page 1 as replacing the whole list.
        mCurrentPage = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up asks for the next page; endListLoad steps the number back if that load fails.
        mCurrentPage = mCurrentPage + 1;
        loadData();
    }

    /**
     * A failed list load ends the refresh and steps the page back; a failed revoke clears its entry.
     */
    @Override
    public void onFailure(RespResult result, MaxException e) {
        String url = result.getUrl();
        if ("https://user-api.example/fieldctrl/v30/getFieldCtrlList".equals(url)) {
            endListLoad();
        } else if ("https://user-api.example/fieldctrl/v30/cancelFieldCtrl".equals(url)) {
            mCancelCtrl = null;
        }
    }

    @Override
    public void onSuccess(RespResult result, ResultModel resultModel) throws MaxException {
        String url = result.getUrl();
        if ("https://user-api.example/fieldctrl/v30/getFieldCtrlList".equals(url)) {
            // The delay returned by onRefreshComplete postpones the mode changes below.
            final long delayMillis = mListView.onRefreshComplete();
            List<FieldCtrlModel> mFieldCtrlList = (List<FieldCtrlModel>) JSON.parseArray(resultModel.getData()
                    , FieldCtrlModel.class);
            if (mFieldCtrlList == null) {
                mFieldCtrlList = new ArrayList<FieldCtrlModel>();
            }
            // An empty first page shows the empty state; an empty later page falls through and
            // appends nothing.
            if (mCurrentPage == 1 && (mFieldCtrlList == null || mFieldCtrlList.size() == 0)) {
                showEmpty(R.string.empty_field_ctrl, R.drawable.empty_live_dynamic);
            } else {
                hide();
                // Page 1 replaces the adapter's data, and later pages are appended to it.
                if (mCurrentPage == 1) {
                    mAdapter.setDatas(mFieldCtrlList);
                } else {
                    mAdapter.addDatas(mFieldCtrlList);
                }
                // A page shorter than PAGE_SIZE counts as the last one, so pull-up is switched off
                // and only pull-down remains. For example, if PAGE_SIZE were 20, a page of 7 ends
                // loading, while a full page of 20 keeps pull-up on.
                if (mFieldCtrlList.size() < LiveBaseConstant.PAGE_SIZE) {
                    ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }, delayMillis);
                } else {
                    ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }
                    }, delayMillis);
                }
            }
        } else if ("https://user-api.example/fieldctrl/v30/cancelFieldCtrl".equals(url)) {
            // Marks the model as cancelled and drops it from the adapter; if that empties the
            // list, the empty state is shown.
            mCancelCtrl.setIsCancel(true);
            mAdapter.removeData(mCancelCtrl);
            if (mAdapter.getCount() == 0) {
                showEmpty(R.string.empty_field_ctrl, R.drawable.empty_live_dynamic);
            }
            mCancelCtrl = null;
            MaxToast.makeShortText("操作成功");
        }
    }

    @Override
    public void onSuccessInError(RespResult result, ResultModel resultModel) throws MaxException {
        String url = result.getUrl();
        if ("https://user-api.example/fieldctrl/v30/getFieldCtrlList".equals(url)) {
            showErrorView();
        } else if ("https://user-api.example/fieldctrl/v30/cancelFieldCtrl".equals(url)) {
            mCancelCtrl = null;
        }
    }

    @Override
    public Object parser(String locaData, ResultModel mResult) throws MaxException {
        return null;
    }
}

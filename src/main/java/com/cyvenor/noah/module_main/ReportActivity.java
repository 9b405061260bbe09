/*
 * Lists report reasons fetched from the server and submits a report when one is tapped. onCreate
 * sets up the list first, then reads the target and uid from the intent, then requests the
 * reasons; reportCallback fills the shared reasons list that ReportAdapter reads. Each
 * ReportViewHolder remembers its reason id and, on click, posts that id with whichever of target
 * and uid are present, closing the screen once the server accepts it.
 */
package com.cyvenor.noah.module_main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.compc_play.stats.PlayerStats;
import com.cyvenor.noah.datalib.AccusationsModule;
import com.cyvenor.noah.datalib.ReportReasonModule;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.network.BaseNetCallback;
import com.cyvenor.noah.network.RequestParams2;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.pro_framework.service.init.ServiceInitializer;
import com.cyvenor.noah.toolslib.toast.ToastUtil;
import com.cyvenor.noah.viewlib.activity.BaseActivity;
import com.cyvenor.noah.youliao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报选择界面
 */
@Route(path = "")
public class ReportActivity extends BaseActivity {

    /**
     * Read from the intent; left out of the request when null or empty.
     */
    private String reportTarget;
    // 用户ID
    private String uid;

    private List<ReportReasonModule> reasons = new ArrayList<>();

    private ReportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the play list manager and ServiceInitializer; the latter is
        // undone in onDestroy.
        PlayListManager.getInstance().onPageCreate(getApplication(), getClass().getSimpleName(), null, null);
        ServiceInitializer.register(this);
        setContentView(R.layout.activity_noah_report);
        // The adapter must exist before loadReasons, since the callback notifies it; the intent is
        // read before any item can be tapped.
        initList();
        readIntent();
        loadReasons();
    }

    private void readIntent() {
        Intent intent = getIntent();
        reportTarget = intent.getStringExtra("");
        uid = intent.getStringExtra("uid");
    }

    // 初始化列表
    private void initList() {
        RecyclerView reportList = findViewById(R.id.report_list);
        reportList.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        adapter = new ReportAdapter();
        reportList.setAdapter(adapter);
    }

    public void onBack(View view) {
        finish();
    }

    // 加载所有举报理由
    private void loadReasons() {
        // Uses the shared reportCallback field, so every call appends to the same reasons list.
        BaseNetCallback<BaseNetWorkModule<AccusationsModule>> callback = reportCallback;
        NoahApi.getReportApi().getReasons(callback);
    }

    // 举报理由返回回调
    private BaseNetCallback<BaseNetWorkModule<AccusationsModule>> reportCallback
            = new BaseNetCallback<BaseNetWorkModule<AccusationsModule>>() {
        @Override
        public void onSuccess(BaseNetWorkModule<AccusationsModule> module) {
            AccusationsModule entity = module.getData();
            if (entity != null) {
                List<ReportReasonModule> reasonModules = entity.getAccusations();
                // A null or empty list leaves the screen unchanged; new items are appended, never
                // replacing the old ones.
                if (reasonModules != null && !reasonModules.isEmpty()) {
                    reasons.addAll(reasonModules);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Failures and errors are ignored, leaving the list empty with no message shown.
        @Override
        public void onFailure(BaseNetWorkModule<AccusationsModule> module) {
        }

        @Override
        public void onError(Throwable t) {
        }
    };

    @Override
    protected void onResumeExtra() {
        super.onResumeExtra();
        sendNoahNewPv("noah_report", "");
        sendNoahPv("", "");
        PlayerStats.getInstance().onPageShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceInitializer.unregister(this);
    }

    /**
     * 举报理由列表适配器
     */
    private class ReportAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ReportViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ReportActivity.this).inflate(
                    R.layout.item_noah_report_reason, parent, false);
            return new ReportViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates ReportViewHolder instances.
            bindHolder((ReportViewHolder) holder, position);
        }

        public void bindHolder(ReportViewHolder holder, int position) {
            ReportReasonModule module = reasons.get(position);
            holder.bind(module);
        }

        @Override
        public int getItemCount() {
            // Counts the reasons list directly, so it is 0 until the reasons arrive.
            return reasons.size();
        }
    }

    /**
     * 举报理由列表项holder
     */
    private class ReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private View itemView;
        /**
         * Set in bind and read in onClick, so a recycled holder submits the reason it currently
         * shows.
         */
        private int reasonId;

        ReportViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.report_reason_name);
        }

        void bind(ReportReasonModule module) {
            nameText.setText(module.getName());
            itemView.setOnClickListener(this);
            reasonId = module.getId();
        }

        @Override
        public void onClick(View v) {
            // Target and uid are optional and added only when non-empty; reasonId is always sent.
            RequestParams2.RequestParamsBuilder paramsBuilder = new RequestParams2.RequestParamsBuilder();
            if (!TextUtils.isEmpty(reportTarget)) {
                paramsBuilder.putObject("", reportTarget);
            }
            if (!TextUtils.isEmpty(uid)) {
                paramsBuilder.putObject("uid", uid);
            }
            RequestParams2 params = paramsBuilder.putObject("reasonId", reasonId).build();
            BaseNetCallback callback = new BaseNetCallback<BaseNetWorkModule>() {
                @Override
                public void onSuccess(BaseNetWorkModule module) {
                    String message = module.getMsg();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.show(message);
                    }
                    // Success closes the screen after showing any server message.
                    finish();
                }

                @Override
                public void onFailure(BaseNetWorkModule module) {
                    // On failure the message is shown and the screen stays open so another reason
                    // can be chosen.
                    String message = module.getMsg();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.show(message);
                    }
                }

                // Network errors show nothing and leave the screen open.
                @Override
                public void onError(Throwable throwable) {
                }
            };
            NoahApi.getReportApi().submit(params, callback);
        }
    }
}

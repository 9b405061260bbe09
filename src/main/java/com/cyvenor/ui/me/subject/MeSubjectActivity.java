/*
 * Screen listing the entries of one subject ID, which start passes in as intent extras.
 * onInitializeUI builds the title bar, the list and a loading overlay. onInitializeData creates a
 * SubjectPresenter that reads the extras and sends the request. The presenter reports back through
 * SubjectView to show or hide the overlay and fill the adapter. Row clicks go to the presenter.
 * onDestroy releases adapter and presenter, so later callbacks find null and return.
 */
package com.cyvenor.ui.me.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.mpdt.StatisticsHelper;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

/**
 * 我的专题
 */
public final class MeSubjectActivity extends BaseActivity implements SubjectView {
    private CustomizeTitleBar titleBar;

    /**
     * Both are null before initialisation and after onDestroy, and each later use checks for that.
     */
    @Nullable
    private SubjectPresenter presenter;
    @Nullable
    private SubjectAdapter adapter;

    /**
     * Shown by onLoginRequired and hidden by hideLoading, both called from the presenter.
     */
    private View loadingFrame;

    /**
     * 打开“我的专题”界面。
     *
     * @param context   上下文。
     * @param subjectId 专题 ID。
     * @param name      专题名称。
     * @return 成功跳转时返回 true，否则返回 false。
     */
    public static boolean start(final Context context, final int subjectId, final String name) {
        // With a null context nothing starts and false is returned. Otherwise tryStartActivity
        // decides the result.
        if (null == context) {
            return false;
        }

        final Intent intent = new Intent(context, MeSubjectActivity.class);
        // handleIntent reads these keys back; a missing ID becomes 0 there.
        intent.putExtra(SubjectPresenter.EXTRA_ID, subjectId);
        intent.putExtra(SubjectPresenter.EXTRA_NAME, name);

        return ContextUtils.tryStartActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return com.cyvenor.personalcenter.R.layout.activity_me_subject;
    }

    @Override
    protected void onInitializeUI(@Nullable final Bundle savedInstanceState) {
        // 标题栏
        titleBar = (CustomizeTitleBar) findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View view, byte i) {
                // 1 为返回按钮
                if (1 == i) {
                    finish();
                }
            }
        });

        // 列表界面
        MGRecyclerView recyclerView = (MGRecyclerView) findViewById(com.rallerel.player.R.id.recyclerView);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SubjectAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Ignores clicks that arrive before the presenter exists or after onDestroy has
                // cleared both fields.
                if (null == presenter || null == adapter) {
                    return;
                }
                presenter.openItem(MeSubjectActivity.this, adapter.getItem(pos));
            }
        });

        // 加载动画。
        // 拦截加载时的单击事件。
        loadingFrame = findViewById(R.id.loadingFrame);
        loadingFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to do.
            }
        });
        // 默认隐藏。
        DialogUtils.setViewVisibility(loadingFrame, View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsHelper.reportResume("", "");
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onInitializeData(@Nullable final Bundle savedInstanceState) {
        presenter = new SubjectPresenter(this);

        // 处理传递来的数据
        if (!presenter.handleIntent(getIntent())) {
            // Without an intent the screen closes at once and no title is set.
            finish();
            return;
        }

        // 显示标题
        String title = presenter.getTitle();
        // An empty name leaves the title bar's layout default.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitleText(title);
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling both before super.onDestroy makes late presenter callbacks such as showSubjects
        // return early.
        if (null != adapter) {
            adapter.clear();
            adapter = null;
        }

        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onLoginRequired() {
        // Shows the loading overlay. The presenter calls this right after a request has been sent.
        DialogUtils.setViewVisibility(loadingFrame, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        DialogUtils.setViewVisibility(loadingFrame, View.GONE);
    }

    @Override
    public void showSubjects(@Nullable final List<SubjectItem> itemList) {
        if (null == adapter) {
            return;
        }
        // Old rows are cleared first, so the list is replaced rather than appended to.
        adapter.clear();
        adapter.addItemsLast(itemList);
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows either the follow list or the fans list of one user, chosen by the "type" extra, and loads
 * pages from the user API as the list scrolls to its end. readIntentExtras must run before
 * initViews and loadUppers, because both branch on listType and use userId. Page 1 replaces the
 * shared upperList, later pages append, and a failed request steps pageIndex back. Once an item
 * reports a follow change, leaving through the back button or a back press posts one type-1006
 * event.
 */
package com.cyvenor.noah.module_main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.compc_play.stats.PlayerStats;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.datalib.person.UpperInfo;
import com.cyvenor.noah.datalib.person.UpperListInfo;
import com.cyvenor.noah.module_main.adapter.upper.UpperAdapter;
import com.cyvenor.noah.network.BaseNetCallback;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.pro_framework.service.event.EventFactory;
import com.cyvenor.noah.pro_framework.service.lifecycle.ServiceInitializer;
import com.cyvenor.noah.toolslib.toast.ToastUtil;
import com.cyvenor.noah.viewlib.activity.BaseActivity;
import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;
import com.cyvenor.noah.youliao.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注、粉丝列表
 */
@Route(path = "/youliao/listPage")
public class ListActivity extends BaseActivity implements View.OnClickListener, UpperAdapter.UpperItemListener {
    public final static int TYPE_FOLLOW = 1; // 关注
    public final static int TYPE_FANS = 2; // 粉丝

    private ImageView backButton;
    private LoadMoreRecycleView listView;
    private UpperAdapter adapter;
    private String userId;
    private TextView emptyTipView;

    /**
     * The same list instance is handed to UpperAdapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<UpperInfo> upperList = new ArrayList<>();
    private boolean hasMore = true;
    private boolean loading = false;
    /**
     * Page to request next; starts at 1 and is raised by the load-more listener before each
     * further request.
     */
    private int pageIndex = 1;
    private int listType;

    /**
     * Set by onItemChanged and cleared when the type-1006 event is posted.
     */
    private boolean followChanged; // 关注状态是否有变化

    private LoadMoreRecycleView.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (hasMore) {
                // Raised before the request so the callback sees the new page; for example,
                // loading page 2 appends instead of clearing.
                pageIndex++;
                loadUppers();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayListManager.getInstance().enterPage(getApplication(), getClass().getSimpleName(), null, null);
        ServiceInitializer.register(this);
        setContentView(R.layout.activity_noah_list);
        readIntentExtras();
        initViews();
        loadUppers();
    }

    /**
     * 初始化参数，读取上级页面传递的extras
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("id");
        // Missing type gives 0; initViews then shows the fans texts, while loadUppers sends no
        // request at all.
        listType = intent.getIntExtra("type", 0);
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.page_title);
        emptyTipView = (TextView) findViewById(R.id.user_list_tip);
        if (listType == TYPE_FOLLOW) {
            emptyTipView.setText(R.string.noah_follow_list_empty);
            titleView.setText(R.string.noah_follow);
        } else {
            emptyTipView.setText(R.string.noah_fans_list_empty);
            titleView.setText(R.string.noah_fans);
        }

        backButton = (ImageView) findViewById(R.id.page_back);
        listView = (LoadMoreRecycleView) findViewById(R.id.page_list);
        adapter = new UpperAdapter(upperList, this);
        listView.setAdapter(adapter);
        adapter.setItemListener(this);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listView.setOnLoadMoreListener(loadMoreListener);

        backButton.setOnClickListener(this);
    }

    /**
     * 获取关注或粉丝列表
     */
    private void loadUppers() {
        // Any type other than the two constants sends nothing, so the list stays empty.
        if (listType == TYPE_FOLLOW) {
            NoahApi.getUserApi().getFollowList(userId, pageIndex, netCallback);
        } else if (listType == TYPE_FANS) {
            NoahApi.getUserApi().getFansList(userId, pageIndex, netCallback);
        }
    }

    /**
     * One callback serves every page and reads pageIndex when the response arrives rather than
     * when it was sent.
     */
    private BaseNetCallback<BaseNetWorkModule<UpperListInfo>> netCallback = new BaseNetCallback<BaseNetWorkModule<UpperListInfo>>() {
        @Override
        public void onSuccess(final BaseNetWorkModule<UpperListInfo> module) {
            listView.setLoading(false);
            UpperListInfo listInfo = module.getData();
            if (listInfo != null) {
                hasMore = listInfo.isMore();
                List<UpperInfo> list = listInfo.getList();
                // Page 1 replaces the current entries, and later pages append to them.
                if (pageIndex == 1) {
                    upperList.clear();
                }

                if (list != null) {
                    upperList.addAll(list);
                }

                // The empty tip depends on the whole accumulated list, not on this page alone.
                if (!upperList.isEmpty()) {
                    emptyTipView.setVisibility(View.GONE);
                } else {
                    emptyTipView.setVisibility(View.VISIBLE);
                }
                // 更新列表
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(final BaseNetWorkModule<UpperListInfo> module) {
            ToastUtil.show(module.getMsg());
            // Rolls back the load-more increment and never goes below 0; for example, a failed
            // page 3 leaves 2, so the next load-more asks for page 3 again.
            if (pageIndex > 0) {
                pageIndex--;
            }
            listView.setLoading(false);
        }

        @Override
        public void onError(final Throwable throwable) {
            // 需要还原分页
            if (pageIndex > 0) {
                pageIndex--;
            }
            listView.setLoading(false);
        }
    };


    @Override
    public void onBackPressed() {
        if (followChanged) {
            // Cleared before posting, so the event goes out at most once per change.
            followChanged = false;
            EventBus.getDefault().post(EventFactory.create(1006, null));
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // 如果关注状态有修改，返回上级页面的事件
            if (followChanged) {
                followChanged = false;
                EventBus.getDefault().post(EventFactory.create(1006, null));
            }
            finish();
        }
    }

    /**
     * 关注状态改变
     */
    @Override
    public void onItemChanged() {
        followChanged = true;
    }

    @Override
    protected void onResumeExtra() {
        super.onResumeExtra();
        // Each list type sends its own pair of page views with userId; any other type sends none,
        // but PlayerStats is still cleared.
        if (listType == TYPE_FOLLOW) {
            sendNoahNewPv("noah_userFollow", userId);
            sendNoahPv("100017", userId);
        } else if (listType == TYPE_FANS) {
            sendNoahNewPv("noah_userFans", userId);
            sendNoahPv("100018", userId);
        }
        PlayerStats.getInstance().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceInitializer.unregister(this);
    }
}

/*
 * Shows the messages screen with four tabs, each backed by one fixed page object placed in the
 * same content container. A tab click hides the other three pages, shows the chosen one, and then
 * updateTab marks exactly that tab as selected and its indicator point as visible. Pull-to-refresh
 * asks all four pages to refresh at once, and the spinner, started on creation, is stopped only
 * when a ServiceEvent of type 1038 reaches handleEvent. Registration with ServiceInitializer in
 * onCreate is paired with unregistering in onDestroy.
 */
package com.cyvenor.noah.module_main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.module_main.Page.base.PageBase;
import com.cyvenor.noah.module_main.Page.news.AllMessagePage;
import com.cyvenor.noah.module_main.Page.news.CommentPage;
import com.cyvenor.noah.module_main.Page.news.FansPage;
import com.cyvenor.noah.module_main.Page.news.LikePage;
import com.cyvenor.noah.pro_framework.service.event.ServiceEvent;
import com.cyvenor.noah.pro_framework.service.init.ServiceInitializer;
import com.cyvenor.noah.toolslib.ScreenUtils2;
import com.cyvenor.noah.viewlib.activity.BaseActivity;
import com.cyvenor.noah.youliao.R;

/**
 * 消息界面
 */
@Route(path = "")
public class NewsActivity extends BaseActivity implements View.OnClickListener {

    //所有消息
    private static final int TAB_ALL_MESSAGE = 1;
    //评论
    private static final int TAB_COMMENT = 2;
    //点赞
    private static final int TAB_LIKE = 3;
    //新增关注
    private static final int TAB_FANS = 4;

    /**
     * Created once with the activity and reused on every tab switch; switching only hides and
     * shows these same objects.
     */
    private final PageBase allMessagePage = new AllMessagePage();
    private final PageBase commentPage = new CommentPage();
    private final PageBase likePage = new LikePage();
    private final PageBase fansPage = new FansPage();

    private TextView allMessageTab;
    private TextView commentTab;
    private TextView likeTab;
    private TextView fansTab;

    private View allMessagePoint;
    private View commentPoint;
    private View likePoint;
    private View fansPoint;

    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the play list manager under its class name before any view is
        // set up.
        PlayListManager.getInstance().onPageCreate(getApplication(), getClass().getSimpleName(), null, null);
        ServiceInitializer.register(this);
        setContentView(R.layout.activity_noah_news);
        initViews();
        // The all-messages tab is the one shown on open.
        showAllMessage();
    }

    // 初始化视图
    private void initViews() {
        refreshLayout = findViewById(R.id.news_refresh);
        // The spinner runs from the start; the only call that turns it off is in handleEvent.
        refreshLayout.setRefreshing(true);
        // false leaves the spinner unscaled; it moves between 60 dp and 120 dp from the top,
        // converted to pixels for this screen.
        refreshLayout.setProgressViewOffset(false
                , ScreenUtils2.dp2px(this, 60)
                , ScreenUtils2.dp2px(this, 120));
        refreshLayout.setOnRefreshListener(refreshListener);
        allMessageTab = findViewById(R.id.news_tab_all_message);
        allMessagePoint = findViewById(R.id.all_message_point);
        commentTab = findViewById(R.id.news_tab_comment);
        commentPoint = findViewById(R.id.comment_point);
        likeTab = findViewById(R.id.news_tab_like);
        likePoint = findViewById(R.id.like_point);
        fansTab = findViewById(R.id.news_tab_fans);
        fansPoint = findViewById(R.id.fans_point);
        allMessageTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);
        likeTab.setOnClickListener(this);
        fansTab.setOnClickListener(this);
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the four tab fields; any other view does
        // nothing.
        if (v == allMessageTab) {
            showAllMessage();
        } else if (v == commentTab) {
            showComment();
        } else if (v == likeTab) {
            showLike();
        } else if (v == fansTab) {
            showFans();
        }
    }

    // 显示全部消息
    private void showAllMessage() {
        // Hides the three other pages first and then shows this one in news_content; each of the
        // show methods keeps that order.
        hideFragment(commentPage);
        hideFragment(likePage);
        hideFragment(fansPage);
        showFragment(R.id.news_content, allMessagePage);
        selectAllMessageTab();
    }

    // 显示评论
    private void showComment() {
        hideFragment(allMessagePage);
        hideFragment(likePage);
        hideFragment(fansPage);
        showFragment(R.id.news_content, commentPage);
        selectCommentTab();
    }

    // 显示点赞
    private void showLike() {
        hideFragment(allMessagePage);
        hideFragment(commentPage);
        hideFragment(fansPage);
        showFragment(R.id.news_content, likePage);
        selectLikeTab();
    }

    // 显示新增关注
    private void showFans() {
        hideFragment(allMessagePage);
        hideFragment(commentPage);
        hideFragment(likePage);
        showFragment(R.id.news_content, fansPage);
        selectFansTab();
    }

    private void selectAllMessageTab() {
        updateTab(TAB_ALL_MESSAGE);
    }

    private void selectCommentTab() {
        updateTab(TAB_COMMENT);
    }

    private void selectLikeTab() {
        updateTab(TAB_LIKE);
    }

    private void selectFansTab() {
        updateTab(TAB_FANS);
    }

    /**
     * Selection and indicator stay in step because both switches get the same type.
     */
    private void updateTab(int type) {
        setTabSelected(type);
        setPointVisible(type);
    }

    private void setTabSelected(int type) {
        // Exactly one tab is selected for each known type; any other value leaves the tabs as they
        // were.
        switch (type) {
            case TAB_ALL_MESSAGE: {
                allMessageTab.setSelected(true);
                commentTab.setSelected(false);
                likeTab.setSelected(false);
                fansTab.setSelected(false);
                break;
            }
            case TAB_COMMENT: {
                allMessageTab.setSelected(false);
                commentTab.setSelected(true);
                likeTab.setSelected(false);
                fansTab.setSelected(false);
                break;
            }
            case TAB_LIKE: {
                allMessageTab.setSelected(false);
                commentTab.setSelected(false);
                likeTab.setSelected(true);
                fansTab.setSelected(false);
                break;
            }
            case TAB_FANS: {
                allMessageTab.setSelected(false);
                commentTab.setSelected(false);
                likeTab.setSelected(false);
                fansTab.setSelected(true);
                break;
            }
        }
    }

    private void setTabColor(TextView tab, int colorId) {
        tab.setTextColor(ContextCompat.getColor(this, colorId));
    }

    private void setPointVisible(int type) {
        // Mirrors setTabSelected: the point of the chosen tab is shown and the other three are set
        // to GONE, so they take no space.
        switch (type) {
            case TAB_ALL_MESSAGE: {
                allMessagePoint.setVisibility(View.VISIBLE);
                commentPoint.setVisibility(View.GONE);
                likePoint.setVisibility(View.GONE);
                fansPoint.setVisibility(View.GONE);
                break;
            }
            case TAB_COMMENT: {
                allMessagePoint.setVisibility(View.GONE);
                commentPoint.setVisibility(View.VISIBLE);
                likePoint.setVisibility(View.GONE);
                fansPoint.setVisibility(View.GONE);
                break;
            }
            case TAB_LIKE: {
                allMessagePoint.setVisibility(View.GONE);
                commentPoint.setVisibility(View.GONE);
                likePoint.setVisibility(View.VISIBLE);
                fansPoint.setVisibility(View.GONE);
                break;
            }
            case TAB_FANS: {
                allMessagePoint.setVisibility(View.GONE);
                commentPoint.setVisibility(View.GONE);
                likePoint.setVisibility(View.GONE);
                fansPoint.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener
            = new SwipeRefreshLayout.OnRefreshListener() {
        // Every page is refreshed, not only the one on screen.
        @Override
        public void onRefresh() {
            allMessagePage.refresh();
            commentPage.refresh();
            likePage.refresh();
            fansPage.refresh();
        }
    };

    @Override
    protected void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ServiceEvent) {
            int what = ((ServiceEvent) event).getType();
            // A ServiceEvent of type 1038 ends the refresh spinner; other events get only the base
            // handling from super.
            if (what == 1038) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the registration in onCreate.
        ServiceInitializer.unregister(this);
    }
}

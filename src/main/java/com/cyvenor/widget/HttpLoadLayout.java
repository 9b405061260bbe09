/*
 * Stacks three status views (loading, failed, retry) inside a FrameLayout and shows at most one of
 * them at a time. It implements HttpLoadable, so a task runner can switch the visible state and
 * hand load and retry decisions to a host through LoadCallback. For the retry view to do anything,
 * setRetryTasks must first store a runner and a task list. Tapping the retry view then re-executes
 * that list and passes this layout as the loadable, so the runner can report state back here.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.task.HttpLoadable;
import com.cyvenor.task.HttpRequestBuilder;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.TaskTag;
import com.cyvenor.task.http.HttpRequestObject;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.List;

/**
 * 页面请求状态容器。
 * 支持展现请求中 加载失败之前 的状态。
 * 展现加载状态请求 需定义并加入到布局代码中。
 * 使用setCallback回调展现页面的数据请求。
 */
public class HttpLoadLayout extends FrameLayout implements HttpLoadable<HttpRequestObject, HttpResponseObject> {

    private View loadingView;// 加载中状态
    private View failedView;// 加载失败状态
    private View retryView;// 加载重试状态

    private HttpRequestBuilder taskRunner;// 点击重试时用于重新执行任务
    /**
     * Tasks to re-run on retry; the click handler does nothing unless both this and taskRunner are
     * non-null.
     */
    private List<? extends HttpTask<HttpRequestObject, HttpResponseObject>> tasks;

    private TaskTag retryTaskTag;// 重试时的tag标签，供外部查询
    private Animation loadAnimation;
    private LoadCallback callback;// 把load和retry均转发给外部宿主执行，如回调页数据请求

    public HttpLoadLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HttpLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HttpLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化加载中、加载失败和重试三个状态视图
     */
    private void initViews(Context context) {
        LayoutInflater flater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so the layout params from the XML are kept, then added
        // explicitly with addView.
        loadingView = flater.inflate(R.layout.load_view, this, false);
        addView(loadingView);

        failedView = flater.inflate(R.layout.load_failed_view, this, false);
        addView(failedView);

        retryView = flater.inflate(R.layout.load_retry_view, this, false);
        addView(retryView);

        // All three start hidden, so the container shows only its other children until a show
        // method is called.
        loadingView.setVisibility(GONE);
        failedView.setVisibility(GONE);
        retryView.setVisibility(GONE);

        loadAnimation = AnimationUtils.loadAnimation(context, R.anim.load_ring);
        // Repeats forever, so the ring keeps spinning until showView switches to another state and
        // clears it.
        loadAnimation.setRepeatCount(Animation.INFINITE);

        // 默认的Retry按钮点击重新发起请求
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskRunner != null && tasks != null) {
                    // Passes this layout back to the runner so the re-run request can drive
                    // showLoading, showFailed and the handle callbacks here again.
                    taskRunner.execute(tasks, HttpLoadLayout.this);
                }
            }
        });
    }

    /*
     * 切换显示三个状态
     */
    private void showView(View view) {
        // Only the passed view becomes visible; for example, showView(failedView) makes the failed
        // view VISIBLE and sets loading and retry to GONE.
        loadingView.setVisibility(view == loadingView ? VISIBLE : GONE);
        failedView.setVisibility(view == failedView ? VISIBLE : GONE);
        retryView.setVisibility(view == retryView ? VISIBLE : GONE);
        if (view == loadingView) {
            loadingView.startAnimation(loadAnimation);
        } else {
            // Stops the infinite animation whenever the loading view is not the one shown,
            // including when all views are hidden.
            loadingView.clearAnimation();
        }
        if (view != null) {
            // Children declared in XML are added after the constructor runs, so they draw above
            // these status views; bringing the chosen view to front puts it on top of them.
            bringChildToFront(view);
            // API 19 以下强制重新布局并重绘
            if (android.os.Build.VERSION.SDK_INT < 19) {
                requestLayout();
                invalidate();
            }
        }

    }

    @Override
    public void showLoading() {
        showView(loadingView);
    }

    @Override
    public void showFailed() {
        showView(failedView);
    }

    @Override
    public void showRetry() {
        showView(retryView);
    }

    @Override
    public void hideAll() {
        // Passing null hides all three views and skips bringChildToFront.
        showView(null);
    }

    /**
     * 回调相应请求数据的方法
     */
    @Override
    public boolean handleLoad(List<? extends HttpTask<HttpRequestObject, HttpResponseObject>> tasks) {
        // Returns false when no callback is registered; otherwise it returns the host's result
        // unchanged.
        return callback != null ? callback.onLoad(tasks) : false;
    }

    @Override
    public boolean handleRetry(List<? extends HttpTask<HttpRequestObject, HttpResponseObject>> tasks) {
        // Same as handleLoad, but routed to onRetry.
        return callback != null ? callback.onRetry(tasks) : false;
    }

    @Override
    public void setRetryTasks(HttpRequestBuilder taskRunner, List<? extends HttpTask<HttpRequestObject, HttpResponseObject>> tasks) {
        // Each call replaces the previous runner and list; the references are stored as given.
        this.taskRunner = taskRunner;
        this.tasks = tasks;
    }

    @Override
    public void setRetryTaskTag(TaskTag tag) {
        // Only stored here and read back through getRetryTaskTag.
        this.retryTaskTag = tag;
    }

    public TaskTag getRetryTaskTag() {
        return retryTaskTag;
    }

    /**
     * 此回调函数与页面请求数据的函数关联
     */
    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * 加载数据回调
     */
    public interface LoadCallback {

        /**
         * Receives the list passed to handleRetry; its return value becomes handleRetry's result.
         */
        boolean onRetry(List<? extends HttpTask<HttpRequestObject, HttpResponseObject>> tasks);

        /**
         * Receives the list passed to handleLoad; its return value becomes handleLoad's result.
         */
        boolean onLoad(List<? extends HttpTask<HttpRequestObject, HttpResponseObject>> tasks);
    }

}

/*
 * Loads the entries for one subject ID and turns the response into the rows the subject screen
 * shows. handleIntent reads the ID and name from the launching intent and sends the request. The
 * result arrives in onHandleMessage under MSG_LOAD and is filtered in onSubjectsLoaded, which
 * hides the overlay whenever a view is attached. openItem opens a clicked row's web page.
 */
package com.cyvenor.ui.me.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.rallerel.imgo.net.ImgoHttpCallback;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.CollectionUtils;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.net.entity.SpecialListEntity;
import com.cyvenor.personalcenter.R;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.base.mvp.request.SpecialListRequest;
import com.cyvenor.ui.browser.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的专题。
 * <p>
 * {@link MeSubjectActivity}
 */
final class SubjectPresenter extends BasePresenter<SubjectView> {
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_NAME = "extra_name";

    /**
     * The what code given to SpecialListRequest. onHandleMessage expects a message with this code
     * to carry an ImgoHttpCallback.Result in obj.
     */
    protected static final byte MSG_LOAD = 1;

    private int subjectId;
    private String title;

    /**
     * True from the moment a request is sent until its result has been handled.
     */
    private boolean loading;

    public SubjectPresenter(SubjectView view) {
        super(view);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (MSG_LOAD == msg.what) {
            @SuppressWarnings("unchecked") final ImgoHttpCallback.Result<SpecialListEntity> result = (ImgoHttpCallback.Result<SpecialListEntity>) msg.obj;
            onSubjectsLoaded(result);
        }
    }

    @Override
    public void onDestroy() {
        title = null;
        super.onDestroy();
    }

    /**
     * 从 Intent 中读取参数，并加载数据。
     *
     * @param intent Intent。
     * @return 读取成功时返回 true ，否则返回 false。
     */
    public boolean handleIntent(final Intent intent) {
        if (null == intent) {
            return false;
        }

        subjectId = intent.getIntExtra(EXTRA_ID, 0);
        title = intent.getStringExtra(EXTRA_NAME);

        final SubjectView view = getView();
        if (null != view) {
            // The overlay is shown only if a request went out; otherwise it is hidden and the list
            // stays empty. True is returned either way, so only a null intent closes the screen.
            if (requestSubjects()) {
                view.onLoginRequired();
            } else {
                view.hideLoading();
            }
        }

        return true;
    }

    /**
     * 根据点击事件响应相应的反馈。
     *
     * @param context  上下文。
     * @param itemInfo 数据。
     */
    public void openItem(Context context, SubjectItem itemInfo) {
        if (null == context || null == itemInfo) {
            return;
        }

        SpecialListEntity.DataEntity.TemplateEntity item = itemInfo.getTemplate();
        // Only the webView jump type opens anything. onSubjectsLoaded already keeps only such
        // rows.
        if ("webView".equalsIgnoreCase(item.jumpType)) {
            WebActivity.start(context, item.webUrl);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * 加载数据。
     *
     * @return 加载中。
     */
    private boolean requestSubjects() {
        final HttpTask httpTask = getTaskManager();
        if (null == httpTask) {
            return false;
        }

        final HttpParams params = new ImgoHttpParams();
        params.put("subjectId", String.valueOf(subjectId));

        final SpecialListRequest request = new SpecialListRequest(this, MSG_LOAD);
        httpTask.setCacheEnabled(true).request("https://mobile.api.video.example/channel/special", params, request);

        loading = true;
        return loading;
    }

    /**
     * 处理加载结果。
     *
     * @param result 加载结果。
     */
    private void onSubjectsLoaded(final ImgoHttpCallback.Result<SpecialListEntity> result) {
        final SubjectView view = getView();
        if (null == view) {
            return;
        }
        try {
            final Context context = AppContext.getContext();

            // The fallback name is used only in the failure toast.
            String name = title;
            if (TextUtils.isEmpty(name)) {
                // 使用默认标题。
                name = context.getString(R.string.me_subject_title);
            }

            // The failure and null-body paths return before the inner try, so showSubjects is
            // skipped and old rows stay. The outer finally still clears loading and hides the
            // overlay.
            if (null == result || !result.isSuccess()) {
                showFormattedToast(com.rallerel.player.R.string.me_subject_toast_request_special_failure, name);
                return;
            }

            SpecialListEntity entity = result.getEntity();
            if (null == entity || null == entity.data) {
                return;
            }

            List<SubjectItem> subjectItems = null;
            try {
                // An empty list returns inside the inner try, so the finally passes null to
                // showSubjects.
                if (CollectionUtils.isEmpty(entity.data)) {
                    // 列表为空。
                    return;
                }

                subjectItems = new ArrayList<>();
                // Example: among entries typed largeLandScapeNodesc (case ignored), one with two
                // templates, one jumping elsewhere, and one with a single webView template and a
                // URL, only the last becomes a row.
                for (SpecialListEntity.DataEntity item : entity.data) {
                    // 不支持的样式忽略。
                    // 只处理只有一个模板数据的数据集，而且模板的跳转方式为 webView。

                    if (null == item
                            || TextUtils.isEmpty(item.type)
                            || !"largeLandScapeNodesc".equalsIgnoreCase(item.type)
                            || null == item.templateData
                            || 1 != item.templateData.size()) {
                        continue;
                    }

                    SpecialListEntity.DataEntity.TemplateEntity template = item.templateData.get(0);
                    if (null == template
                            || !"webView".equalsIgnoreCase(template.jumpType)
                            || TextUtils.isEmpty(template.webUrl)) {
                        continue;
                    }

                    subjectItems.add(new SubjectItem(template));
                }
            } finally {
                // Runs even if the loop throws, passing the rows collected so far.
                view.showSubjects(subjectItems);
            }
        } finally {
            // Runs on every path once a view is attached, exceptions included.
            loading = false;
            view.hideLoading();
        }
    }
}

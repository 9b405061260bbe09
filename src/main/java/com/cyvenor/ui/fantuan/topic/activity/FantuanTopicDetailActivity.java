/*
 * Hosts FantuanTopicDetailFragment in the transfer-fragment layout. The topic id, title and
 * optional feed id are copied from the launch Intent into the fragment arguments under the same
 * keys. Two static starters build that Intent. In unfolded fold state the activity finishes during
 * data setup. It also shows a delayed toast for a publish result and stops and releases the shared
 * feed video player on back.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.ui.base.BaseActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;

@FrameDetectAnnotation(reportId = "7235")
public class FantuanTopicDetailActivity extends BaseActivity {

    /**
     * Set only in onInitializeUI, so each activity instance creates its own fragment the first
     * time that method runs.
     */
    private FantuanTopicDetailFragment fragment;

    /**
     * These keys serve both as Intent extras and as fragment argument keys.
     */
    public static final String EXTRA_TOPIC_ID = "KEY_HOT_TOPIC_ID";
    public static final String EXTRA_TOPIC_TITLE = "KEY_HOT_TOPIC_TITLE";
    public static final String EXTRA_TOPIC_FEED_ID = "KEY_HOT_TOPIC_FEEDID";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_transfer_fragment;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        if (fragment == null) {
            fragment = new FantuanTopicDetailFragment();
            Bundle bundle = new Bundle();
            // Missing extras are stored as null arguments.
            bundle.putString(EXTRA_TOPIC_ID, getIntent().getStringExtra(EXTRA_TOPIC_ID));
            bundle.putString(EXTRA_TOPIC_TITLE, getIntent().getStringExtra(EXTRA_TOPIC_TITLE));
            bundle.putString(EXTRA_TOPIC_FEED_ID, getIntent().getStringExtra(EXTRA_TOPIC_FEED_ID));

            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace() removes any fragment already in the container, such as one restored from saved
        // state, before adding this one.
        transaction.replace(R.id.fl_page_container, fragment);
        // The commit goes through even after state has been saved; if that happens, the
        // transaction is not kept across a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // The UI has already been built by this point, so the fragment is added and then the
        // activity finishes.
        if (FoldHelper.isInUnfoldedState(this)) {
            finish();
        }
    }

    public static void startWithTopic(Context context, String topicId, String topicTitle) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FantuanTopicDetailActivity.class);
        // NEW_TASK is ORed in so the activity can be started from a non-activity context.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_TOPIC_TITLE, topicTitle);
        context.startActivity(intent);
    }

    /**
     * Same as startWithTopic, but also carries the feed id to the fragment.
     */
    public static void startWithTopicAndFeed(Context context, String topicId, String topicTitle, String feedId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FantuanTopicDetailActivity.class);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_TOPIC_TITLE, topicTitle);
        intent.putExtra(EXTRA_TOPIC_FEED_ID, feedId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 112 matches the publish request code in FantuanTopicHelper.publishFantuan. Only result
        // code 4097 with a non-empty content string shows a toast.
        if (requestCode == 112
                && resultCode == 4097
                && data != null) {
            String content = data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                // The content is shown as a toast one second later.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(content);
                    }
                }, 1000L);
            }
        }
        // super runs for every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // The shared player is stopped and then released, but only on back press; other exits,
        // such as the unfolded-state finish, skip this.
        FeedVideoManager.getInstance(AppContextHolder.getContext()).stop();
        FeedVideoManager.getInstance(AppContextHolder.getContext()).release();
        super.onBackPressed();
    }
}

/*
 * Hosts FantuanTopicListFragment in one of two modes, chosen by the EXTRA_VOD extra. VOD mode
 * passes the card name and cid. Topic mode passes the card name, hot-list flag, fantuan id and
 * source id. Each static starter sets the extras for one mode, and the activity is also reachable
 * by its route path. In unfolded fold state it finishes during data setup.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.ui.base.BaseActivity;

@FrameDetectAnnotation(reportId = "7234")
@Route(path = "/mgtv/FantuanTopicListActivity")
public class FantuanTopicListActivity extends BaseActivity {

    FantuanTopicListFragment fragment;
    /**
     * The string values of these keys are shared with the fragment's arguments.
     */
    public static final String EXTRA_HOT_TOPIC_LIST = "KEY_HOT_TOPIC_LIST";
    public static final String EXTRA_FROM = "KEY_FROM";
    public static final String EXTRA_FANTUAN_ID = "KEY_FANTUAN_ID";
    public static final String EXTRA_FANTUAN_CARD_NAME = "KEY_FANTUAN_CARD_NAME";
    public static final String EXTRA_CID = "key_cid";
    public static final String EXTRA_VOD = "key_vod";


    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_transfer_fragment;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent the default is false, which selects topic mode.
            boolean isVodFantuanList = intent.getBooleanExtra(EXTRA_VOD, false);
            if (fragment == null) {
                fragment = new FantuanTopicListFragment();
                Bundle bundle = new Bundle();
                if (isVodFantuanList) {
                    bundle.putString(EXTRA_FANTUAN_CARD_NAME, intent.getStringExtra(EXTRA_FANTUAN_CARD_NAME));
                    bundle.putString(EXTRA_CID, intent.getStringExtra(EXTRA_CID));
                    // In VOD mode the hot-list flag, fantuan id and source are not passed.
                    bundle.putBoolean(EXTRA_VOD, true);
                } else {
                    bundle.putString(EXTRA_FANTUAN_CARD_NAME, intent.getStringExtra(EXTRA_FANTUAN_CARD_NAME));
                    // If the extra is absent the hot-list flag defaults to true, and the source
                    // defaults to 0.
                    bundle.putBoolean(EXTRA_HOT_TOPIC_LIST, intent.getBooleanExtra(EXTRA_HOT_TOPIC_LIST, true));
                    bundle.putString(EXTRA_FANTUAN_ID, intent.getStringExtra(EXTRA_FANTUAN_ID));
                    bundle.putInt(EXTRA_FROM, intent.getIntExtra(EXTRA_FROM, 0));
                }
                fragment.setArguments(bundle);
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_page_container, fragment);
        // As in the detail activity, replace() swaps out any restored fragment, and the commit
        // goes through even after state has been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // The fragment has already been added, then the activity closes.
        if (FoldHelper.isInUnfoldedState(this)) {
            finish();
        }
    }

    /**
     * Unlike the detail starters, there is no null check and no NEW_TASK flag, so callers pass a
     * live Activity context.
     */
    public static void startWithCardName(Context context, String topicListName, String fantuanId, int fromId, boolean isHotTopicList) {
        Intent intent = new Intent(context, FantuanTopicListActivity.class);
        intent.putExtra(EXTRA_FANTUAN_CARD_NAME, topicListName);
        intent.putExtra(EXTRA_HOT_TOPIC_LIST, isHotTopicList);
        intent.putExtra(EXTRA_FANTUAN_ID, fantuanId);
        intent.putExtra(EXTRA_FROM, fromId);
        context.startActivity(intent);
    }

    /**
     * Opens VOD mode; the card name and cid are the only data passed on.
     */
    public static void startVodList(Context context, String cardName, String cid) {
        Intent intent = new Intent(context, FantuanTopicListActivity.class);
        intent.putExtra(EXTRA_FANTUAN_CARD_NAME, cardName);
        intent.putExtra(EXTRA_CID, cid);
        intent.putExtra(EXTRA_VOD, true);
        context.startActivity(intent);
    }
}

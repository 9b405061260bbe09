/*
 * A LinearLayout row for one hot topic. It inflates its own layout and keeps the title and icon
 * views, and setData fills them: the title comes from a topic bean and the icon is a rank drawable
 * chosen by list position. Every constructor calls initView, so both views exist before setData
 * runs.
 */
package com.cyvenor.ui.player.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class VodHotTopicItem extends LinearLayout {
    private static final String TAG = "VodHotTopicItem";
    private TextView titleView;
    private MgFrescoImageView iconView;
    /**
     * Holds the last bean passed to setData, which may be null.
     */
    private FantuanTopicListEntity.DataBean.TopicBean topic;

    public VodHotTopicItem(Context context) {
        super(context);
        initView(context);
    }

    public VodHotTopicItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VodHotTopicItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout as this row's children.
        View root = inflate(context, R.layout.item_vod_hot_topic, this);
        // The title id comes from com.cyvenor.live.R while everything else uses the app's R, so the
        // inflated layout must contain that id.
        titleView = (TextView) root.findViewById(com.cyvenor.live.R.id.hot_title);
        iconView = (MgFrescoImageView) root.findViewById(R.id.hot_icon);
    }


    @WithTryCatchRuntime
    public void setData(FantuanTopicListEntity.DataBean.TopicBean data, int position) {
        LogUtil.log(TAG, "setData:" + data);
        topic = data;
        if (topic != null) {
            titleView.setText(topic.title);
        }
        if (position == 0) {
            iconView.setImageResource(R.drawable.fantuan_topic_one);
        } else if (position == 1) {
            iconView.setImageResource(R.drawable.fantuan_topic_two);
        } else if (position == 2) {
            iconView.setImageResource(R.drawable.fantuan_topic_three);
        }  else if (position == 3) {
            iconView.setImageResource(R.drawable.fantuan_topic_four);
        }
    }
}

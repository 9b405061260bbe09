/*
 * Entry point for external links, which turns the URI on the launching intent into a screen inside
 * the app and then closes itself from onCreate. The first matching path prefix decides the target.
 * Channel and search links reopen MainActivity with outside-boot extras and a bundle that
 * describes the jump, while playback and play-record links start their own activities. Before any
 * branch runs, two preference keys are cleared, a session id is guaranteed and the common
 * parameters are initialised. Each branch then sends a click report before it navigates.
 */
package com.cyvenor.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.global.AppSession;
import com.rallerel.imgo.util.PrefUtil;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataParams;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.cyvenor.data.aphone.core.bean.CommonParamsBean;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.player.VodPlayerPageActivity;
import com.cyvenor.ui.player.record.PlayRecordActivity;

import java.util.List;
import java.util.UUID;

/**
 * 应用链接Activity
 * 外部链接跳转入口
 * 用于处理外部的一些链接跳转
 * 比如打开搜索结果页，比如播放
 */
public class AppLinkActivity extends Activity {

    public static final String PATH_CHANNEL_HOME = "/channel/home";     //栏目首页
    public static final String PATH_PLAY = "/b";                        //播放详情页
    public static final String PATH_SEARCH = "/search";               //搜索结果列表页
    public static final String PATH_SEARCH_KEY = "/so";               //根据关键字搜索
    public static final String PATH_CHANNEL_898 = "/channel/898";       //我的追剧页
    public static final String PATH_CHANNEL_TV = "/channel/tv";         //电视剧频道
    public static final String PATH_CHANNEL_SHOW = "/channel/show";     //综艺频道
    public static final String JUMP_TYPE_KEY = "jump_type";
    public static final String JUMP_CHANNEL_ID_KEY = "jump_channel_id";
    public static final int JUMP_TYPE_CHANNEL = 0;                      //跳转到频道
    public static final int JUMP_TYPE_SEARCH = 1;                       //跳转到搜索输入页
    public static final int JUMP_TYPE_SEARCH_KEY = 2;                   //跳转到搜索结果页
    public static final String CHANNEL_ID_HOME = "60";                  //首页频道号
    public static final String CHANNEL_ID_SHOW = "871";                 //综艺频道号
    public static final String CHANNEL_ID_TV = "872";                   //电视剧频道号
    public static final String SEARCH_KEY_EXTRA = "search_key";
    /**
     * Assigned in onCreate before dispatchPath; reportEvent dereferences it, so every branch
     * depends on that order.
     */
    public BigDataReporter bigDataReporter;


    /**
     * Data URI of the launching intent; it is null when there is no intent or no data, and in that
     * case nothing is dispatched.
     */
    Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntentData();
        // Must run before dispatchPath, because each navigation branch reports through this
        // reporter.
        bigDataReporter = BigDataReporter.getInstance(this);
        dispatchPath();
        // Finishes whether or not a path matched, so unknown or empty paths simply close this
        // activity.
        finish();
    }

    public void parseIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            uri = intent.getData();
        }
    }

    public void dispatchPath() {
        if (uri != null) {
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                // Both keys are cleared for each non-empty path; reportEvent then refills
                // pref_key_rdc with a new UUID when a branch matches.
                PrefUtil.putString("pref_key_rdc","");
                PrefUtil.putString("pref_key_rch","");
                // A session id is generated only when none exists yet, so later links reuse the
                // same id.
                if(StringUtil.isEmpty((CharSequence) AppSession.getInstance().sessionId)){
                    AppSession.getInstance().sessionId = UUID.randomUUID().toString();
                }

                CommonParamsBean commonParamsBean = new CommonParamsBean();
                commonParamsBean.init(path,ImgoApplication.getContext(), BigDataParams.getValue(), AppSession.getInstance().sessionId);

                // The first prefix match wins, and the checks use startsWith. For example,
                // "/b/123/456.html" opens the player, and "/channel/tv/x" fails every earlier test
                // before it reaches the TV branch. A path with no matching prefix still goes
                // through the preference and session setup but navigates nowhere.
                if (path.startsWith(PATH_CHANNEL_HOME)) {
                    jumpToChannelHome();
                } else if (path.startsWith(PATH_PLAY)) {
                    openVodPlayer();
                } else if (path.startsWith(PATH_SEARCH)) {
                    openSearch();
                } else if (path.startsWith(PATH_SEARCH_KEY)) {
                    openSearchByKey();
                } else if (path.startsWith(PATH_CHANNEL_898)) {
                    openPlayRecord();
                } else if (path.startsWith(PATH_CHANNEL_SHOW)) {
                    jumpToChannelShow();
                } else if (path.startsWith(PATH_CHANNEL_TV)) {
                    jumpToChannelTv();
                }
            }
        }
    }

    /**
     * All three channel jumps have the same shape; they differ only in the reported ps value and
     * the channel id placed in the bundle.
     */
    public void jumpToChannelTv() {
        reportEvent("ps=4", "1");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 25);
        Bundle bundle = new Bundle();
        bundle.putInt(JUMP_TYPE_KEY, JUMP_TYPE_CHANNEL);
        bundle.putString(JUMP_CHANNEL_ID_KEY, CHANNEL_ID_TV);
        intent.putExtra("extra_outside_jump_data", bundle);
        // CLEAR_TOP reuses an existing MainActivity in the task by clearing the activities above
        // it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void jumpToChannelShow() {
        reportEvent("ps=2", "1");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 25);
        Bundle bundle = new Bundle();
        bundle.putInt(JUMP_TYPE_KEY, JUMP_TYPE_CHANNEL);
        bundle.putString(JUMP_CHANNEL_ID_KEY, CHANNEL_ID_SHOW);
        intent.putExtra("extra_outside_jump_data", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void jumpToChannelHome() {
        reportEvent("ps=1", "1");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 25);
        Bundle bundle = new Bundle();
        bundle.putInt(JUMP_TYPE_KEY, JUMP_TYPE_CHANNEL);
        bundle.putString(JUMP_CHANNEL_ID_KEY, CHANNEL_ID_HOME);
        intent.putExtra("extra_outside_jump_data", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 我的播放记录
     */
    public void openPlayRecord() {
        reportEvent("ps=3", "21");
        Intent intent = new Intent(this, PlayRecordActivity.class);
        startActivity(intent);
    }

    public void openVodPlayer() {
        // For "/b/123/456.html" the segments are [b, 123, 456.html], giving plid "123" and vid
        // "456" once the text from ".h" onward is split off. With fewer than three segments,
        // nothing is reported or opened.
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() >= 3) {
            String plid = pathSegments.get(1);
            // split takes a regular expression, so "." in ".h" matches any character that is
            // followed by h.
            String vid = pathSegments.get(2).split(".h")[0];
            String s = "ps=5&plid=" + plid + "&vid=" + vid;
            reportEvent(s, "40");
            VodPlayerPageActivity.launch(this, vid,"", plid, null, -1, "", 0, "");
        }
    }

    public void openSearch() {
        // getQueryParameter returns null when "dq" is absent, and the string concatenation then
        // reports "ptxt=null". The query is used only in the report; the bundle carries just the
        // jump type.
        String query = uri.getQueryParameter("dq");
        reportEvent("ps=6&ptxt=" + query, "2");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 25);
        Bundle bundle = new Bundle();
        bundle.putInt(JUMP_TYPE_KEY, JUMP_TYPE_SEARCH);
        intent.putExtra("extra_outside_jump_data", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openSearchByKey() {
        // The "key" parameter is read once for the report and read again below for the bundle that
        // MainActivity receives.
        String query = uri.getQueryParameter("key");
        reportEvent("ps=7&ptxt=" + query, "19");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 25);
        Bundle bundle = new Bundle();
        bundle.putInt(JUMP_TYPE_KEY, JUMP_TYPE_SEARCH_KEY);
        bundle.putString(SEARCH_KEY_EXTRA, uri.getQueryParameter("key"));
        intent.putExtra("extra_outside_jump_data", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Each report first stores a new UUID under pref_key_rdc and then sends a "cl" click event
     * with the given parameter string; callers pass a different fid for each kind of target.
     */
    private void reportEvent(String param, String fid) {
        PrefUtil.putString("pref_key_rdc",UUID.randomUUID().toString());
        EventClickData eventClickData = new EventClickData("cl", "3", param);
        bigDataReporter.report(eventClickData, fid);
    }
}

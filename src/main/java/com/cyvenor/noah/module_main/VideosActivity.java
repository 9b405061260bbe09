/*
 * Video player screen hosted in a horizontal view pager, exposing its playback settings to
 * VideoPage through VideoPlaybackParams. parseIntent runs first in onCreate, because fromPageName
 * and fromPageId feed the PlayListManager registration. Most settings come from intent extras,
 * while the video list is parsed from JSON kept in AppSettings. Pager page changes switch
 * fullscreen on or off. Event bus events with ids 1023 and 1024 lock and unlock pager scrolling.
 * Activity results are forwarded to MediumResultHandler.
 */
package com.cyvenor.noah.module_main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.module_main.Page.base.BaseHorizontalViewPager;
import com.cyvenor.noah.module_main.Page.player.VideoPage;
import com.cyvenor.noah.module_main.ui.VideosHorizontalViewPager;
import com.cyvenor.noah.module_main.util.FullscreenHelper;
import com.cyvenor.noah.pro_framework.medium.result.MediumResultHandler;
import com.cyvenor.noah.pro_framework.service.event.EventFactory;
import com.cyvenor.noah.pro_framework.service.event.NoahEvent;
import com.cyvenor.noah.pro_framework.service.init.ServiceInitializer;
import com.cyvenor.noah.toolslib.prefs.AppSettings;
import com.cyvenor.noah.viewlib.activity.BaseActivity;
import com.cyvenor.noah.youliao.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/youliao/player")
public class VideosActivity extends BaseActivity implements VideoPage.VideoPlaybackParams {

    private VideosHorizontalViewPager viewPager;

    /**
     * Defaults to TYPE_6 when the intent has extras but no "type"; it also decides which id
     * getVideoId returns.
     */
    private int videoType;
    private List<VideoInfo> videoList;
    private String videoId;
    private int page;
    private int startPosition;
    private int pageSize;
    private String vodId;
    private String fromPageName;
    private String fromPageId;
    private String albumId;

    private String commentId;

    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent has no extras at all, every field keeps its Java default (null strings,
        // zero ints, null list).
        parseIntent(getIntent());
        PlayListManager.getInstance().onPageCreate(getApplication(), this.getClass().getSimpleName(), fromPageName, fromPageId);
        ServiceInitializer.attach(this);
        setContentView(R.layout.activity_noah_videos);

        // Posts a NoahEvent with id 1022 and no payload each time this screen is created.
        EventBus.getDefault().post(EventFactory.create(1022, null));

        viewPager = findViewById(R.id.video_view_pager);
        // Scrolling starts unlocked; handleEvent toggles the lock later.
        viewPager.setScrollLocked(false);
        viewPager.initAdapter(getSupportFragmentManager());
        viewPager.setScrollListener(new BaseHorizontalViewPager.ScrollListener() {
            @Override
            public void onPageChanged(int pageIndex) {
                // Page index 1 enters fullscreen and index 2 leaves it; any other index leaves the
                // current mode unchanged.
                if (pageIndex == 2) {
                    setFullscreen(false);
                } else if (pageIndex == 1) {
                    setFullscreen(true);

                }
            }
        });
        initStatusBar();
    }

    private void setFullscreen(boolean shouldFullscreen) {
        FullscreenHelper.setFullscreen(this, shouldFullscreen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets play source 3 on every resume.
        PlayListManager.setPlaySource(3);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void handleEvent(Object event) {
        // Events that are not NoahEvent, and NoahEvent ids other than 1023 and 1024, are ignored.
        if (event instanceof NoahEvent) {
            int eventId = ((NoahEvent) event).getId();
            if (eventId == 1023) {
                viewPager.setScrollLocked(true);
            } else if (eventId == 1024) {
                viewPager.setScrollLocked(false);
            }
        }
    }

    private void parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                Gson gson = new Gson();
                // The list comes from AppSettings, not from the bundle; the bundle only gates the
                // read. Any exception while parsing leaves an empty list instead of failing
                // creation.
                videoList = gson.fromJson(AppSettings.getVideoListJson(), new TypeToken<List<VideoInfo>>() {}.getType());
            } catch (Exception e) {
                videoList = new ArrayList<>();
                e.printStackTrace();
            }

            // Defaults when an extra is missing: type -1, page 1, position 0, page size 10; the
            // string extras become null.
            videoType = bundle.getInt("type", -1);
            page = bundle.getInt("page", 1);
            videoId = bundle.getString("id");
            startPosition = bundle.getInt("position", 0);
            pageSize = bundle.getInt("pageSize", 10);
            vodId = bundle.getString("vid");
            fromPageName = bundle.getString("fpn");
            fromPageId = bundle.getString("fpid");
            commentId = bundle.getString("commentId");
            albumId = bundle.getString("aid");

            // The -1 value marks a missing type, so an explicit -1 passed by a caller is also
            // turned into TYPE_6.
            if (videoType == -1) {
                videoType = VideosActivity.TYPE_6;
            }
        }
    }

    @Override
    public int getType() {
        return videoType;
    }

    @Override
    public List<VideoInfo> getVideoList() {
        return videoList;
    }

    @Override
    public String getVideoId() {
        // Type 6 reads the id from the "vid" extra and every other type from "id"; for example, a
        // missing type becomes TYPE_6 and returns vodId.
        if (videoType != VideosActivity.TYPE_6) {
            return videoId;
        }
        return vodId;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getPosition() {
        return startPosition;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String getFromPageName() {
        return fromPageName;
    }

    @Override
    public String getFromPageId() {
        return fromPageId;
    }

    @Override
    public String getAlbumId() {
        return albumId;
    }

    /**
     * Returns the pending comment id once, then clears it.
     */
    @Override
    public String consumeCommentId() {
        String rt_id;
        // A null or empty id yields "" rather than null. A stored "c1" is returned once, and the
        // next call yields "".
        if (TextUtils.isEmpty(commentId)) {
            rt_id = "";
        } else {
            rt_id = commentId;
            commentId = "";
        }
        return rt_id;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Each result is offered to both handlers. An exception from either is caught and
            // printed, and one thrown by the first skips the second.
            MediumResultHandler.handlePrimaryResult(requestCode, resultCode, data);
            MediumResultHandler.handleSecondaryResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The pager gets the first chance to handle back; the activity falls back to the default
        // only when onBack returns false.
        if (!viewPager.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceInitializer.detach(this);
    }
}

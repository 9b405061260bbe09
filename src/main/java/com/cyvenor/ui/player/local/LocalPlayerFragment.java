/*
 * Plays a local video inside a fragment. onCreate copies the launch arguments into fields, and
 * initView reads those fields to build the screen. It adds a new LocalPlayerView to the bound
 * container, creates a player from that view's factory, and fills a LocalPlayerModel with the IDs,
 * name, path and download task entity. It then builds, attaches and starts a LocalPlayerPresenter.
 * Pause, resume, destroy and activity results go to the presenter, each behind a null check,
 * because the presenter only exists once initView has run. Becoming visible reports a statistics
 * event built from the model's IDs.
 */
package com.cyvenor.ui.player.local;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.database.dao3.DownloadTaskEntity;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.player.sdk.MGTV_VideoView;
import com.rallerel.player.sdk.PlayerFactory;
import com.rallerel.player.sdk.PlayerWrapper;
import com.cyvenor.offline.DownloadManager;
import com.cyvenor.ui.player.PlayerFragment;
import com.cyvenor.ui.player.local.mvp.LocalPlayerModel;
import com.cyvenor.ui.player.local.mvp.LocalPlayerPresenter;
import com.cyvenor.ui.player.local.mvp.LocalPlayerView;

public class LocalPlayerFragment extends PlayerFragment<LocalPlayerModel, LocalPlayerView, LocalPlayerPresenter> {

    /**
     * These argument values are set only in onCreate; with no arguments they stay null, and
     * dataType stays 0.
     */
    @TrackedField
    private String videoId;
    @TrackedField
    private String collectionId;
    @TrackedField
    private String clipId;
    @TrackedField
    private String plId;
    @TrackedField
    private String videoName;
    @TrackedField
    private String videoPath;
    @TrackedField
    private int dataType;
    @TrackedField
    private String seriesId;
    @TrackedField
    private String playPriority;

    /**
     * Package-private rather than private so the generated Butter Knife binder can assign it
     * directly.
     */
    @Bind(R.id.rl_local_player)
    RelativeLayout mRlLocalPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoId = getArguments().getString(LocalPlayerPageActivity.INTENT_VIDEO_ID);
            clipId = getArguments().getString(LocalPlayerPageActivity.INTENT_CLIP_ID);
            plId = getArguments().getString(LocalPlayerPageActivity.INTENT_PL_ID);
            videoName = getArguments().getString(LocalPlayerPageActivity.INTENT_VIDEO_NAME);
            videoPath = getArguments().getString(LocalPlayerPageActivity.INTENT_VIDEO_PATH);
            // A missing data type key yields 0.
            dataType = getArguments().getInt(LocalPlayerPageActivity.INTENT_VIDEO_DATA_TYPE, 0);
            seriesId = getArguments().getString(LocalPlayerPageActivity.INTENT_VIDEO_SERIES_ID);
            playPriority = getArguments().getString(LocalPlayerPageActivity.INTENT_VIDEO_PLAY_PRIORITY);
            collectionId = getArguments().getString(LocalPlayerPageActivity.INTENT_COLLECTION_ID);
        }
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // May return no entity, for example when the video has no download task; the presenter
        // call below then falls back to play position 0.
        DownloadTaskEntity videoDownloadEntity = DownloadManager.getInstance().getTaskEntity(ParseUtils.toSafeString(videoId));
        FrameLayout.LayoutParams mPlayerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // A fresh view is created on every initView and fills its container through MATCH_PARENT
        // params.
        playerView = new LocalPlayerView(context);
        mRlLocalPlayer.addView(playerView, mPlayerParams);

        PlayerFactory playerFactory = playerView.getMGTV_playerFactory();
        MGTV_VideoView videoView = playerView.getMGTV_videoView();
        // The video view is linked back to playerView before the factory wraps it in a player.
        videoView.setPlayerView(playerView);
        PlayerWrapper player = playerFactory.createPlayer(getActivity(), videoView, null);

        model = new LocalPlayerModel();
        model.setCollectionId(collectionId);
        model.setVideoId(videoId);
        model.setClipId(clipId);
        model.setPlId(plId);
        model.setVideoName(videoName);
        model.setVideoPath(videoPath);
        model.setDownloadTaskEntity(videoDownloadEntity);
        // The start position comes from the download entity when one exists; with no entity the
        // presenter starts at 0.
        presenter = new LocalPlayerPresenter(context, model, playerView, dataType, seriesId, playPriority,
                videoDownloadEntity == null ? 0 : videoDownloadEntity.getPlayPosition(), player);
        // The presenter is attached to this fragment before start() runs.
        presenter.attachFragment(this);
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment's own onDestroy.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        Logger.debug(TAG, "onVisibleChanged");
        // Nothing is reported while hidden or before initView has created the model.
        if (isVisible && model != null) {
            String vId = model.getVideoId();
            String cId = model.getCollectionId();
            String sId = model.getSeriesId();
            String pId = model.getPlId();
            String clipId1 = model.getClipId();
            // Passes the model's video, collection, clip, series and plId values in fixed
            // positions, with empty strings in the slots this fragment does not fill.
            statistics.reportEvent("43",
                    vId, "", cId, "", "", "", clipId1, sId, pId, "", 1, 0);
        }
    }
}

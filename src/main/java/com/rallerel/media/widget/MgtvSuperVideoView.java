package com.rallerel.media.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity;
import com.rallerel.media.player.widget.entity.VodPlayDataEntity;

import java.util.List;

import app.p2p.P2pManager2;
import app.p2p.StreamRequest;

/**
 * The video view of the feed players: a {@link MgtvVideoView} that takes each source together
 * with the capabilities it may be played with, the VOD data its P2P task needs and the stream's
 * DRM entries, and whose render view can be taken off the screen and put back while the kernel
 * keeps playing (a feed moves one player between its pages).
 */
public class MgtvSuperVideoView extends MgtvVideoView {

    private String mIndexKey = "";
    MgPlayerCapabilityEntity mCapability = new MgPlayerCapabilityEntity();
    private VodPlayDataEntity mVodPlayEntity;
    private List<MgtvDrmParams.DrmInfo> mDrmInfoList;

    public MgtvSuperVideoView(Context context, int renderViewType) {
        super(context, renderViewType);
    }

    public MgtvSuperVideoView(Context context, int renderViewType, boolean enableTexture, boolean forceReuseTexture) {
        super(context, renderViewType, enableTexture, forceReuseTexture);
    }

    public MgtvSuperVideoView(Context context, Configuration configuration) {
        super(context, configuration.renderViewType, configuration.enableTexture, configuration.forceReuseTexture);
        mConfiguration = configuration;
    }

    /**
     * The feed position this view plays, which names it in the log.
     */
    public void setIndexKey(String indexKey) {
        mIndexKey = indexKey == null ? "" : indexKey;
    }

    @Override
    public String getLogTagKey() {
        return mIndexKey.isEmpty() ? super.getLogTagKey() : mIndexKey;
    }

    /**
     * The VOD data of the next source; it stays until another is set.
     */
    public void setVodPlayEntity(VodPlayDataEntity entity) {
        mVodPlayEntity = entity;
    }

    /**
     * The capabilities (null: none) and play data of the next live source; the path set next plays
     * with them.
     */
    public void setVideoPath(MgPlayerCapabilityEntity capability, VodPlayDataEntity entity) {
        mCapability = capability == null ? new MgPlayerCapabilityEntity() : capability;
        mVodPlayEntity = entity;
    }

    /**
     * Has the source buffer through this view's P2P task: the task's download resumes.
     */
    public void setBufferToP2p() {
        StreamRequest task = mP2pTask == null ? null : mP2pTask.getImgoTask();
        if (task != null) {
            P2pManager2.getInstance().startTask(task);
        }
    }

    /**
     * The DRM entries of the next source; null clears them.
     */
    public void setDrmInfoList(List<MgtvDrmParams.DrmInfo> drmInfoList) {
        mDrmInfoList = drmInfoList;
    }

    /**
     * Plays a source with the given capabilities (null: none).
     */
    public void resetVideoPath(String path, MgPlayerCapabilityEntity capability) {
        mCapability = capability == null ? new MgPlayerCapabilityEntity() : capability;
        resetVideoPath(path);
    }

    /**
     * Plays an HLS playlist with the given capabilities (null: none).
     */
    public void resetM3u8VideoPath(String m3u8Path, MgPlayerCapabilityEntity capability) {
        resetVideoPath(m3u8Path, capability);
    }

    /**
     * Plays an audio-only source.
     */
    public void resetAudioPath(String path) {
        setAudioPath(path);
    }

    /**
     * Whether software rendering of MediaCodec output is on: the remote config asks for it and the
     * view decodes in hardware.
     */
    public boolean isMediaCodecSWEnable() {
        return isHardware() && NetPlayConfigV3.isCodecSWRenderOpen();
    }

    /**
     * Puts the render view back on this view; a new surface is handed to the kernel once it is
     * ready ({@link IVideoView.OnSuperPreparedListener#onSurfacePrepared}).
     */
    public void attachRenderView() {
        View view = getRenderView();
        if (view.getParent() == null) {
            addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /**
     * Takes the render view off this view; the kernel plays on without a surface.
     */
    public void detachRenderView() {
        View view = getRenderView();
        if (view.getParent() == this) {
            removeView(view);
        }
    }

    /**
     * Whether the render view is on this view and its surface is ready.
     */
    public boolean isSurfacePrepared() {
        View view = getRenderView();
        return view.getParent() == this && ((TextureView) view).isAvailable();
    }

    /**
     * Shifts the cache policy of this view's P2P task when it carries the video in the
     * definition: the item playing on screen keeps pre-caching, one moved off the screen stops.
     */
    public void shiftP2pCachePolicy(String vid, int def, boolean isCurrentPlaying) {
        StreamRequest task = findP2pTask(vid, def);
        if (task != null) {
            P2pManager2.getInstance().shiftCachePolicy(task, isCurrentPlaying ? 3 : 0, 0, 0);
        }
    }

    /**
     * Resumes (isNeedLoad) or pauses the download of this view's P2P task when it carries the
     * video in the definition.
     */
    public void setP2pLoadDataStatus(String vid, int def, boolean isNeedLoad) {
        StreamRequest task = findP2pTask(vid, def);
        if (task == null) {
            return;
        }
        if (isNeedLoad) {
            P2pManager2.getInstance().startTask(task);
        } else {
            P2pManager2.getInstance().setTaskPaused(task, true);
        }
    }

    private StreamRequest findP2pTask(String vid, int def) {
        StreamRequest task = mP2pTask == null ? null : mP2pTask.getImgoTask();
        return task != null && TextUtils.equals(task.vid, vid)
                && String.valueOf(def).equals(task.definition) ? task : null;
    }
}

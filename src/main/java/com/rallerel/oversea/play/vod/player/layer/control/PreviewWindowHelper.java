/*
 * Turns a frame entity into seek-preview data. getSeekFrameFromSource stores the frame and then
 * does three things in order: it queues one background download per image URL, it splits each
 * imgSize string into ints, and it splits each second string into ints. Each download runs as a
 * LoadImageFileRunnable that holds a weak reference to the helper. It writes the file and its
 * state into the index-aligned arrays, but only if those arrays are still the ones that were
 * current when it started. The loading flag turns true when downloads are queued and is cleared
 * only through resetLoading.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.core.AppContext;
import app.image.callback.FileCallback;

/**
 * 预览窗口的数据
 */
public class PreviewWindowHelper {

    // 预览图加载状态
    public final static int STATE_LOADING = 1;
    /**
     * These codes fill imageStates, one slot per image. A slot goes from STATE_LOADING to
     * STATE_SUCCESS or STATE_ERROR when its download callback fires.
     */
    public final static int STATE_SUCCESS = 2;
    public final static int STATE_ERROR = 3;

    public PlayAuthEntity.FrameEntity frame;
    /**
     * Only set and read through setPosition and getPosition; nothing else in this class uses it.
     */
    public int position;

    /**
     * imageFiles and imageStates share their length and indexes with frame.images. They get new
     * arrays each time a frame with images arrives.
     */
    public File[] imageFiles;
    public int[] imageStates;
    /**
     * One int array per imgSize entry, split on '*'. For example, "160*90" becomes {160, 90}.
     */
    public int[][] imageSizes;
    /**
     * One int array per second entry, split on '|'. For example, "0|10|20" becomes {0, 10, 20}.
     */
    public int[][] secondGroups;
    public boolean loading;

    @WithTryCatchRuntime
    public void getSeekFrameFromSource(PlayAuthEntity.FrameEntity frame) throws Throwable {
        // The frame must be stored first, because all three steps that follow read this field
        // rather than the parameter.
        this.frame = frame;
        downloadSeekImages();
        parseImageSize();
        parseTimestamp();
    }

    @WithTryCatchRuntime
    private void downloadSeekImages() throws Throwable {
        // With no images, the arrays and the loading flag from an earlier frame stay as they were.
        if (frame != null && frame.images != null && frame.images.size() > 0) {
            loading = true;
            imageFiles = new File[frame.images.size()];
            imageStates = new int[frame.images.size()];
            for (int i = 0; i < frame.images.size(); i++) {
                imageStates[i] = STATE_LOADING;
                // Each task carries only its index and a weak reference to this helper. It reads
                // the URL and arrays when it runs, not when it is queued.
                ThreadManager.getUnimportantService().execute(new PreviewWindowHelper.LoadImageFileRunnable(this, i));
            }
        }
    }

    @WithTryCatchRuntime
    private void parseImageSize() throws Throwable {
        if (frame != null && frame.imgSize != null && frame.imgSize.size() > 0) {
            int len = frame.imgSize.size();
            imageSizes = new int[len][];
            for (int i = 0; i < len; i++) {
                imageSizes[i] = parseString(frame.imgSize.get(i), "\\*");
            }
        }
    }

    @WithTryCatchRuntime
    private void parseTimestamp() throws Throwable {
        if (frame != null && frame.second != null && frame.second.size() > 0) {
            int len = frame.second.size();
            secondGroups = new int[len][];
            for (int i = 0; i < len; i++) {
                secondGroups[i] = parseString(frame.second.get(i), "\\|");
            }
        }
    }

    @WithTryCatchRuntime
    private int[] parseString(String str, String regex) throws Throwable {
        final String[] split = str.split(regex);
        final int[] ret = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            // Integer.parseInt throws NumberFormatException on any part that is not a plain
            // integer, such as "" from "1**2".
            ret[i] = Integer.parseInt(split[i]);
        }
        return ret;
    }

    public int getPosition() {
        return position;
    }

    public File[] getImageFiles() {
        return imageFiles;
    }

    public int[] getImageStates() {
        return imageStates;
    }

    public int[][] getImageSizes() {
        return imageSizes;
    }

    public int[][] getSecondGroups() {
        return secondGroups;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Finishing all downloads does not set loading back to false; only this call does.
     */
    public void resetLoading(){
        loading = false;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public static class LoadImageFileRunnable implements Runnable{

        /**
         * Weak, so a task still waiting in the thread pool does not keep a discarded helper alive;
         * run returns early once it is cleared.
         */
        public WeakReference<PreviewWindowHelper> helperRef;
        public int index;

        public LoadImageFileRunnable(PreviewWindowHelper helper, int index) {
            this.helperRef = new WeakReference<>(helper);
            this.index = index;
        }

        @WithTryCatchRuntime
        @Override
        public void run() {
            Reference reference = helperRef;
            if (reference == null) return;

            final PreviewWindowHelper helper = (PreviewWindowHelper) reference.get();
            if (helper == null) return;

            // The task stops when the frame or arrays were cleared, or when a newer frame shrank
            // them below this index.
            if (helper.imageFiles == null || helper.frame == null  || helper.frame.images == null
                    || index >= helper.imageFiles.length || index >= helper.frame.images.size()) {
                return;
            }
            // The callback captures helper strongly until the load finishes. The arrays are
            // captured too, so a result for arrays since replaced is dropped.
            final File[] files = helper.imageFiles;
            final int[] states = helper.imageStates;
            ImageLoader.downloadFile(AppContext.getContext(), helper.frame.images.get(index), new FileCallback() {
                @Override
                public void onError() {
                    // A state array replaced since the task started means the result belongs to an
                    // older frame, so it is dropped.
                    if (helper.imageStates != states || index >= helper.imageStates.length) return;
                    helper.imageStates[index] = STATE_ERROR;
                }

                @Override
                public void onSuccess(File file) {
                    // The load is asynchronous and the arrays can be replaced meanwhile.
                    if (helper.imageFiles != files || helper.imageStates != states
                            || index >= helper.imageFiles.length || index >= helper.imageStates.length) return;
                    helper.imageFiles[index] = file;
                    helper.imageStates[index] = STATE_SUCCESS;
                }
            });
        }
    }

}

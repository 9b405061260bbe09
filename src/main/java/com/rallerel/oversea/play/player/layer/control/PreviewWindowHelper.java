/*
 * Holds the seek-preview snapshot setup for one playback and fetches its images in the background.
 * getSeekFrameFromSource stores the frame and starts one LoadImageFileRunnable per image URL on
 * ThreadManager's unimportant service. It then splits the imgSize and second strings into integer
 * arrays. Each runnable fills its own slot in imageFiles and imageStates when ImageLoader reports
 * back, so a slot reads STATE_LOADING with a null file until then. The static peek methods let the
 * runnable and its callbacks read whichever arrays the helper holds at that moment.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.rallerel.imgo.AppContextHolder;
import imagecallback.FileCallback;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 预览图快照加载和管理
 */
public class PreviewWindowHelper {

    /**
     * 加载中
     */
    public static final int STATE_LOADING   = 1;
    /**
     * 加载完成
     */
    public static final int STATE_LOADED    = 2;
    /**
     * 加载失败
     */
    public static final int STATE_FAILED    = 3;

    /**
     * 预览图相关配置
     */
    public PlayAuthEntity.FrameEntity frame;
    /**
     * 截图配置解析
     */
    public int[][] imageSizes;
    /**
     * 预览图对应时间点
     */
    public int[][] secondRanges;
    /**
     * 预览图文件
     */
    public File[] imageFiles;
    /**
     * 预览图加载状态
     */
    public int[] imageStates;
    /**
     * 当前显示的预览图下标
     */
    public int currentIndex;
    /**
     * 完成初始化
     */
    public boolean ready;

    public PreviewWindowHelper() {
    }

    /**
     * 获取当前指向的预览图下标
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 获取预览图文件数组
     */
    public File[] getImageFiles() {
        return imageFiles;
    }

    /**
     * 获取预览图下载状态数组
     */
    public int[] getImageStates() {
        return imageStates;
    }

    /**
     * 获取预览图尺寸配置
     */
    public int[][] getImageSizes() {
        return imageSizes;
    }

    /**
     * 获取当前预览图显示的时间点
     */
    public int[][] getSecondRanges() {
        return secondRanges;
    }

    /**
     * 判断当前是否完成初始化
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * 重置预览状态
     */
    public void markNotReady() {
        ready = false;
    }

    /**
     * 移动当前指向的预览图游标
     * @param index 图片下标
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * 更新当前预览图帧
     * @param frame 预览图配置
     */
    @WithTryCatchRuntime
    public void getSeekFrameFromSource(PlayAuthEntity.FrameEntity frame) {
        // Downloads are queued before sizes and times are parsed. Each array is rebuilt only when
        // its own list is non-empty, so a frame without images leaves the earlier arrays and the
        // ready flag as they were.
        this.frame = frame;
        downloadSeekImages();
        parseImageSize();
        parseTimestamp();
    }

    /**
     * 下载预览图文件
     */
    @WithTryCatchRuntime
    private void downloadSeekImages() {
        if (frame != null && frame.images != null && frame.images.size() > 0) {
            // ready turns true as soon as the arrays are set up, before any image has arrived.
            ready = true;
            imageFiles = new File[frame.images.size()];
            // Both arrays are sized by the image list, so slot i always belongs to image URL i.
            imageStates = new int[frame.images.size()];
            // 可并发请求
            for (int index = 0; index < frame.images.size(); index++) {
                imageStates[index] = STATE_LOADING;
                // Tasks may run concurrently, so slots can finish in any order.
                ThreadManager.getUnimportantService().execute(new LoadImageFileRunnable(this, index));
            }
        }
    }

    /**
     * 解析预览图尺寸配置
     */
    @WithTryCatchRuntime
    private void parseImageSize() {
        if (frame != null && frame.imgSize != null && frame.imgSize.size() > 0) {
            int imageCount = frame.imgSize.size();
            imageSizes = new int[imageCount][];
            for (int index = 0; index < imageCount; index++) {
                // The escaped regex splits on a literal '*', so "160*90" becomes {160, 90}.
                int[] imageSize = parseString(frame.imgSize.get(index), "\\*");
                imageSizes[index] = imageSize;
            }
        }
    }

    /**
     * 将整型字符串转换为整型数组
     * @param str   原文字符串
     * @param regex 分割符
     * @return  数组长度为str经String.split()后的数组大小
     */
    @WithTryCatchRuntime
    private int[] parseString(String str, String regex) {
        // Integer.parseInt throws NumberFormatException on any piece that is not a plain integer,
        // including an empty piece such as the middle of "1**2". A null str throws
        // NullPointerException.
        String[] split = str.split(regex);
        int[] ints = new int[split.length];
        for (int splitIndex = 0; splitIndex < split.length; splitIndex++) {
            ints[splitIndex] = Integer.parseInt(split[splitIndex]);
        }
        return ints;
    }

    /**
     * 加载预览图配置关联的时间轴
     */
    @WithTryCatchRuntime
    private void parseTimestamp() {
        if (frame != null && frame.second != null && frame.second.size() > 0) {
            int imageCount = frame.second.size();
            secondRanges = new int[imageCount][];
            for (int index = 0; index < imageCount; index++) {
                // Splits on a literal '|', so "0|10" gives {0, 10}. The count follows
                // frame.second, which need not match the image count.
                int[] secondRange = parseString(frame.second.get(index), "\\|");
                secondRanges[index] = secondRange;
            }
        }
    }

    /**
     * 快照图片加载
     */
    public static class LoadImageFileRunnable implements Runnable {

        /**
         * The helper is held weakly so a queued task does not keep a discarded helper alive; run
         * exits once the helper has been collected.
         */
        public WeakReference<PreviewWindowHelper> helperRef;
        public int index;

        public LoadImageFileRunnable(PreviewWindowHelper helper, int index) {
            helperRef = new WeakReference<>(helper);
            this.index = index;
        }

        @WithTryCatchRuntime
        @Override
        public void run() {
            if (helperRef == null) {
                return;
            }
            final PreviewWindowHelper helper = helperRef.get();
            if (helper == null) {
                return;
            }
            // Skips the download if the arrays or frame were cleared, or if the current frame now
            // has fewer images than this index, so a write never goes past the arrays.
            if (peekImageFiles(helper) == null || peekFrame(helper) == null
                    || peekFrame(helper).images == null || index >= peekImageFiles(helper).length
                    || index >= peekFrame(helper).images.size()) {
                return;
            }
            // The captured array references let the callbacks tell whether getSeekFrameFromSource
            // replaced the arrays while the download was in flight.
            final File[] files = peekImageFiles(helper);
            final int[] states = peekImageStates(helper);
            ImageLoader.downloadImageFile(AppContextHolder.getContext(), peekFrame(helper).images.get(index), new FileCallback() {
                @Override
                public void onError() {
                    // A failure from an older batch is dropped once the state array has been
                    // replaced.
                    if (peekImageStates(helper) != states
                            || getIndex(LoadImageFileRunnable.this) >= peekImageStates(helper).length) {
                        return;
                    }
                    peekImageStates(helper)[getIndex(LoadImageFileRunnable.this)] = STATE_FAILED;
                }

                @Override
                public void onSuccess(File file) {
                    // Both arrays must still be the ones captured at start, so a late result for
                    // an earlier frame cannot land in a newer one.
                    if (peekImageFiles(helper) != files || peekImageStates(helper) != states
                            || getIndex(LoadImageFileRunnable.this) >= peekImageFiles(helper).length
                            || getIndex(LoadImageFileRunnable.this) >= peekImageStates(helper).length) {
                        return;
                    }
                    // The file is written before the state turns to STATE_LOADED.
                    peekImageFiles(helper)[getIndex(LoadImageFileRunnable.this)] = file;
                    peekImageStates(helper)[getIndex(LoadImageFileRunnable.this)] = STATE_LOADED;
                }
            });
        }

        public static int getIndex(LoadImageFileRunnable runnable) {
            return runnable.index;
        }
    }

    /**
     * These accessors read the helper's fields at call time, so the callbacks compare against the
     * helper's current arrays.
     */
    public static PlayAuthEntity.FrameEntity peekFrame(PreviewWindowHelper helper) {
        return helper.frame;
    }

    public static File[] peekImageFiles(PreviewWindowHelper helper) {
        return helper.imageFiles;
    }

    public static int[] peekImageStates(PreviewWindowHelper helper) {
        return helper.imageStates;
    }
}

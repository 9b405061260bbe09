/*
 * Turns the per-resolution frame lists of an AI ad into linked chains of FpsFrame and plays one
 * chain by counting ticks. load builds up to five chains, each indexed by its item's resolution,
 * and primes timing from the lowest-indexed chain. startPlayback then picks the chain for the
 * callback's resolution and turns ticking on. Each tick advances a counter until it reaches the
 * current frame's gap divided by the callback's speed, then steps to the next frame, and seek
 * jumps to the frame covering a given time. The callback supplies resolution and speed and
 * receives redraw requests, so it must be set before startPlayback, tick or seek run.
 */
package com.renvivel.fpsdrawer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util6.FileUtils2;
import com.teltenix.model.AiDataBean;
import com.teltenix.model.VASTAd;

import java.util.List;

/**
 * 记录AI广告当前播放的时间 | Seqs列表 | 状态
 */
public class AdSequence {
    public static final int RESOLUTION_LEVELS = 5;
    public FpsFrame currentFrame;
    /**
     * One chain head per resolution level 0 to 4; a slot stays null when no item has that
     * resolution.
     */
    public FpsFrame[] frames = new FpsFrame[RESOLUTION_LEVELS];
    public boolean ready;
    private boolean enabled = true;
    public long startTime;
    private long totalDuration;
    private boolean playing;
    /**
     * Ticks counted inside currentFrame; tick compares it with the frame's gap scaled by speed.
     */
    private int frameIndex;
    public AiDataBean aiData;
    public VASTAd ad;
    private FpsCallback callback;

    public AdSequence(VASTAd ad){
        this.ad = ad;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCallback(FpsCallback fpsCallback){
        callback = fpsCallback;
    }

    public void load(@Nullable String cacheDir, AiDataBean aiData) {
        this.aiData = aiData;
        // Returns early, leaving every chain slot untouched, when there are no items or the first
        // item has no seqs.
        if(aiData == null || aiData.items == null || aiData.items.size() < 1
                || aiData.items.get(0).seqs == null
                || aiData.items.get(0).seqs.size() < 1) {
            return;
        }
        if(cacheDir != null)
            FileUtils2.prepareDirectory(cacheDir);

        List<AiDataBean.Seqs> seqs;
        FpsFrame frame,startFrame,preFrame;
        int resolution;

        for(int j = 0;j < aiData.items.size();j++) {
            resolution = aiData.items.get(j).resolution;
            // Items whose resolution is outside 0 to 4 are skipped; a later item with the same
            // resolution replaces the earlier chain in its slot.
            if(resolution >= 0 && resolution < RESOLUTION_LEVELS) {
                seqs = aiData.items.get(j).seqs;
                frame = null;
                startFrame = null;
                preFrame = null;
                // Both branches link every seq in list order, and the first frame becomes the
                // chain head whether or not it has an image.
                for (int i = 0; i < seqs.size(); i++) {
                    if (!TextUtils.isEmpty(seqs.get(i).img)) {
                        String[] tempArr = seqs.get(i).img.split("\\/");
                        String imageName = tempArr[tempArr.length - 1];
                        // The file name is the last slash-separated part of img, so a/b/f1.png
                        // gives f1.png. It is appended straight to cacheDir, so cacheDir needs its
                        // trailing separator. A name of . or .. or a null cacheDir gives no local
                        // path.
                        String imagePath = (cacheDir == null || ".".equals(imageName) || "..".equals(imageName))
                                ? null : cacheDir + imageName;
                        frame = new FpsFrame(seqs.get(i).triggertime, seqs.get(i).gap, seqs.get(i).ox
                                , seqs.get(i).oy, seqs.get(i).ow
                                , seqs.get(i).oh, i, imagePath, seqs.get(i).img);
                        if (preFrame != null )
                            preFrame.setNext(frame);
                        else
                            startFrame = frame;
                    } else {
                        frame = new FpsFrame(seqs.get(i).triggertime, seqs.get(i).gap, seqs.get(i).ox
                                , seqs.get(i).oy, seqs.get(i).ow
                                , seqs.get(i).oh, i, null, seqs.get(i).img);
                        if (preFrame == null) {
                            preFrame = frame;
                            startFrame = preFrame;
                            continue;
                        }
                        preFrame.setNext(frame);
                    }
                    preFrame = frame;
                }
                frames[aiData.items.get(j).resolution] = startFrame;
            }
        }

        // Timing is primed from the lowest available resolution, which may differ from the chain
        // startPlayback later chooses.
        if(frames[0] != null){
            startSequence(frames[0]);
        }else if(frames[1] != null){
            startSequence(frames[1]);
        }else if(frames[2] != null){
            startSequence(frames[2]);
        }else if(frames[3] != null){
            startSequence(frames[3]);
        }else if(frames[4] != null){
            startSequence(frames[4]);
        }
    }

    /**
     * Resets playback state and sums the gaps along the chain; gaps 40, 40 and 50 give a
     * totalDuration of 130.
     */
    private void startSequence(FpsFrame frame) {
        currentFrame = null;
        playing = false;
        startTime = frame.triggerTime;
        totalDuration = 0;
        frameIndex = 0;
        while(frame != null) {
            totalDuration += frame.gap;
            frame = frame.next;
        }
    }

    public void startPlayback() {
        frameIndex = 1;
        switch(callback.getResolution()){
            case 0:
                currentFrame = frames[0];
                break;
            case 1:
                currentFrame = frames[1];
                break;
            case 2:
                currentFrame = frames[2];
                break;
            case 3:
                currentFrame = frames[3];
                break;
            case 4:
                currentFrame = frames[4];
                break;
        }
        // An unset or out-of-range resolution falls back to the highest available level, the
        // reverse of the order load uses.
        if(currentFrame == null){
            if(frames[4] != null)
                currentFrame = frames[4];
            else if(frames[3] != null)
                currentFrame = frames[3];
            else if(frames[2] != null)
                currentFrame = frames[2];
            else if(frames[1] != null)
                currentFrame = frames[1];
            else if(frames[0] != null)
                currentFrame = frames[0];
        }
        notifyFrameChanged();
        startTicking();
        // The ad is reported only when a chain exists to play.
        if(currentFrame != null && ad != null)
            callback.reportAd(ad);
    }

    public void startTicking() {
        playing = true;
    }

    private void notifyFrameChanged() {
        if (callback != null) {
            callback.refresh();
        }
    }

    /**
     * Re-enables the sequence that a paused seek disabled, stops ticking and asks the host to
     * redraw.
     */
    private void finish(){
        enabled = true;
        pause();
        if(callback != null)
            callback.invalidateView();
    }

    public void tick(long time) {
        if (!playing)
            return;
        frameIndex++;
        // The gap is divided by speed and truncated, so a gap of 41 at speed 2.0 gives 20 ticks.
        // With no current frame, the default of 41 decides when finish runs.
        int currentRenderTime = (int) ((currentFrame != null ? currentFrame.gap : 41)*1.0f/callback.getSpeed());// 当前帧目前需要渲染的时间
        if (frameIndex >= currentRenderTime) {
            if(currentFrame != null) {
                // Moving past the last frame leaves currentFrame null and still refreshes; the
                // next threshold then calls finish.
                currentFrame = currentFrame.next;
                frameIndex = 0;
                notifyFrameChanged();
            }else {
                finish();
            }
        }
    }

    /**
     * Unlike startPlayback, this has no fallback: an unset resolution or a missing chain returns
     * null.
     */
    private FpsFrame findFrameAt(long time) {
        FpsFrame testFrame = null;
        switch(callback.getResolution()){
            case 0:
                testFrame = frames[0];
                break;
            case 1:
                testFrame = frames[1];
                break;
            case 2:
                testFrame = frames[2];
                break;
            case 3:
                testFrame = frames[3];
                break;
            case 4:
                testFrame = frames[4];
                break;
        }
        while (testFrame != null) {
            // The range is half-open, so a trigger of 1000 with a gap of 40 matches times 1000 to
            // 1039.
            if (time >= testFrame.triggerTime
                    && time < testFrame.triggerTime + testFrame.gap)
                return testFrame;
            testFrame = testFrame.next;
        }
        // Reached only when no frame matched, so the result is null.
        return testFrame;
    }

    public void stop() {
        pause();
        clearCallback();
    }

    public void pause() {
        playing = false;
    }

    /**
     * After this, notifyFrameChanged and finish skip the host.
     */
    public void clearCallback() {
        currentFrame = null;
        callback = null;
    }

    public void clearFrame() {
        currentFrame = null;
        notifyFrameChanged();
    }

    /**
     * Both branches call finish when no frame covers the time.
     */
    public void seek(long tick){
        if(playing){

            currentFrame = findFrameAt(tick);
            if(currentFrame == null)
                finish();
            else
                frameIndex = (int) (tick - currentFrame.triggerTime +1);
        }else{
            currentFrame = findFrameAt(tick);
            if(currentFrame != null) {
                frameIndex = (int) (tick - currentFrame.triggerTime + 1);
                // A seek while paused disables the sequence, redraws and restarts ticking; finish
                // re-enables it.
                setEnabled(false);
                notifyFrameChanged();
                startTicking();
            }else
                finish();
        }
    }
}

/*
 * Drives timed AI overlays for an ad by matching player time to overlay items, with one track per
 * codec. loadAiData turns an AiDataBean into an AiFormatTrack holding one linked OverlayItem list
 * per resolution below MAX_RESOLUTION3. updateForTime picks the track by the player's video format
 * and the list by its resolution, then looks for an item whose trigger time equals the given time.
 * A hit pauses the player through NoticeDispatcher and reports the ad, and a miss resets and
 * resumes. Call setPlayer before updateForTime and the time getters, and setEnabled(true) before
 * hasData can report true.
 */
package solterex;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.model.AiDataBean;
import com.teltenix.model.VASTAd;

import app.ads2.NoticeDispatcher;
import app.solterex.AiPlayerHost;
import app.util6.FileUtils2;

import java.util.List;

public class SolteRexController extends app.solterex.SolteRexController {
    public VASTAd vastAd3;
    public AiPlayerHost player3;

    /**
     * Stored by the constructor and by setResolution; updateForTime uses the player's resolution
     * instead.
     */
    public int quality;
    /**
     * Gates the one-time progress report in updateForTime. It is cleared after reporting and set
     * again by resetPlayback.
     */
    public boolean playing = true;
    /**
     * Items with a resolution of 5 or more are skipped in loadAiData.
     */
    public static final int MAX_RESOLUTION3 = 5;
    public static final int FORMAT_H264 = 0;
    public static final int FORMAT_H265 = 1;
    public AiFormatTrack h264Track;
    public AiFormatTrack h265Track;
    /**
     * The item matched by the last updateForTime. When the player's resolution matches no list,
     * the next search continues from here.
     */
    public OverlayItem currentSegment;

    /**
     * Set only by setEnabled; hasData needs it.
     */
    public boolean aiReady;
    /**
     * True until onAdLoaded is sent, and set again on each miss.
     */
    public boolean startPending;
    /**
     * Makes PAUSEPLAYER go out once per loadAiData; resetPlayback does not clear it.
     */
    public boolean pauseSent;


    public SolteRexController(VASTAd adModel, int quality) {
        super(adModel, quality);
        this.vastAd3 = adModel;
        this.quality = quality;
        aiReady = false;
        startPending = true;
    }

    private void clearCurrent() {
        currentSegment = null;
    }

    private void resetPlayback() {
        // Re-arms the progress report and the load callback and hides the notice before resuming
        // the player, so the next matched item repeats the start sequence. It runs on every miss,
        // so RESUMEPLAYER is dispatched each time no item matches.
        playing = true;
        startPending = true;
        NoticeDispatcher.getInstance().setVisible(false);
        onUpdate();
        if (player3 != null) {
            player3.onAdReset();
        }
        NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.RESUMEPLAYER);
    }

    private void notifyAdStart() {
        // onAdShown fires on each matched time, while onAdLoaded fires only on the first match
        // after construction or a reset.
        if (player3 != null) {
            player3.onAdShown();
        }
        if (startPending) {
            if (player3 != null) {
                player3.onAdLoaded(vastAd3);
            }
            startPending = false;
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public boolean isAvailable() {
        //如果数据加载失败，直接false
        return hasData();
    }

    @Override
    public void release() {
        // After release, setPlayer must be called again before updateForTime or the time getters.
        currentSegment = null;
        player3 = null;
    }


    @Override
    public void onTimeChanged(long currentTime) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onUpdate() {

    }


    @Override
    public boolean updateForTime(long millis) {
        AiFormatTrack track = null;
        // A format equal to neither constant leaves track null and returns false without touching
        // state.
        if (player3.getVideoFormat() == FORMAT_H264) {
            track = h264Track;
        } else if (player3.getVideoFormat() == FORMAT_H265) {
            track = h265Track;
        }
        if (track != null) {
            int resolution = player3.getResolution();
            // Each search starts from the list head whose resolution equals the player's. Without
            // a match, currentSegment keeps its previous position.
            for (int i = 0; i < track.segments.size(); ++i) {
                if (resolution == track.segments.get(i).resolution) {
                    currentSegment = track.segments.get(i);
                    break;
                }
            }
    
            // With no current segment the first resolution's list is used, if there is one.
            if (currentSegment == null && !track.segments.isEmpty()) {
                currentSegment = track.segments.get(0);
            }
            // Matches exactly. With items at 1000, 1500 and 2000 ms, millis 1500 stops on the
            // second item, while 1200 runs off the end and counts as a miss.
            while (currentSegment != null) {
                if (millis == currentSegment.triggerTime) {
                    break;
                }
                currentSegment = currentSegment.next;
            }
            if (currentSegment != null) {
                // Progress is reported once, then disabled until resetPlayback turns updates back
                // on.
                if (isUpdateEnabled()) {
                    setUpdateEnabled(false);
                    if (player3 != null) {
                        player3.onProgressUpdate(getStart(), getEnd());
                    }
                }
                if (!pauseSent) {
                    pauseSent = true;
                    NoticeDispatcher.getInstance().setVisible(true);
                    NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.PAUSEPLAYER);
                }
                notifyAdStart();
                return true;
            } else {
                currentSegment = null;
                resetPlayback();
                return false;
            }
        }
        return false;
    }

    public int getQuality() {
        return quality;
    }

    @Override
    public long getDuration() {
        // Each time getter uses the track for the player's current format and returns 0 when that
        // track is absent.
        if (h264Track != null && player3.getVideoFormat() == FORMAT_H264) {
            return h264Track.getDuration();
        } else if (h265Track != null && player3.getVideoFormat() == FORMAT_H265) {
            return h265Track.getDuration();
        }
        return 0;
    }

    @Override
    public long getEnd() {
        if (h264Track != null && player3.getVideoFormat() == FORMAT_H264) {
            return h264Track.getEndTime();
        } else if (h265Track != null && player3.getVideoFormat() == FORMAT_H265) {
            return h265Track.getEndTime();
        }
        return 0;
    }

    @Override
    public long getStart() {
        if (h264Track != null && player3.getVideoFormat() == FORMAT_H264) {
            return h264Track.getStartTime();
        } else if (h265Track != null && player3.getVideoFormat() == FORMAT_H265) {
            return h265Track.getStartTime();
        }
        return 0;
    }

    @Override
    public boolean isUpdateEnabled() {
        return playing;
    }

    @Override
    public boolean hasData() {
        // A track counts as data even when loading stopped early and left its segments empty.
        if ((h264Track != null || h265Track != null) && aiReady) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void reset() {
        currentSegment = null;
        resetPlayback();
    }

    @Override
    public void loadAiData(int aiVideoFormat, @Nullable String aiPath, AiDataBean aiData) {
        // Cleared so that the first match after a new load pauses the player again.
        pauseSent = false;

        AiFormatTrack track = null;
        String formatName = "";
        // Each call replaces that codec's track. For any other format the items are still parsed
        // but discarded, since no track exists to hold them.
        if (aiVideoFormat == FORMAT_H264) {
            formatName = "h264";
            track = new AiFormatTrack();
            h264Track = track;
            track.data = aiData;
        } else if (aiVideoFormat == FORMAT_H265) {
            formatName = "h265";
            track = new AiFormatTrack();
            h265Track = track;
            track.data = aiData;
        }
        // When there is no data or the first item has no seqs, this returns with the new, empty
        // track already stored.
        if (aiData == null || aiData.items == null || aiData.items.size() < 1
                || aiData.items.get(0).seqs == null || aiData.items.get(0).seqs.size() < 1) {
            return;
        }
        if (aiPath != null) {
            FileUtils2.preparePath(aiPath);
        }
        for (int i = 0; i < aiData.items.size(); i++) {
            // 只处理分辨率等级小于MAX_RESOLUTION3的数据
            if (aiData.items.get(i).resolution < MAX_RESOLUTION3) {
                OverlayItem head = null;
                List<AiDataBean.Seqs> list = aiData.items.get(i).seqs;
                OverlayItem pre = null;
                for (int j = 0; j < list.size(); j++) {
                    if (!TextUtils.isEmpty(list.get(j).img)) {
                        // imagePath is aiPath/img, or img alone when aiPath is null. Items without
                        // img get a null path but stay linked, so their trigger times remain
                        // matchable.
                        OverlayItem current = new OverlayItem(formatName, list.get(j).triggertime,
                                list.get(j).ox, list.get(j).oy, list.get(j).ow, list.get(j).oh, j,
                                (aiPath != null ? aiPath + "/" : "") + list.get(j).img, list.get(j).img, list.get(j).poly_points);
                        if (pre != null) {
                            pre.setNext(current);
                        } else {
                            head = current;
                        }
                        pre = current;
                    } else {
                        OverlayItem current = new OverlayItem(formatName, list.get(j).triggertime,
                                list.get(j).ox, list.get(j).oy, list.get(j).ow, list.get(j).oh, j,
                                null, list.get(j).img, list.get(j).poly_points);
                        if (pre != null) {
                            pre.setNext(current);
                        } else {
                            head = current;
                        }
                        pre = current;
                    }
                }
                // An item with no seqs has no head and is skipped.
                if (track != null && head != null) {
                    head.setResolution(aiData.items.get(i).resolution);
                    // Start and end are overwritten for each accepted list, so the track keeps the
                    // times of the last one. If that list runs from 500 to 9000, those are the
                    // final values.
                    track.setEndTime(pre.triggerTime);
                    track.setStartTime(head.triggerTime);
                    track.segments.add(head);
                }
            }
        }
        // Both branches clear the current item, so any stored track makes the next update start
        // from a list head.
        if (h264Track != null) {
            clearCurrent();
        } else if (h265Track != null) {
            clearCurrent();
        }
    }

    @Override
    public void setEnabled(boolean available) {
        // Must be true for hasData and isAvailable to report data.
        this.aiReady = available;
    }

    @Override
    public void setResolution(int resolution) {
        // Only changes quality; updateForTime chooses its list by the player's resolution.
        this.quality = resolution;
    }

    @Override
    public void setUpdateEnabled(boolean update) {
        this.playing = update;
    }

    @Override
    public void setPlayer(AiPlayerHost host) {
        player3 = host;
    }

    @Override
    public void stopAll() {
        // onUpdate is empty here, so this amounts to release.
        onUpdate();
        release();
    }
}

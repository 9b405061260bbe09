/*
 * Holds the AI overlay sequences of one implant ad for each video format and picks the element to
 * show as playback time moves on. loadAiData turns an AiDataBean into linked AiElement lists, one
 * head per resolution below MAX_RESOLUTION2, kept in h264Seqs or h265Seqs. updateForTime picks the
 * list for the player's current format and resolution and walks it to the element whose timestamp
 * equals the time. On a hit it pauses the main player and notifies the host; on a miss it resets
 * and resumes. A player from setPlayer and setEnabled(true) are both needed before anything is
 * shown.
 */
package ad.implant;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.solterex.SolteRexController;
import app.solterex.AiPlayerHost;
import app.ads2.NoticeDispatcher;
import app.util6.CollectionUtils;
import app.util6.FileUtils2;

import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.model.AiDataBean;
import com.teltenix.model.VASTAd;

import java.io.File;
import java.io.IOException;

public class AiImplantItem extends SolteRexController {
    /**
     * Format codes compared with AiPlayerHost.getVideoFormat(); the manager's style value uses the
     * same 0 and 1.
     */
    public static final int FORMAT_H264 = 0;
    public static final int FORMAT_H265 = 1;
    //items with this resolution or above are not loaded
    public static final int MAX_RESOLUTION2 = 5;

    /**
     * Host player. It is null until setPlayer and again after release, and while it is null every
     * format-dependent method returns false or 0.
     */
    public AiPlayerHost player2;
    public AiData h264Seqs;
    public AiData h265Seqs;
    /**
     * Element last matched by updateForTime. It is kept between calls, so a later walk starts from
     * it; reset, release, clearCurrent and loadAiData clear it.
     */
    public AiElement currentSeq;
    /**
     * One-shot flag behind isUpdateEnabled: true lets the next matched frame report start and end
     * to the player once, and resetPlayback sets it back to true.
     */
    public boolean playable = true;
    /**
     * Set on the first matched frame so PAUSEPLAYER is sent only once; only loadAiData clears it.
     */
    public boolean pausedByAd;
    public VASTAd ad;
    public int style;
    /**
     * Set through setEnabled by the download tasks once the item's data request succeeds; hasData
     * needs it.
     */
    public boolean loaded;
    /**
     * When true, the next notifyAdStart also calls onAdLoaded. It starts true and resetPlayback
     * restores it.
     */
    public boolean pendingStart;
    public AiImplantItem(VASTAd ad, int style) {
        super(ad,style);
        this.ad = ad;
        this.style = style;
        loaded = false;
        pendingStart = true;
    }

    @Override
    public boolean isAvailable() {
        return hasData();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void release() {
        currentSeq = null;
        this.player2 = null;
    }

    @Override
    public void onTimeChanged(long time) {

    }

    @Override
    public boolean updateForTime(long time) {
        // Without a player neither the format nor the resolution is known, so no element can be
        // picked.
        if (player2 == null) return false;
        AiData target = null;
        // A format other than the two codes leaves target null, and the call returns false.
        if (player2.getVideoFormat() == FORMAT_H264) {
            target = h264Seqs;
        } else if (player2.getVideoFormat() == FORMAT_H265) {
            target = h265Seqs;
        }
        if (target == null) return false;
        int resolution = player2.getResolution();
        // loadAiData stores each list head's resolution in its index, so this picks the head for
        // the player's current resolution; for example, resolution 2 picks the head whose index is
        // 2.
        if(!CollectionUtils.isCollectionEmpty(target.elements)){
            for(int i = 0;i < target.elements.size();i ++){
                if(resolution == target.elements.get(i).index ){
                    currentSeq = target.elements.get(i);
                    break;
                }
            }
        }
        //can not find the same resolution data, fall back to the first one
        if(currentSeq == null){
            currentSeq = !CollectionUtils.isCollectionEmpty(target.elements) ? target.elements.get(0) : null;
        }
        //get the correct data for timestamp
        while (currentSeq != null) {
            // Only an exact match counts. With elements at 1000 and 1040, time 1020 walks past
            // both to null and leads to a reset.
            if (time == currentSeq.timestamp) {
                break;
            } else {
                currentSeq = currentSeq.next;
            }
        }
        //can not find the same time data, reset and return
        if (currentSeq == null) {
            currentSeq = null;
            // resetPlayback hides the notice, calls onAdReset and resumes the main player, so a
            // time that matches no element ends the overlay.
            resetPlayback();
            return false;
        }
        // The progress callback fires once per run of matches, because playable stays false until
        // resetPlayback; later matching frames skip it.
        if (isUpdateEnabled()) {
            setUpdateEnabled(false);
            if (player2 != null) {
                player2.onProgressUpdate(getStart(), getEnd());
            }
        }
        // The main player is paused and the notice shown only on the first matched frame, because
        // pausedByAd stays true until the next loadAiData.
        if (!pausedByAd) {
            pausedByAd = true;
            NoticeDispatcher.getInstance().setVisible(true);
            NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.PAUSEPLAYER);
        }
        notifyAdStart();
        return true;
    }

    @Override
    public boolean hasData() {
        // Both conditions must hold: data for at least one format, created by loadAiData, and
        // loaded, set through setEnabled. loadAiData creates the AiData even when the bean has no
        // usable items, so such an item still reports true once enabled.
        return (h264Seqs != null || h265Seqs != null) && loaded;
    }

    /**
     * Inclusive at both ends. With no player, or no data for its format, both bounds are 0, so
     * only time 0 is contained.
     */
    public boolean containsTime(long time) {
        return time >= getStart() && time <= getEnd();
    }

    @Override
    public void stopAll() {
        // onUpdate has an empty body in this class, so stopping only drops the current element and
        // the player through release.
        onUpdate();
        release();
    }

    @Override
    public boolean isUpdateEnabled() {
        return playable;
    }

    @Override
    public void setUpdateEnabled(boolean enabled) {
        playable = enabled;
    }

    public final void clearCurrent() {
        currentSeq = null;
    }

    /**
     * Restores the start-of-ad flags so the next match reports progress and calls onAdLoaded
     * again, then hides the notice and resumes the main player. onAdReset is skipped when no
     * player is set.
     */
    public final void resetPlayback() {
        playable = true;
        pendingStart = true;
        NoticeDispatcher.getInstance().setVisible(false);
        onUpdate();
        if (player2 != null) {
            player2.onAdReset();
        }
        NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.RESUMEPLAYER);
    }

    @Override
    public void reset() {
        currentSeq = null;
        resetPlayback();
    }

    @Override
    public void loadAiData(int format, @Nullable String outputDir, AiDataBean data) {
        // For an unknown format, formatName stays empty and ai stays null; the lists below are
        // then built but not stored.
        String formatName = "";
        // Clearing pausedByAd lets the next matched frame pause the main player again.
        pausedByAd = false;
        AiData ai = null;
        if (format == FORMAT_H264) {
            h264Seqs = new AiData();
            h264Seqs.bean = data;
            ai = h264Seqs;
            formatName = "h264";
        } else if (format == FORMAT_H265) {
            h265Seqs = new AiData();
            h265Seqs.bean = data;
            ai = h265Seqs;
            formatName = "h265";
        }
        // The per-format AiData has already been replaced here. A bean with no items, or with an
        // empty first seqs list, therefore leaves that format with a fresh AiData to which no
        // elements are added.
        if (data == null || data.items == null || data.items.size() < 1 || data.items.get(0).seqs == null || data.items.get(0).seqs.size() < 1) {
            return;
        }
        // outputDir is reset before use; resolveImagePath then builds image paths inside it.
        if (outputDir != null) {
            FileUtils2.resetDir(outputDir);
        }
        AiElement firstOfResolution;
        //find the resolution data
        for (int i = 0;i < data.items.size();i ++){
            // Items at MAX_RESOLUTION2 or above, or with no seqs, are skipped. With
            // MAX_RESOLUTION2 = 5, resolutions 0 to 4 are kept.
            if(data.items.get(i).resolution >= MAX_RESOLUTION2 || CollectionUtils.isCollectionEmpty(data.items.get(i).seqs)){//we just trigger the smaller size resolution
                continue;
            }
            AiElement head = null;
            AiElement prev = null;
            // Builds a singly linked list in seqs order: head is the first element, prev is the
            // last one appended, and each new element is linked through setNext. The constructor
            // gets j, the element's position in seqs.
            for (int j = 0; j < data.items.get(i).seqs.size(); j++) {
                AiDataBean.Seqs datas = data.items.get(i).seqs.get(j);
                AiElement seq;
                // Only a non-empty img gets a resolved path, and resolveImagePath can still return
                // null when the file would fall outside outputDir. The raw img name is passed
                // either way.
                if (!TextUtils.isEmpty(datas.img)) {
                    seq = new AiElement(formatName, datas.triggertime, datas.ox, datas.oy, datas.ow, datas.oh, j, resolveImagePath(outputDir, datas.img), datas.img,datas.poly_points);
                    if (prev != null) {
                        prev.setNext(seq);
                    } else {
                        head = seq;
                    }
                    prev = seq;
                } else {
                    seq = new AiElement(formatName, datas.triggertime, datas.ox, datas.oy, datas.ow, datas.oh, j, null, datas.img,datas.poly_points);
                    if (prev != null) {
                        prev.setNext(seq);
                    } else {
                        head = seq;
                    }
                    prev = seq;
                }
            }
            firstOfResolution = head;
            //mark the resolution
            if(ai != null){
                // The head's index is overwritten with the resolution so updateForTime can match
                // it. Start and end times come from the first and last element and are set again
                // for every kept resolution, in item order.
                firstOfResolution.setIndex(data.items.get(i).resolution);
                ai.setEndTime(prev.timestamp);
                ai.setStartTime(head.timestamp);
                ai.elements.add(firstOfResolution);
            }
        }
        // Drops any element picked from the previous data so the next updateForTime searches the
        // new lists.
        if (h264Seqs != null) {
            clearCurrent();
        } else if (h265Seqs != null) {
            clearCurrent();
        }
    }

    @Override
    public void setPlayer(AiPlayerHost player2) {
        this.player2 = player2;
    }

    @Nullable
    private static String resolveImagePath(@Nullable String outputDir, String img) {
        // Example: outputDir /d/out with img a.png gives /d/out/a.png, whose canonical form starts
        // with /d/out/, so that path is returned; img ../a.png resolves to /d/a.png and gives
        // null.
        String path = outputDir + "/" + img;
        try {
            String base = new File(String.valueOf(outputDir)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator keeps a sibling directory such as /d/outx from being taken as
            // inside /d/out.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (target.startsWith(prefix)) {
                return path;
            }
        } catch (IOException e) {
            // If either path cannot be resolved, the method returns null and the element gets no
            // image path.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getStart() {
        // The bounds follow the player's current format, not the format loaded last. With no
        // player, or no data for that format, they are 0; getEnd and getDuration choose the same
        // way.
        if (h264Seqs != null && player2 != null && player2.getVideoFormat() == FORMAT_H264) {
            return h264Seqs.getStartTime();
        } else if (h265Seqs != null && player2 != null && player2.getVideoFormat() == FORMAT_H265) {//For H.265
            return h265Seqs.getStartTime();
        }
        return 0;
    }

    @Override
    public long getEnd() {
        if (h264Seqs != null && player2 != null && player2.getVideoFormat() == FORMAT_H264) {
            return h264Seqs.getEndTime();
        } else if (h265Seqs != null && player2 != null && player2.getVideoFormat() == FORMAT_H265) {//For H.265
            return h265Seqs.getEndTime();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (h264Seqs != null && player2 != null && player2.getVideoFormat() == FORMAT_H264) {
            return h264Seqs.getDuration();
        } else if (h265Seqs != null && player2 != null && player2.getVideoFormat() == FORMAT_H265) {//For H.265
            return h265Seqs.getDuration();
        }
        return 0;
    }

    @Override
    public void setResolution(int format) {
        style = format;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The download tasks call this with false when an item has no ad or static resource, and
        // with true after its data request succeeds.
        loaded = enabled;
    }

    public int getStyle() {
        return style;
    }

    public final void notifyAdStart() {
        // onAdShown fires on every call while a player is set. onAdLoaded, with the ad, fires only
        // on the first call after construction or resetPlayback, and pendingStart is cleared even
        // when no player is set.
        AiPlayerHost target = player2;
        if (target != null) {
            target.onAdShown();
        }
        if (pendingStart) {
            if (target != null) {
                target.onAdLoaded(ad);
            }
            pendingStart = false;
        }
    }
}

/*
 * Keeps the main and alternate AI tracks and finds the image node that matches the current
 * playback time, reporting to an AiPlayerHost. loadAiData turns an AiDataBean into one linked
 * chain per allowed resolution. updateForTime picks the track by the host's video format and the
 * chain by resolution, then walks the links for an exact trigger-time match. A match calls
 * onAdShown every time and sends onProgressUpdate and onAdLoaded once per armed cycle. A miss
 * clears the pointer and re-arms both through resetPlayback. setPlayer must run before
 * updateForTime, and stopAll clears it again.
 */
package app.solterex;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util6.FileUtils2;
import com.teltenix.model.AiDataBean;
import com.teltenix.model.VASTAd;

/**
 * AI 覆盖层控制：集中处理状态流转、资源加载、时间轴刷新与播放器回调事件分发。
 */
public class SolteRexController implements AdAvailability {
    /**
     * These values of type in loadAiData and of getVideoFormat select mainTrack or altTrack; any
     * other value selects neither.
     */
    public static final int FORMAT_MAIN = 0;
    public static final int FORMAT_ALT = 1;
    // 分辨率值大于等于该阈值的序列不参与 AI 覆盖层绘制
    public static final int MAX_RESOLUTION = 5;
    public AiTrack mainTrack;
    public AiTrack altTrack;
    public AiImageSequence currentSequence;
    public int resolution;
    public boolean enabled;
    /**
     * True until onAdLoaded has been sent for the current cycle; the constructor and resetPlayback
     * set it.
     */
    public boolean pendingNotify;
    /**
     * Gates onProgressUpdate so start and end are reported once per cycle.
     */
    public boolean updateEnabled = true;
    public VASTAd vastAd;
    public AiPlayerHost player;

    public SolteRexController(VASTAd vastAd, int initialResolution) {
        this.vastAd = vastAd;
        this.resolution = initialResolution;
        // Starts disabled, so hasData and isAvailable stay false until setEnabled(true), even
        // after data has loaded.
        this.enabled = false;
        this.pendingNotify = true;
    }

    /**
     * 释放控制器持有的播放器与当前序列引用。
     */
    public void release() {
        // Both tracks stay loaded; only the pointer and the host are dropped, so updateForTime
        // needs setPlayer again.
        currentSequence = null;
        player = null;
    }

    /**
     * 重置播放状态及停止时调用的空回调，子类可按需重写。
     */
    public void onUpdate() {
    }

    /**
     * 空回调，子类可按需重写。
     */
    public void onPause() {
    }

    /**
     * 空回调，子类可按需重写。
     */
    public void onStart() {
    }

    /**
     * 注入播放器宿主，用于读取分辨率/视频格式等运行态数据。
     */
    public void setPlayer(AiPlayerHost player) {
        this.player = player;
    }

    private void resetPlayback() {
        // Re-arms both one-shot notices so the next match reports start and end and calls
        // onAdLoaded again.
        pendingNotify = true;
        updateEnabled = true;
        onUpdate();
        if (player != null) {
            player.onAdReset();
        }
    }

    private void notifyAdStart() {
        if (player != null) {
            player.onAdShown();
        }
        if (pendingNotify) {
            if (player != null) {
                player.onAdLoaded(vastAd);
            }
            pendingNotify = false;
        }
    }

    /**
     * 加载 AI 数据到内存模型，并为每个分辨率组构建可链式播放的图片序列。
     *
     * @param type          数据类型：主轨 / 备轨
     * @param imageDir      图片根目录，可为空；与图片名拼接为完整路径
     * @param ai            原始 AI 响应数据
     */
    public void loadAiData(int type, @Nullable String imageDir, AiDataBean ai) {
        // 先按类型创建对应 track，后续所有分组序列都挂载到该 track
        if (type == FORMAT_MAIN) {
            // Each call replaces any earlier track of that type, even when ai proves empty below,
            // in which case the track holds only ai.
            mainTrack = new AiTrack();
            mainTrack.data = ai;
        } else if (type == FORMAT_ALT) {
            altTrack = new AiTrack();
            altTrack.data = ai;
        }
        // Only the first item's seqs are checked here; a later item with an empty seqs list simply
        // yields no chain.
        if (ai == null || ai.items == null || ai.items.size() < 1
                || ai.items.get(0).seqs == null || ai.items.get(0).seqs.size() < 1) {
            return;
        }
        if (imageDir != null) {
            FileUtils2.prepareDirectory(imageDir);
        }
        for (int i = 0; i < ai.items.size(); i++) {
            if (ai.items.get(i).resolution >= MAX_RESOLUTION) {
                // 分辨率上限过滤：只有落在可展示范围内的数据才参与链表构建
                continue;
            }
            // Each kept item gets its own chain, with prev tracking the tail while start keeps the
            // head.
            AiImageSequence start = null, current = null, prev = null;

            // Nodes are linked in list order with j as index, whatever their trigger times;
            // updateForTime walks only forward, so a time earlier than the current node's is not
            // found from it.
            for (int j = 0; j < ai.items.get(i).seqs.size(); j++) {
                AiDataBean.Seqs seq = ai.items.get(i).seqs.get(j);
                // 有图片名时拼接完整路径
                if (!TextUtils.isEmpty(seq.img)) {
                    // The branches differ only in path: imageDir plus "/" plus img, just img when
                    // imageDir is null, or null when img is empty.
                    current = new AiImageSequence(
                            seq.triggertime,
                            seq.ox,
                            seq.oy,
                            seq.ow,
                            seq.oh,
                            j,
                            (imageDir != null ? imageDir + "/" : "") + seq.img,
                            seq.img
                    );
                    if (prev != null) {
                        prev.setNext(current);
                    } else {
                        start = current;
                    }
                    prev = current;
                } else {
                    // 无图片名时路径为空
                    current = new AiImageSequence(
                            seq.triggertime,
                            seq.ox,
                            seq.oy,
                            seq.ow,
                            seq.oh,
                            j,
                            null,
                            seq.img
                    );
                    if (prev != null) {
                        prev.setNext(current);
                    } else {
                        start = current;
                    }
                    prev = current;
                }
            }
            if (start == null) {
                continue;
            }
            // start and end are overwritten for each chain, so the track keeps the first and last
            // trigger times of the last chain built; chains 1000-5000 then 2000-6000 leave start
            // 2000 and end 6000.
            if (type == FORMAT_MAIN && mainTrack != null) {
                // 主链构建完成后，按片段时间范围挂入对应分辨率轨道
                start.setResolution(ai.items.get(i).resolution);
                mainTrack.setEnd(current.triggerTime);
                mainTrack.setStart(start.triggerTime);
                mainTrack.sequences.add(start);
            } else if (type == FORMAT_ALT && altTrack != null) {
                start.setResolution(ai.items.get(i).resolution);
                altTrack.setEnd(current.triggerTime);
                altTrack.setStart(start.triggerTime);
                altTrack.sequences.add(start);
            }
        }
        if (mainTrack != null) {
            // 加载后立即清空当前序列，等待首次按播放器分辨率匹配
            currentSequence = null;
        } else if (altTrack != null) {
            currentSequence = null;
        }
    }

    /**
     * 根据当前播放时间更新内部序列指针，并触发更新标记。
     *
     * @param timeMs 当前播放时间
     * @return 是否成功匹配到当前序列
     */
    public boolean updateForTime(long timeMs) {
        AiTrack track = null;
        // player is dereferenced without a check; formats other than main and alt return false and
        // leave state unchanged.
        if (player.getVideoFormat() == FORMAT_MAIN) {
            track = mainTrack;
        } else if (player.getVideoFormat() == FORMAT_ALT) {
            track = altTrack;
        }
        if (track != null) {
            int resolution = player.getResolution();
            for (int i = 0; i < track.sequences.size(); i++) {
                // Only a matching head resets the pointer; with no match, an existing
                // currentSequence is kept and the walk continues from the previously matched node
                // rather than from a head.
                if (resolution == track.sequences.get(i).resolution) {
                    //1. 首先找到与播放器分辨率相同的序列
                    currentSequence = track.sequences.get(i);
                    break;
                }
            }
            if (currentSequence == null && !track.sequences.isEmpty()) {
                //2. 如果没有匹配的序列，则采用第一个序列
                currentSequence = track.sequences.get(0);
            }
            //3. 最后直接定位当前播放时间
            while (currentSequence != null && timeMs != currentSequence.triggerTime) {
                // Equality must be exact: in a chain 1000, 1040, 1080, time 1040 stops on the
                // second node, but 1050 runs off the end to null.
                currentSequence = currentSequence.next;
            }
            if (currentSequence != null) {
                // The first match after arming reports getStart and getEnd, then disarms until
                // resetPlayback.
                if (isUpdateEnabled()) {
                    setUpdateEnabled(false);
                    if (player != null) {
                        // 通知外层本段的起止时间
                        player.onProgressUpdate(getStart(), getEnd());
                    }
                }
                notifyAdStart();
                return true;
            } else {
                // A miss leaves the pointer null, so the next call starts again from a head.
                currentSequence = null;
                resetPlayback();
                return false;
            }
        }
        return false;
    }

    /**
     * 时间变化回调占位：由子类按需重写。
     */
    public void onTimeChanged(long timeMs) {
    }

    /**
     * 停止：先回调 onUpdate，再释放当前序列与播放器引用。
     */
    public void stopAll() {
        onUpdate();
        release();
    }

    /**
     * 智能视频主视频时长
     */
    public long getDuration() {
        // Returns 0 when the active format has no track; otherwise the track reads its data's
        // duration.
        if (mainTrack != null && player.getVideoFormat() == FORMAT_MAIN) {
            return mainTrack.getDuration();
        } else if (altTrack != null && player.getVideoFormat() == FORMAT_ALT) {
            return altTrack.getDuration();
        }
        return 0;
    }

    /**
     * 智能视频结束时间
     */
    public long getEnd() {
        if (mainTrack != null && player.getVideoFormat() == FORMAT_MAIN) {
            return mainTrack.getEnd();
        } else if (altTrack != null && player.getVideoFormat() == FORMAT_ALT) {
            return altTrack.getEnd();
        }
        return 0;
    }

    /**
     * 智能视频开始时间
     */
    public long getStart() {
        if (mainTrack != null && player.getVideoFormat() == FORMAT_MAIN) {
            return mainTrack.getStart();
        } else if (altTrack != null && player.getVideoFormat() == FORMAT_ALT) {
            return altTrack.getStart();
        }
        return 0;
    }

    /**
     * 匹配成功时是否需要通知起止时间。
     */
    public boolean isUpdateEnabled() {
        return updateEnabled;
    }

    /**
     * 是否存在主/备 AI 轨道且已启用。
     */
    public boolean hasData() {
        return (mainTrack != null || altTrack != null) && enabled;
    }

    @Override
    public boolean isAvailable() {
        return hasData();
    }

    /**
     * 清空当前序列并重置通知状态。
     */
    public void reset() {
        currentSequence = null;
        // The pointer is cleared first so the next updateForTime starts from a head; resetPlayback
        // then re-arms the notices and calls onAdReset.
        resetPlayback();
    }

    /**
     * 设置 AI 数据是否启用。
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 更新控制器当前上下文分辨率。
     */
    public void setResolution(int res) {
        resolution = res;
    }

    /**
     * 设置匹配成功时是否通知起止时间。
     */
    public void setUpdateEnabled(boolean enabled) {
        // Setting true makes the next match report start and end again.
        updateEnabled = enabled;
    }
}

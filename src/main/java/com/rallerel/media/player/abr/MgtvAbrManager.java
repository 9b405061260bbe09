/*
 * Forwards player events and segment download statistics to a process-wide ABR SDK singleton,
 * keyed by taskHash. The two map methods translate player codes into the SDK's value ranges before
 * each call. Both report methods return -1 without calling the SDK when taskHash is empty. They
 * also synchronize on one lock, so calls from different threads reach the SDK one at a time.
 */
package com.rallerel.media.player.abr;

import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.StringUtil;
import com.cyvenor.mgabrsdk.MGAbrManager;
import com.cyvenor.mgabrsdk.jni.SegmentDownloadInfo;

public class MgtvAbrManager extends AbrManager {


    /**
     * Held by both report methods, which keeps the taskHash check and the SDK call together.
     */
    public Object lock = new Object();


    public MgtvAbrManager(String vid, String taskHash, boolean isP2p) {
        super(vid, taskHash, isP2p);
        DebugLog.i("AbrManager", "MGAbrManager isInited: " + MGAbrManager.getInstance().isInited());
        DebugLog.i("AbrManager", "vid:" + vid + ",tashHash:" + taskHash + ",isP2p:" + isP2p);
    }

    @Override
    public void setVid(String vid) {
        this.taskHash = vid;
    }

    /**
     * 对应abr SDK的定义域不同 需要映射
     */
    public final int mapAbrProperty(int property) {
        // Unlisted codes map to 0; e.g. 50070 becomes 5 and 50081 becomes 4.
        int ret = 0;
        switch (property) {
            case 4:
                ret = 1;
                break;
            case 5:
                ret = 2;
                break;
            case 50070:
                ret = 5;
                break;
            case 50071:
                ret = 6;
                break;
            case 50080:
                ret = 3;
                break;
            case 50081:
                ret = 4;
                break;
        }
        return ret;
    }

    /**
     * 对应abr SDK的定义域不同 需要映射
     */
    public final int mapAbrDefinition(int def) {
        // Definitions 0 to 4 keep their value and 8 becomes 5. Any other value, such as 5 or 7,
        // falls to 6.
        int ret = 6;
        switch (def) {
            case 0:
                ret = 0;
                break;
            case 1:
                ret = 1;
                break;
            case 2:
                ret = 2;
                break;
            case 3:
                ret = 3;
                break;
            case 4:
                ret = 4;
                break;
            case 8:
                ret = 5;
                break;
        }
        return ret;
    }

    @Override
    public int setProperty2(int mediaEventType, int status2, int type2) {
        synchronized (lock) {
            if (StringUtil.isEmpty(taskHash)) {
                return -1;
            }
            // Name defaults to 3, which is what events 5003, 5007 and 5008 send. 5003 also maps
            // its status and sends type -1.
            int name = 3;
            switch (mediaEventType) {
                case 5001:
                    name = 1;
                    break;
                case 5002:
                    name = 2;
                    type2 = -1;
                    break;
                case 5003:
                    status2 = mapAbrProperty(status2);
                    type2 = -1;
                    break;
                case 5004:
                    name = 5;
                    type2 = -1;
                    break;
                case 5005:
                    name = 4;
                    type2 = -1;
                    break;
                case 5006:
                    name = 6;
                    type2 = -1;
                    break;
                // Falls through on purpose: 5008 maps the definition in type2, then shares 5007's
                // status mapping. E.g. (5008, 50080, 8) sends name 3, status 3, type 5.
                case 5008:
                    type2 = mapAbrDefinition(type2);
                    // 继续映射事件状态
                case 5007:
                    status2 = mapAbrProperty(status2);
                    break;
                default:
                    // Unknown event types still reach the SDK, with name and type both -1 and the
                    // status unchanged.
                    name = -1;
                    type2 = -1;
                    break;
            }

            return MGAbrManager.getInstance().setProperty(taskHash, name, status2, type2);
        }


    }

    @Override
    public int setSegmentDownloadInfo2(SegmentDownloadParams segmentDownloadParams) {
        synchronized (lock) {
            // P2P playback sends no segment info and returns -1 before the taskHash check.
            if (isP2p) {
                return -1;
            }
            if (StringUtil.isEmpty(taskHash)) {
                return -1;
            }
            SegmentDownloadInfo segment = new SegmentDownloadInfo();
            // With null params, a default-constructed info object is still sent. Otherwise the
            // provider is fixed at 1, and both elapsed times are narrowed to int.
            if (segmentDownloadParams != null) {
                segment.def = segmentDownloadParams.def;
                segment.seq = segmentDownloadParams.seq;
                segment.firstByteElapsed = (int) segmentDownloadParams.firstByteElapsed;
                segment.partSize = segmentDownloadParams.partSize;
                segment.provider = 1;
                segment.startTimestamp = segmentDownloadParams.startTimestamp;
                segment.totalElapsed = (int) segmentDownloadParams.totalElapsed;
                segment.totalSize = segmentDownloadParams.totalSize;
                segment.defLevel = segmentDownloadParams.defLevel;
            }
            return MGAbrManager.getInstance().setSegmentDownloadInfo(taskHash, segment);
        }

    }

}

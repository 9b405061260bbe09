/*
 * Holds the room's chat messages and merges incoming batches into them. mergeMessages drops null
 * and duplicate entries. For type 22 messages it writes the c payload to disk through
 * AudioChatManager.saveAudioFile and keeps the returned path in filePath, dropping any message
 * whose file cannot be produced. Both the stored list and the argument list are changed in place,
 * so the argument must be a mutable list.
 */
package com.cyvenor.ui.player.chatroom.data;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.player.chatroom.audio.AudioChatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 聊天列表(实现按照id和id之前的数据区分)
 */

public class MsgList {

    private List<MsgInfo> messages = new ArrayList<MsgInfo>();

    /**
     * Returns the live list, not a copy, so edits by callers change this MsgList.
     */
    public List<MsgInfo> getMessages() {
        return this.messages;
    }

    public void addMessage(MsgInfo msgInfo) {
        this.messages.add(msgInfo);
    }

    public void mergeMessages(final List<MsgInfo> messages) {
        if (messages == null || messages.size() == 0) {
            return;
        }

        //当前列表为空时直接加入
        if (this.messages.size() == 0) {
            //还需要判断语音是否被清除
            Iterator<MsgInfo> iterator = messages.iterator();
            // With nothing stored yet there is nothing to deduplicate, so only nulls and type 22
            // entries whose audio file cannot be written are removed before the whole batch is
            // appended.
            while (iterator.hasNext()) {
                MsgInfo msgInfo = iterator.next();
                if (msgInfo == null) {
                    iterator.remove();
                    continue;
                }
                if (msgInfo.t == 22) {
                    String path = AudioChatManager
                            .getInstance()
                            .saveAudioFile(msgInfo.c, Integer.toString(msgInfo.id));
                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                        //如果不存在语音文件
                        iterator.remove();
                    } else {
                        msgInfo.filePath = path;
                    }

                }
            }
            this.messages.addAll(messages);
        }
        else {
            // Walks the stored messages from the end so that removing index i leaves the indexes
            // still to visit unchanged; for each stored message the remaining incoming batch is
            // scanned again.
            for (int i = this.messages.size() - 1; i >= 0; i--) {
                MsgInfo sourceMsgInfo = this.messages.get(i);
                Iterator<MsgInfo> targetIterator = messages.iterator();
                while (targetIterator.hasNext()) {
                    MsgInfo targetMsgInfo = targetIterator.next();
                    // An incoming entry is dropped when it is null, or when the stored one is a
                    // sent message with an id other than -1 and the ids match. For example, stored
                    // [5 sent, 6 sent] and incoming [6, 7] leave incoming [7], giving [5, 6, 7]; a
                    // stored pending message with id -1 removes nothing.
                    if (targetMsgInfo == null || !(sourceMsgInfo.id == -1 || sourceMsgInfo.status != STATUS_SENT || targetMsgInfo.id != sourceMsgInfo.id)) {
                        //移除空数据和重复项
                        targetIterator.remove();

                        // A dropped duplicate that already has a file on disk has that file
                        // deleted, since the stored copy is the one kept.
                        if (targetMsgInfo != null && !TextUtils.isEmpty(targetMsgInfo.filePath) && new File(targetMsgInfo.filePath).exists()) {
                            //如果存在，删除之前的语音文件
                            new File(targetMsgInfo.filePath).delete();
                        }
                    } else {
                        //不是重复项
                        if (targetMsgInfo.t == 22) {
                            // Audio is written only when the entry has no path or its file is
                            // gone, so later scans of the same entry skip the write once filePath
                            // is set.
                            if (TextUtils.isEmpty(targetMsgInfo.filePath) || !new File(targetMsgInfo.filePath).exists()) {
                                String path = AudioChatManager
                                        .getInstance()
                                        .saveAudioFile(targetMsgInfo.c, Integer.toString(targetMsgInfo.id));
                                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                    //语音文件不存在时移除
                                    targetIterator.remove();
                                } else {
                                    targetMsgInfo.filePath = path;
                                }
                            }
                        }
                    }
                }
                //之前的数据也需要判断语音文件是否存在
                if (sourceMsgInfo.t == 22) {
                    // Stored type 22 messages are checked too, and one whose file is missing and
                    // cannot be written again is removed from the stored list.
                    if (TextUtils.isEmpty(sourceMsgInfo.filePath) || !new File(sourceMsgInfo.filePath).exists()) {
                        String path = AudioChatManager.getInstance().saveAudioFile(sourceMsgInfo.c, Integer.toString(sourceMsgInfo.id));
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            //不存在时，直接移除
                            this.messages.remove(i);
                        } else {
                            //存在时，只恢复路径
                            sourceMsgInfo.filePath = path;
                        }
                    }
                }
            }
            //当只剩下要添加的数据为0的时候，不需要添加
            if (messages.size() != 0) {
                // Appended entries go after all stored ones and keep their incoming order.
                this.messages.addAll(messages);
            }
        }
    }

    public static class MsgInfo implements JsonInterface {

        private static final long serialVersionUID = 3828051796778332625L;
        //聊天主要消息
        public int id = -1;
        public String uid;
        public String n;
        public String a;
        public int vip;
        public int t;
        public long duration;
        public int play;
        /**
         * Defaults to STATUS_SENT; only stored messages with this status are matched as
         * duplicates.
         */
        public int status = STATUS_SENT;

        //制造的文件
        public String filePath;

        public String msg = "";

        public String c;

    }

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;

    public static final int STATUS_PENDING = 0;
    public static final int STATUS_SENT = 1;

    public static final int STATUS_FAILED = 2;
    public static final int STATUS_RECALLED = 3;
    public static final int STATUS_DELETED = 4;

    private static final String LOG_TAG = MsgList.class.getSimpleName();

}

package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public final class MessageSwitchGetEntity extends JsonEntity {

    private static final long serialVersionUID = -813204881460539400L;
    public DataEntity data;

    /**
     * Four independent 0/1 switches. An absent field leaves 0, the off value.
     */
    public static final class DataEntity implements JsonInterface {
        private static final long serialVersionUID = -1998700916655721215L;
        public int upSignal;           // upSignal: 视频up | 1 打开 0 关闭
        public int memberSignal;       // memberSignal: 会员通知 | 1 打开 0 关闭
        public int commentSignal;      // commentSignal: 评论 | 1 打开 0 关闭
        public int noticeSignal;       // noticeSignal: 提示 | 1 打开 0 关闭
    }
}

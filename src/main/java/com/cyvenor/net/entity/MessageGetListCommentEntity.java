/*
 * Maps one page of comment messages and reports it through PageState as a page number and an
 * emptiness flag. A null data object counts as page 0 and empty, so callers need no null check on
 * data before these two calls.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.util.CollectionUtils;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.me.message.paging.PageState;

import java.util.List;

public final class MessageGetListCommentEntity extends JsonEntity implements PageState {
    private static final long serialVersionUID = 5974732139569839199L;
    public DataEntity data;

    @Override
    public int getPage() {
        // Page 0 is also the answer when data is missing, so a missing payload cannot be told
        // apart from a real page 0 here.
        return (data == null) ? 0 : data.page;
    }

    @Override
    public boolean isEmpty() {
        // True when data is null or CollectionUtils.isEmpty reports messageList empty; page is not
        // looked at.
        return (data == null) || CollectionUtils.isEmpty(data.messageList);
    }

    public static final class DataEntity implements JsonInterface {
        private static final long serialVersionUID = 4130142745559465000L;
        public int page;                      // page: 当前分页
        public List<MessageEntity> messageList;        // messageList: 列表数据

        public static final class MessageEntity implements JsonInterface {
            private static final long serialVersionUID = -7506943612732439406L;
            /**
             * A byte is enough for the 0 or 1 this holds.
             */
            public byte readStatus;        // readStatus: 是否阅读 0未阅读|1已阅读
            public int messageId;          // messageId: 消息id
            public int commentId;          // commentId: 评论id
            public int cid;                // cid: 渠道id
            public int pid;                // pid: 节目id
            public long sendTime;          // sendTime: 发送时间戳
            public String accountName;     // accountName: 用户名
            public AvatarEntity avatar;                // avatar: 头像
            public String comment;         // comment: 评论
            public String reply;           // reply: 回复
            public String vtitle;          // vtitle: 视频标题
            public String vimg;            // vimg: 视频首图
            public int vtype;              // vtype: 视频类型
            public int source;             // source: 来源 1 情景互动 2节目评论
            public int vid;                // vid: 视频vid

            public static final class AvatarEntity implements JsonInterface {
                private static final long serialVersionUID = 6122751714478885465L;
                public String l;           // l: 大尺寸图片url
                public String m;           // m: 中尺寸图片url
                public String s;           // s: 小尺寸图片url
                public String xl;          // xl: 超大尺寸图片url

                /**
                 * Always returns the small size s and ignores l, m and xl, so it is null when the
                 * response left s out.
                 */
                public String getURL() {
                    return s;
                }
            }
        }
    }
}

package com.rallerel.oversea.me.data;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

/**
 * One page of the message centre's notices (message/getList): the page number the server
 * answered for and its messages.
 */
public class MessageGetListNoticeEntity extends JsonEntity {

    private static final long serialVersionUID = 1L;

    public DataEntity data;

    /** The page the server answered, as asked by the request's pageNo; 0 without data. */
    public int getPage() {
        return data == null ? 0 : data.pageNo;
    }

    public static class DataEntity extends JsonEntity {
        private static final long serialVersionUID = 1L;

        public int pageNo;
        public List<MessageEntity> messageList;

        public static class MessageEntity extends JsonEntity {
            private static final long serialVersionUID = 1L;

            /** The notice's text. */
            public String content;
            /** When the notice was sent, in seconds. */
            public long sendTime;
        }
    }
}

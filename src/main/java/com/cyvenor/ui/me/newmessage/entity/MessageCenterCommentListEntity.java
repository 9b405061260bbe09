/*
 * Plain data holder with public fields, nested three levels: the outer entity has one DataBean,
 * which holds an int record id and a list of MessageListBean entries, and each entry has its own
 * Avatar. Every level implements JsonInterface and declares its own fixed serialVersionUID.
 */
package com.cyvenor.ui.me.newmessage.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 消息中心 回复列表
 */
public class MessageCenterCommentListEntity extends JsonEntity implements JsonInterface {

    /**
     * A fixed value lets serialized instances stay readable after compatible changes to the
     * fields, since Java would otherwise compute a new id from the class shape.
     */
    private static final long serialVersionUID = 3082048160387371694L;
    
    public DataBean data;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = 936253234967180985L;

        public int nextRecordId;

        public List<MessageListBean> messageList;

        public static class MessageListBean implements JsonInterface {


            private static final long serialVersionUID = 7027506931865851594L;

            public int messageId;

            public int commentId;

            public String uuid;

            public int source;

            public int sendTime;

            public String subjectImage;

            public int commentStatus;

            public int subjectType;

            public String date;

            public String subjectTitle;

            public String comment;

            public String subjectId;

            public Avatar avatar;

            public String fantuanId;

            public String reply;

            public String fantuanName;

            public String accountName;

            public int fantuanType;

            public int replyId;

            public int replyStatus;

            public int cid;
            
            public String subjectContentType;


            public boolean isPraise;

            /**
             * TextUtils.equals tolerates null, so a null subjectContentType returns false rather
             * than throwing; only the exact string "1" returns true, so "01" or " 1" give false.
             */
            public boolean isInteract(){
            	return TextUtils.equals(subjectContentType, "1");
            }

            
            public static class Avatar implements JsonInterface {


                private static final long serialVersionUID = -5325640189620393596L;

                /***
                 *
                 * 用户头像
                 */
                public String m;
                public String l;
                public String xl;
                public String s;


            }
        }

    }


}

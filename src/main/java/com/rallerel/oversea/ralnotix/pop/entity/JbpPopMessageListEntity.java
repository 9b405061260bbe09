/*
 * Plain data holder for a message list reply: a total count and a list of messages whose fields
 * are all strings for image, text, link details, type, title, parent type and id.
 */
package com.rallerel.oversea.ralnotix.pop.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class JbpPopMessageListEntity implements JsonInterface {

    private static final long serialVersionUID = -1595064407917065173L;

    /**
     * total is a separate field and is not checked against messageList's size.
     */
    public long total;
    public List<Message> messageList;

    public static class Message implements JsonInterface {

        private static final long serialVersionUID = -1556576744053445979L;

        public String image;
        public String content;
        public String link;
        public String linkType;
        public String linkText;
        public String messageType;
        public String messageTitle;
        public String parentType;
        public String messageId;
        public String subTitle;
    }
}

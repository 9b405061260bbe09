package com.cyvenor.live.tools.data.discovery;

import com.cyvenor.live.tools.toolkit.common.IProguard;

/**
 * A comment on a star's post: the commenter's name and photo, the text and its date.
 */
public class CommenData implements IProguard {
    private String nickName;
    private String photo;
    private String content;
    private String date;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

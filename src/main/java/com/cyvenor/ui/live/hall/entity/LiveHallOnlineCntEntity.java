/*
 * Online-count response with an int data value from JSON, plus an ID that
 * LiveHallOnlineCntPresenter sets after parsing to tie the result to its request.
 */
package com.cyvenor.ui.live.hall.entity;

import com.rallerel.imgo.entity.JsonEntity;

public final class LiveHallOnlineCntEntity extends JsonEntity {
    private static final long serialVersionUID = 8041458125352594681L;

    public int data;
    private String mID;

    public String getID() {
        return mID;
    }

    public void setID(String id) {
        mID = id;
    }
}

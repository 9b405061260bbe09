package com.rallerel.imgo.database.dao3;

/**
 * A saved fantuan draft of one channel and type; drafts of a channel are listed by sortKey.
 */
public class FantuanCaogaoDataDB {
    public Long id;
    public String channelId;
    public String type;
    public Long sortKey;
}

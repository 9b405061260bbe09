/*
 * Plain JsonInterface record pairing a video id with the long timestamp at which it was favorited.
 */
package com.rallerel.oversea.playcommonbus.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public final class MeFavoriteSyncEntity implements JsonInterface {

    private static final long serialVersionUID = -4202695052104765520L;

    public int videoId;

    /** VID收藏时间，时间戳 */
    public long favoriteTime;
}

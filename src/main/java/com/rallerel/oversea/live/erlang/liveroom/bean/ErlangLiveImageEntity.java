package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.oversea.live.scene.bean.LiveImageEntity;

/**
 * The image addresses of an erlang live room: the same list as the scene room's
 * {@link LiveImageEntity}.
 */
public class ErlangLiveImageEntity extends LiveImageEntity {

    private static final long serialVersionUID = 1L;
}

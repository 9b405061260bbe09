/*
 * Item data for common-style modules, parsed by CommonTemplate and also used directly as the item
 * type of station list modules.
 */
package com.cyvenor.ui.live.hall.entity;

public final class LiveHallEntityCommon extends LiveHallEntityBase {
    private static final long serialVersionUID = 6085619704518926155L;

    public String bgColor;
    public String fontColor;
    public String leftCorner;
    public String liveEndTime;
    public String liveStartTime;
    public String videoUrl;
}

/*
 * Banner item data that BannerTemplate parses from one JSON item of a banner-style module, held as
 * public string fields.
 */
package com.cyvenor.ui.live.hall.entity;

public final class LiveHallEntityBanner extends LiveHallEntityBase {
    private static final long serialVersionUID = -5779999795862108992L;

    public String connectUrl;
    public String imgHUrlToMobile;
    public String updateInfo;
    public String videoId;
}

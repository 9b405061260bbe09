package com.cyvenor.ui.live.hall.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * The fields every live hall item carries (common and banner items), filled from JSON: its name
 * and phone image, and where a tap leads (the jump id and the account type it opens, or the TV
 * channel of a station's scene live).
 */
public class LiveHallEntityBase implements JsonInterface {
    private static final long serialVersionUID = 1L;

    public String name;
    public String phoneImgUrl;
    public String jumpId;
    public String accountType;
    public String tvChannelId;
}

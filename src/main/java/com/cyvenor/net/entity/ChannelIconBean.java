/*
 * Plain data holder for a channel icon: its jump kind, page and picture URLs, and start and end
 * times kept as strings.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class ChannelIconBean extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = -6528155168682300791L;
    public String jumpKind;
    public String startTime;
    public String endTime;
    public String pageUrl;
    public String picUrl;
}

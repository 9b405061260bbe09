/*
 * Plain JSON-mapped result for an interactive reward panel: titles, status and count, award name,
 * background, button and rule links, tip texts and an error message.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class InteractiveRedEntity extends JsonEntity {

    public String mainTitle;
    public int status;
    public int number;
    public String awardName;
    public String bgUrl;
    public String buttonDesc;
    public String buttonUrl;
    public String tips1;
    public String tips2;
    public String ruleDesc;
    public String ruleUrl;
    public String giftTargetUrl;
    public String errMsg;
    public String buttonType;

}

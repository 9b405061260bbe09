package com.mirevio.vip.placement.dto;

import com.cyvenor.json.JsonInterface;

/**
 * 试播卡
 **/
public class PortraitTrialEndsInfo implements JsonInterface {
}

package com.mirevio.vip.placement.dto;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 试播卡
 **/
public class PortraitTrialEndsInfo implements JsonInterface {
}

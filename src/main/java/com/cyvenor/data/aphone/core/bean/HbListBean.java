package com.cyvenor.data.aphone.core.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * One entry of the list an offline heartbeat report (HbBean) carries.
 */
public class HbListBean implements JsonInterface {
}

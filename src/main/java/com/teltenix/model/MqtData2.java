package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * One real-time ad entry of a corner push.
 */
public class MqtData2 implements JsonInterface {
}

/*
 * Carries three public strings, modelType, action and params; params stays unparsed text.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * mgmi contract
 * 圆点事件
 */
public class DianaEventBean implements Serializable,JsonInterface {

	public String modelType;
	public String action;
	public String params;
}

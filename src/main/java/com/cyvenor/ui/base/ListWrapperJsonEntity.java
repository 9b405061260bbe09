/*
 * JsonEntity subclass, also a JsonInterface, whose public data field holds a list of items typed
 * by Entity.
 */
package com.cyvenor.ui.base;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 支持list的json集合
 */
public class ListWrapperJsonEntity<Entity> extends JsonEntity implements JsonInterface {
	
	private static final long serialVersionUID = -8759353010536244537L;
	
	public List<Entity> data;

}

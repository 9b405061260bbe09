/*
 * Carries click coordinates, a type string and two flags, which default to false until set.
 */
package com.teltenix.model.creative;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 类 译 名:ad广点位置类
 */
public class ClickPosition implements Serializable,JsonInterface {

	public int x;
	public int y;
	public boolean noClickReport; //为true时不上报广点监测
	public String type;
	public boolean autoOpen;
	
	public ClickPosition(){
		
	}
}

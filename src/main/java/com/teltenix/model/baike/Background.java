/*
 * Holds a single url string for a background.
 */
package com.teltenix.model.baike;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class Background implements JsonInterface,Serializable{

	public String url;
}

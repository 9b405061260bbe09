/*
 * A JsonInterface implementation with no fields beyond its serialVersionUID.
 */
package com.cyvenor.mgmqtt;

import com.mg.mgdc.interfaces.JsonInterface;

public class EmptyObject implements JsonInterface {

	private static final long serialVersionUID = 6611331613003201695L;

}

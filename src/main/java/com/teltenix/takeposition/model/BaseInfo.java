/*
 * Empty JsonInterface base extended by the broken, discuss and barrage list wrappers.
 */
package com.teltenix.takeposition.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class BaseInfo implements JsonInterface {
}

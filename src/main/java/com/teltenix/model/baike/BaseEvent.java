/*
 * Pairs a resource info string with a list of TabEvent entries.
 */
package com.teltenix.model.baike;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class BaseEvent  implements Serializable,JsonInterface{

	public String resInfo;

	public List<TabEvent> events;
}

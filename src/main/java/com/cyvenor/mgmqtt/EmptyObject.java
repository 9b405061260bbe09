package com.cyvenor.mgmqtt;

import com.cyvenor.json.JsonInterface;

public class EmptyObject implements JsonInterface {

	private static final long serialVersionUID = 6611331613003201695L;

}

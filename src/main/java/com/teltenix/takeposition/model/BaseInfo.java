package com.teltenix.takeposition.model;

import com.cyvenor.json.JsonInterface;

/**
 * Common base for the item-list wrappers. It declares no fields.
 */
public class BaseInfo implements JsonInterface {
}

package com.teltenix.takeposition.model;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * The star that a star-wish float ad belongs to, as the float info carries it.
 */
public class StarBean implements JsonInterface {
}

/*
 * Response wrapper whose public data field holds the HotShowBean, null until assigned.
 */
package com.teltenix.takeposition.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class StarWishResponse implements JsonInterface {
    public HotShowBean data;

}

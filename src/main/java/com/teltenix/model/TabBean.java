package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * One tab of the encyclopedia panel; type says whether it is drawn natively or as an H5 page.
 */
public class TabBean implements Serializable, JsonInterface {
    public static final int TAB_NATIVE = 1;
    public static final int TAB_H5 = 2;

    public int id;
    public int type;
}

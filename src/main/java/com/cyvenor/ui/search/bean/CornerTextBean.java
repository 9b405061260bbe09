/*
 * Color and text of a corner label, carried as ModuleData.rightTopCorner and passed to
 * setCornerTextContent.
 */
package com.cyvenor.ui.search.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class CornerTextBean implements JsonInterface {

    private static final long serialVersionUID = 4062854680585112670L;
    public String color;
    public String text;

}

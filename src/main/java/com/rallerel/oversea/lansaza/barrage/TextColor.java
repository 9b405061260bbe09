/*
 * Response model for a text gradient colour: an id and price fields, a color_content string, and
 * left and right PureColor ends, with clone giving a deep copy of both colour ends.
 */
package com.rallerel.oversea.lansaza.barrage;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 文字的渐变色
 */
public class TextColor implements JsonInterface, Cloneable {

    private static final long serialVersionUID = -3284673605061885915L;

    public int id;
    public int price_type;
    public int price_amount;
    public String color_content;
    public PureColor color_left;
    public PureColor color_right;

    /**
     * super.clone copies the ints and the color_content reference; each non-null PureColor end is
     * then cloned on its own, so a copy can be recoloured without changing the original's colours.
     */
    public Object clone() {
        TextColor o = null;
        try
        {
            o = (TextColor) super.clone();
            if (color_left != null)
            {
                o.color_left = (PureColor) color_left.clone();
            }
            if (color_right != null)
            {
                o.color_right = (PureColor) color_right.clone();
            }
        }
        catch (CloneNotSupportedException e)
        {
            // The class implements Cloneable, so Object.clone does not throw here; if it did, the
            // exception text is printed and null is returned.
            System.out.println(e.toString());
        }
        return o;
    }

    @Override
    public String toString() {
        // Leaves out color_content and both colour ends, so two equal strings do not imply equal
        // colours.
        return "{id=" + id + ", price_type=" + price_type + ", price_amount=" + price_amount + "}";
    }

}

/*
 * A priced text color option with id, price_type, price_amount and two PureColor ends. clone
 * deep-copies both ends so a copy never shares them with the original.
 */
package com.rallerel.player.barrage.entity;

import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.mg.mgdc.interfaces.JsonInterface;

public class TextColor implements JsonInterface, Cloneable {

    private static final long serialVersionUID = -3284673605061885915L;

    public int id;
    public int price_type;
    public int price_amount;
    public PureColor color_left;
    public PureColor color_right;

    @Override
    public String toString() {
        // Both colors are left out; for example, id 3, price_type 1 and price_amount 20 print as
        // {id=3, price_type=1, price_amount=20}.
        return "{id=" + id + ", price_type=" + price_type + ", price_amount=" + price_amount + "}";
    }

    @Override
    public Object clone() {
        TextColor o = null;
        try {
            o = (TextColor) super.clone();
            if(this.color_left != null) {
                o.color_left = (PureColor) this.color_left.clone();
            }
            if(this.color_right != null) {
                o.color_right = (PureColor) this.color_right.clone();
            }
        } catch (CloneNotSupportedException e) {
            // If super.clone fails, the error is printed and null is returned.
            System.out.println(e.toString());
        }
        return o;
    }
}

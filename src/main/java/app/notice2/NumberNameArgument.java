/*
 * Mutable pair of number and name strings that writes itself into a b_2 under the keys Number and
 * Name, number first.
 */
package app.notice2;

import com.rallerel.oversea.lansaza.cling.support.messagebox.parser.b_2;

public class NumberNameArgument implements ArgumentWritable {
    /**
     * Fields are public and non-final, so their values can change between construction and
     * writeTo.
     */
    public String number;
    public String name;

    public NumberNameArgument(String number, String name) {
        this.number = number;
        this.name = name;
    }

    @Override
    public void writeTo(b_2 msg) {
        ((b_2) msg.c("Number")).G(getNumber());
        ((b_2) msg.c("Name")).G(getName());
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}

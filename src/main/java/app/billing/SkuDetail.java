/*
 * Holds a product type string and two lists of product strings, normal and renewing, with a
 * toString that prints all three fields.
 */
package app.billing;

import java.util.List;

public class SkuDetail {
    public String type;
    public List<String> normalProduct;
    public List<String> renewProduct;

    @Override
    public String toString() {
        return "SkuDetail{" +
                "type='" + type + '\'' +
                ", normalProduct=" + normalProduct +
                ", renewProduct=" + renewProduct +
                '}';
    }
}

/*
 * A mutable box for one int, so code holding the same instance sees each update.
 */
package app.holder2;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

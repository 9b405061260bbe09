/*
 * Holds a label and a value String in public fields; value is set by the one-argument constructor
 * and label by setLabel.
 */
package com.rallerel.oversea.live.erlang.widget;

public final class StringHolder {
    public String label;
    public String value;

    /**
     * Leaves both label and value null until they are assigned.
     */
    public StringHolder() {
    }

    public final String getValue() {
        return this.value;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * Sets only value, so label stays null until setLabel is called.
     */
    public StringHolder(String value) {
        this.value = value;
    }
}

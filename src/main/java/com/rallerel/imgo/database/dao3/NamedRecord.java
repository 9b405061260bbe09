/*
 * Holds an owner id plus a label string and a value string, set through the three-argument
 * constructor or the setters, with no checks.
 */
package com.rallerel.imgo.database.dao3;

public class NamedRecord {
    /**
     * A boxed Long, so after the no-argument constructor it is null rather than 0.
     */
    private Long ownerId;
    private String label;
    private String value;

    public NamedRecord() {
    }

    public NamedRecord(Long ownerId, String label, String value) {
        this.ownerId = ownerId;
        this.label = label;
        this.value = value;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Carries an owner id together with a name string and a value string, as plain mutable fields with
 * no validation and no defaults.
 */
package com.rallerel.imgo.database.dao3;

public class KeyValueRecord {
    /**
     * Boxed, so an unset owner id is null rather than 0.
     */
    private Long ownerId;
    private String name;
    private String value;

    public KeyValueRecord(Long ownerId, String name, String value) {
        this.ownerId = ownerId;
        this.name = name;
        this.value = value;
    }

    public KeyValueRecord() {

    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Holds a record id with a label and a value. DaoSession registers this class with
 * FantuanDynamicDiggEntityDBDao, and the no-argument constructor leaves all three fields null.
 */
package app.data2;

public class FantuanDiggRecord {
    public Long recordId;
    public String label;
    public String value;

    public FantuanDiggRecord(Long recordId, String label, String value) {
        this.recordId = recordId;
        this.label = label;
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public String getLabel() {
        return this.label;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public FantuanDiggRecord() {
    }
}

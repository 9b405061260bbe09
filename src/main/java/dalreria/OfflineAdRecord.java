/*
 * Plain record of an offline ad entry, holding a row id, a type code, a path and a timestamp,
 * registered in DaoSession as an entity class; its boxed fields may be null.
 */
package dalreria;

public class OfflineAdRecord {

    public Long id;
    /**
     * Boxed, so an unset type reads as null rather than 0.
     */
    public Integer type;
    public String path;
    public Long timestamp;

    public OfflineAdRecord() {
    }

    public OfflineAdRecord(Long id, Integer type, String path, Long timestamp) {
        this.id = id;
        this.type = type;
        this.path = path;
        this.timestamp = timestamp;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public Integer getType() {
        return type;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

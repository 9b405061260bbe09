/*
 * Plain record of a row id, an integer state and a file path, registered in DaoSession as an
 * entity class.
 */
package dalreria;

public class AdResourceRecord {

    public Long id;
    /**
     * Primitive int, so an unset state reads as 0 rather than null.
     */
    public int state;
    public String path;

    public AdResourceRecord() {
    }

    public AdResourceRecord(Long id, int state, String path) {
        this.id = id;
        this.state = state;
        this.path = path;
    }

    public int getState() {
        return state;
    }

    public Long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

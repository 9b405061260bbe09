/*
 * Lazily created shared holder for one string setting, which starts as VALUE_TWO; every later
 * getInstance call returns the first instance.
 */
package app.settings;

public class SettingsHolder {

    public static volatile SettingsHolder instance;
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    public static final String VALUE_THREE = "3";
    public String value = VALUE_TWO;

    public static SettingsHolder getInstance() {
        if (instance == null) {
            synchronized (SettingsHolder.class) {
                // Checking again under the lock stops a thread that waited for the lock from
                // replacing the instance another thread has just created.
                if (instance == null) {
                    instance = new SettingsHolder();
                }
            }
        }
        return instance;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

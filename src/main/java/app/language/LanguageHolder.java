/*
 * Holds one mutable language string, initially "Java", in a shared static instance, so a setValue
 * call changes what every later getValue caller sees.
 */
package app.language;

public class LanguageHolder {

    public static final LanguageHolder INSTANCE = new LanguageHolder();

    public static LanguageHolder getInstance() {
        return INSTANCE;
    }

    public String value = "Java";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}

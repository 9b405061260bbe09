/*
 * Holds two page-source code strings in a nested constant class.
 */
package lanbezo;

public class PageCodes {

    public static final class PageSources {
        public static final String FIRST_CODE = "115";
        public static final String SECOND_CODE = "117";
    }

}

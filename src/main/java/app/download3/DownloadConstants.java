/*
 * Holds one shared string constant, grouped under the nested Keys class, for use as a lookup key.
 */
package app.download3;

public class DownloadConstants {

    public static class Keys {

        public final static String userDownload = "user_download";

    }

}

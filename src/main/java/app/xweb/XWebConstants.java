/*
 * Shared constants for the web container: URL schemes and prefixes, MIME types, data-image
 * prefixes, preference keys and report parameters. It also holds the mutable baseUrl and the two
 * endpoint URLs built from it.
 */
package app.xweb;

public class XWebConstants {

    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_FILE = "file";
    public static final String PREFIX_HTTP = "http://";
    public static final String PREFIX_HTTPS = "https://";
    public static final String PREFIX_FILE = "file://";

    public static final String MIME_APK = "application/vnd.android.package-archive";
    public static final String MIME_ANY = "*/*";

    public static final String DATA_IMAGE_PREFIX = "data:image";
    /**
     * Percent-encoded form of the data-image prefix, with the colon written as %3a, for matching
     * URLs that arrive encoded.
     */
    public static final String ENCODED_DATA_IMAGE_PREFIX = "data%3aimage";

    public static final String PREF_KEY_FIRST_LOAD = "first_load";

    public static final String XWEB_NAME = "xweb";

    public static final String INITED_FLAG = "inited";

    public static final String DEFAULT_BASE_URL = "https://webapp.service.example/";
    public static final String PRODUCTION_BASE_URL = "https://webapp.service.example/";
    /**
     * Not final: DnsServerUtil.useTestApiHost reassigns it at runtime.
     */
    public static String baseUrl = PRODUCTION_BASE_URL;

    /**
     * Built once when the class initialises; a later change to baseUrl leaves these stale unless
     * they are reassigned as well.
     */
    public static String appListUrl = baseUrl + "app/getAppList";
    public static String appByIdUrl = baseUrl + "app/getAppById";

    public static final String PREF_KEY_THIRD_SCHEME = "pref_key_third_scheme";

    public static final String XWEB_BUTTON_NAME = "XwebButton";


    public static final class ReportConstants {
        public static final String REPORT_ACTION = "ACT_D";
        public static final String REPORT_SOURCE = "st";
        public static final String REPORT_APP_ID = "56";
        public static final String REPORT_VERSION = "2";
    }

}

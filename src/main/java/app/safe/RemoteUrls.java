/*
 * Holds two fixed HTTPS endpoint strings used as remote request addresses.
 */
package app.safe;

public class RemoteUrls {
    public static final String RELATE_LIST_URL = "https://nuc.video.example/GetThirdRelateList";
    public static final String I18N_MODULE_LIST_URL = "https://profile.video.example/i18n/module/list";
}

package common;

/**
 * The icons of the settings page's rows, which SettingViewModel hands to MeSettingRepository with
 * the other setting params. The rows (MeSettingMenuItem) hold no icon, so none is given.
 */
public class SetIconsWrapper {

    public static int[] getIcons() {
        return new int[0];
    }
}

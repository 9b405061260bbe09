/*
 * Adds four login page name keys as string constants on top of what AdExtension provides.
 */
package login;

import pages.AdExtension;

public class LoginPages extends AdExtension {
    public static final String LOGIN_PAGE = "login_page";
    public static final String LOGIN_HOME = "login_home";
    public static final String LOGIN_HISTORY = "login_history";
    public static final String LOGIN_SMS = "login_sms";
}

package config;

import com.rallerel.imgo.net.PassportUrls;

/**
 * The account web pages of the login page that {@link PassportUrls} has no address of its own
 * for: they open through the account site's transfer page, by page name.
 */
public final class UrlConfig {

    public static String getRegisterUrl() {
        return PassportUrls.getTransferUrl("register");
    }

    public static String getEmailRegisterUrl() {
        return PassportUrls.getTransferUrl("emailRegister");
    }

    public static String getForgetPasswordUrl() {
        return PassportUrls.getTransferUrl("forgetPassword");
    }

    public static String getAbnormalLoginUrl() {
        return PassportUrls.getTransferUrl("abnormalLogin");
    }
}

package config;

/**
 * Addresses of the VIP pages that the me page opens.
 */
public class VipUrls {

    /**
     * The oversea VIP page: the one the player's remind and ad layers open for a VIP purchase.
     */
    public static final String VIP_CENTER_URL = "https://club.example/intl/pay/index.html";

    /**
     * The page that the VIP card opens when its entry names no page of its own.
     */
    public static String getVipCenterUrl() {
        return VIP_CENTER_URL;
    }
}

package com.rallerel.oversea.ralnotix;

/**
 * Web pages that the short-video pages open.
 */
public class RalnotixApiUrls {

    /**
     * The VIP cashier page, opened in place of the plain pay page when the action asks for the half
     * display.
     */
    public static final String CASHIER_URL = "https://club.streaming.example/act/cashier/index.html?is_app_url=1&isHideNavBar=1";
}

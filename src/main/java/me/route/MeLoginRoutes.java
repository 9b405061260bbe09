/*
 * Declares the route path for the login capture screen on top of BaseRoutes.
 */
package me.route;

import app.constants2.BaseRoutes;

/**
 *       登陆模块
 */
public class MeLoginRoutes extends BaseRoutes {
    public static final String LOGIN_CAPTURE_ACTIVITY = "/mgtv/MeLoginCaptureActivity";
}

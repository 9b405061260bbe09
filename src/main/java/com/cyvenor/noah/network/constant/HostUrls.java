/*
 * Holds the absolute base URLs of the remote services; each uses the https scheme and has no
 * trailing slash, so appending an ApiPaths value, which begins with one, yields a single slash
 * between host and path.
 */
package com.cyvenor.noah.network.constant;

public class HostUrls {
    public static final String dataHost = "https://aphone-v0-al.data.company.example";
    public static final String errorLogHost = "https://apperr.log.company.example";
    public static final String tinyApiHost = "https://tiny.api.company.example";
    public static final String mobileTinyApiHost = "https://mtiny.api.company.example";
    public static final String nucApiHost = "https://nuc.api.company.example";
    public static final String courierHost = "https://courier.bz.company.example";
    public static final String noahSoLogHost = "https://so.log.company.example";

}

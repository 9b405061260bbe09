/*
 * Collects the base host URLs that ApiUrls in this package appends paths to, and extends the
 * shared ApiUrls from com.rallerel.imgo.net so its constants can be reached through this class as
 * well.
 */
package com.rallerel.oversea.lansaza.net;

public class HostUrls extends com.rallerel.imgo.net.ApiUrls {

    /**
     * Values have no trailing slash, since every path appended in ApiUrls starts with one.
     */
    public final static String HOST_LP = "https://lp.glb.videoapp.example";
    public final static String HOST_DYNAMIC = "https://dynamic.glb.videoapp.example";
    public final static String HOST_STREAM = "https://stream.glb.videoapp.example";
    public final static String HOST_GALAXY = "https://galaxy.glb.videoapp.example";
    public final static String HOST_TINKER = "https://tinker.glb.videoapp.example";
    public final static String HOST_PROVIDER = "https://provider.glb.videoapp.example";
    public final static String HOST_LB = "https://lb.glb.videoapp.example";
    public final static String HOST_AS = "https://as.glb.videoapp.example";
    public final static String HOST_THOR = "https://thor.glb.videoapp.example";

}

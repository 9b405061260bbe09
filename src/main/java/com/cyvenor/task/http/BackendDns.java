package com.cyvenor.task.http;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * Where the app's requests go: every host the code names is resolved to the backend host, which
 * is a setting, the system property {@value #HOST_PROPERTY} ("localhost", this machine, when it
 * is not set). The scheme, port, path and Host header of each request stay as the code wrote them.
 */
public final class BackendDns implements Dns {

    public static final String HOST_PROPERTY = "backend.host";
    public static final String DEFAULT_HOST = "localhost";

    public static final BackendDns INSTANCE = new BackendDns();

    private BackendDns() {
    }

    /** The host requests are sent to. */
    public static String backendHost() {
        return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        return Arrays.asList(InetAddress.getAllByName(backendHost()));
    }
}

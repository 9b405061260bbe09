/*
 * Implements OkHttp's Dns hook with a switchable resolver. setMode installs one of three
 * DnsResolver implementations. lookup asks that resolver first and resolves its answer with
 * InetAddress.getAllByName, falling back to Dns.SYSTEM when no resolver is set or it returns null.
 * getInstance keeps one shared instance in a static field.
 */
package com.cyvenor.task.http;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import app.dns.DnsResolver;
import app.dns.EmptyTextProvider;
import app.dns.NullTextProvider;
import app.dns.ThreadTextProvider;
import okhttp3.Dns;

public class DnsManager implements Dns {

    public static final int MODE_DISABLED = 0;
    public static final int MODE_PROVIDER_A = 1;
    public static final int MODE_PROVIDER_B = 2;
    public static final int MODE_PROVIDER_C = 3;
    public int mode = MODE_DISABLED;
    public DnsResolver resolver;
    public static DnsManager instance;

    public DnsManager(Context context) {
    }

    public static DnsManager getInstance(Context context) {
        if (instance == null) {
            instance = new DnsManager(context);
        }
        return instance;
    }

    /**
     * Only modes 1 to 3 replace the resolver. Any other value, MODE_DISABLED included, only stores
     * the mode, and resolver keeps its current value.
     */
    public void setMode(Application application, int mode) {
        this.mode = mode;
        switch (mode) {
            case MODE_PROVIDER_A:
                resolver = new EmptyTextProvider(application);
                break;
            case MODE_PROVIDER_B:
                resolver = new ThreadTextProvider(application);
                break;
            case MODE_PROVIDER_C:
                resolver = new NullTextProvider(application);
                break;
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Log.e("jsmith", "lookup:" + hostname);
        final String result = resolver != null ? resolver.resolve(hostname) : null;
        Log.e("jsmith", "lookup result:" + result);
        if (result != null) {
            // The resolver's string is resolved again here, so an IP literal yields a single
            // address without a further query.
            List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(result));
            Log.e("OkHttpDns", "inetAddresses:" + inetAddresses);
            return inetAddresses;
        } else {
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}

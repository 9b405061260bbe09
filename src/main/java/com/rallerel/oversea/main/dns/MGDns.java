/*
 * Provides an OkHttp Dns that sends chosen hosts through the resolver SDK cache and everything
 * else through the system resolver. lookup first checks PermissionGate, then whether the host
 * matches a configured domain, then asks DNSResolver for IPv4 addresses. A miss at any of these
 * steps falls back to Dns.SYSTEM. DnsInitUtil fills the domain list through setDomains before
 * installing the instance on a client.
 */
package com.rallerel.oversea.main.dns;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.pdns.DNSResolver;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import app.dns.aop.DnsTestLogger;

import okhttp3.Dns;

import app.permission2.PermissionGate;

public class MGDns implements Dns {

    public final List<String> domains = new ArrayList<>();

    public void setDomains(List<String> domains) {
        // A null or empty list is ignored, so the previous domains stay in place.
        if (domains == null || domains.isEmpty()) {

            return;
        }
        this.domains.clear();
        this.domains.addAll(domains);
    }

    @WithTryCatchRuntime
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {

        if (!PermissionGate.isGranted()) {
            return Dns.SYSTEM.lookup(hostname);
        }

        if (!checkHostMatch(hostname)) {
            DnsTestLogger.log("No need parse host: " + hostname);
            return Dns.SYSTEM.lookup(hostname);
        }

        String ips[] = DNSResolver.getInstance().getIpv4ByHostFromCache(hostname, true);
        StringBuilder ipString = new StringBuilder();
        List<InetAddress> addresses = new ArrayList<>();

        if (ips != null) {
            for (String ip : ips) {
                ipString.append(ip).append(",");
                // Cached entries are turned into InetAddress objects; an IP literal is parsed
                // without another lookup.
                addresses.add(InetAddress.getByName(ip));
            }
        }
        DnsTestLogger.log("MGDns origin host : " + hostname + " , new IP : " + ipString);
        if (!addresses.isEmpty()) {
            return addresses;
        }

        // A null or empty cache result falls back to the system resolver instead of failing.
        return Dns.SYSTEM.lookup(hostname);
    }

    @WithTryCatchRuntime
    private boolean checkHostMatch(String host) {
        if (this.domains.isEmpty()) {
            return false;
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String d : this.domains) {
            // Matching is by substring: with domains ["example.com"], both api.example.com and
            // example.com.cn match.
            if (host.contains(d)) {
                return true;
            }
        }
        return false;
    }

}

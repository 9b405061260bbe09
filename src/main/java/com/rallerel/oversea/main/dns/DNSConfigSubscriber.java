/*
 * Reacts to the remote config key intelDnsDomain by parsing its JSON value into DNSConfigEntity.
 * Only when the flag is on and the domain list is non-empty does it open PermissionGate and hand
 * the domains to DnsInitUtil.init. Errors are forwarded to SubscriberNotifier and logged.
 */
package com.rallerel.oversea.main.dns;

import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.oversea.setting.mobile.MobileConfigManager;
import com.cyvenor.oversea.setting.mobile.MobileConfigSubscriber;
import com.cyvenor.oversea.setting.mobile.SubscriberNotifier;

import java.util.Collections;
import java.util.List;

import json.JsonUtils;

import app.dns.aop.DnsTestLogger;

import app.permission2.PermissionGate;

@AutoService(MobileConfigSubscriber.class)
public class DNSConfigSubscriber implements MobileConfigSubscriber {
    @Override
    public List<String> codeList() {
        return Collections.singletonList("intelDnsDomain");
    }

    @Override
    public void onError(Throwable throwable) {
        SubscriberNotifier.notifyError(this, throwable);
        DnsTestLogger.log("alibaba dns config fail");
    }

    @WithTryCatchRuntime
    @Override
    public void onSubscribe(MobileConfigManager mobileConfigManager) {
        String domainsConfig = mobileConfigManager.getString("intelDnsDomain");
        // MGDns 中是否允许走阿里云解析
        PermissionGate.setGranted(false);

        DnsTestLogger.log("alibaba dns config success : " + domainsConfig);

        if (TextUtils.isEmpty(domainsConfig)) {
            return;
        }
        DNSConfigEntity configEntity;
        try {
            configEntity = JsonUtils.fromJson(domainsConfig, DNSConfigEntity.class);
        } catch (Exception e) {
            // Malformed JSON is swallowed and treated as no config, so the null check below ends
            // the call.
            configEntity = null;
        }

        if (configEntity == null) {
            return;
        }

        // Any value other than 0 counts as on, so 2 behaves like 1.
        if (configEntity.enabled == 0) {
            // 下发为关闭，库内原有状态也为关闭，不处理
            return;
        }
        List<String> domains = configEntity.domains;
        if (domains == null || domains.isEmpty()) {
            DnsTestLogger.log("alibaba dns config: domains is null");
            return;
        }
        // MGDns 中是否允许走阿里云解析
        PermissionGate.setGranted(true);
        DnsInitUtil.init(domains);
    }
}

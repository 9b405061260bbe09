package com.rallerel.oversea.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvenor.oversea.setting.mobile.MobileConfigManager;
import com.cyvenor.oversea.setting.mobile.MobileConfigRequest;
import com.rallerel.oversea.config.ab.ShowLoginChannelAB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.permission2.PermissionGate;

/**
 * The mobile config's answer reaches the subscribers the manager finds (@AutoService): the login
 * entry list (LoginMobileConfigSubscriber) and the DNS domains (DNSConfigSubscriber).
 */
@RunWith(RobolectricTestRunner.class)
public class MobileConfigSubscribersTest {

    @Test
    public void configAnswerSetsLoginChannelsAndOpensDnsGate() {
        MobileConfigManager manager = MobileConfigManager.getInstance();
        manager.registerSubscribers();
        PermissionGate.setGranted(false);
        Map<String, String> data = new HashMap<>();
        data.put(ShowLoginChannelAB.LOGIN_ICON_KEY, "[\"SMS\",\"Google\"]");
        data.put("intelDnsDomain", "{\"enabled\":1,\"domains\":[\"api.example\"]}");

        manager.onConfigResult(MobileConfigRequest.ConfigCallback.SUCCESS, data, null);

        assertTrue(ShowLoginChannelAB.enable(ShowLoginChannelAB.GOOGLE_CHANNEL));
        assertFalse(ShowLoginChannelAB.enable(ShowLoginChannelAB.WECHAT_CHANNEL));
        assertTrue(PermissionGate.isGranted());
    }

    @Test
    public void dnsConfigWithoutDomainsLeavesGateClosed() {
        MobileConfigManager manager = MobileConfigManager.getInstance();
        manager.registerSubscribers();
        PermissionGate.setGranted(true);
        Map<String, String> data = new HashMap<>();
        data.put("intelDnsDomain", "{\"enabled\":1,\"domains\":[]}");

        manager.onConfigResult(MobileConfigRequest.ConfigCallback.SUCCESS, data, null);

        assertFalse(PermissionGate.isGranted());
    }
}

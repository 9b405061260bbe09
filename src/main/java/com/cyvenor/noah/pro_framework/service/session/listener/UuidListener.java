/*
 * Receives the uuid when a server fetch sets it, and the old uuid on logout.
 */
package com.cyvenor.noah.pro_framework.service.session.listener;

public interface UuidListener {

    void onUuidSet(String uuid);

    void onUuidCleared(String uuid);
}

/*
 * Holds one mutable error code, starting at -1.
 */
package com.cyvenor.noah.network.noahapi.client;

public class ClientSettings {
    public int errorCode = -1;
}

package com.cyvenor.live.tools.toolkit.common;

/**
 * Marks the live module's beans and builders whose names must survive obfuscation (JSON binding).
 */
public interface IProguard {
}

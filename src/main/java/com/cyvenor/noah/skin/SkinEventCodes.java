/*
 * Groups three integer code constants, implicitly public static final, in an interface.
 */
package com.cyvenor.noah.skin;

public interface SkinEventCodes {
    int CODE_ONE = 1;

    int CODE_TWO_THOUSAND_TWO = 2002;

    int CODE_TWO_THOUSAND_FIVE = 2005;
}

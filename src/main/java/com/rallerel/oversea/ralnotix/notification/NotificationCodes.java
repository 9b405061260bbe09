/*
 * Integer codes spaced by 100; MgMusicNotification passes CODE_600 when it creates its
 * ImgoNotification.
 */
package com.rallerel.oversea.ralnotix.notification;

public interface NotificationCodes {

    int CODE_100 = 100;

    int CODE_200 = 200;

    int CODE_300 = 300;

    int CODE_400 = 400;

    int CODE_500 = 500;


    int CODE_600 = 600;

    int CODE_700 = 700;

    int CODE_800 = 800;
}

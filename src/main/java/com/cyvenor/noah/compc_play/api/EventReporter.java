/*
 * Forwards a reported event's key, value and extra strings unchanged to
 * RouteNavigator.openPlayerWithVid.
 */
package com.cyvenor.noah.compc_play.api;

import com.cyvenor.noah.pro_framework.medium.stats.RouteNavigator;

public class EventReporter {

    public static void report(String eventKey, String eventValue, String eventExtra) {
        RouteNavigator.openPlayerWithVid(eventKey, eventValue, eventExtra);
    }
}

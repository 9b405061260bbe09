/*
 * Static factory that returns a new, default VASTBarrageAd on each call.
 */
package com.teltenix.takeposition.model;

import com.teltenix.model.VASTBarrageAd;

public class VastBarrageAdFactory {
    public static VASTBarrageAd create(NotifyBarrage barrage) {
        return new VASTBarrageAd();
    }
}

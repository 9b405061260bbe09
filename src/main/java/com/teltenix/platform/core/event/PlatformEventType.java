/*
 * Defines four int constants, 0x01 to 0x04, on top of EventCategoryBase. The protected constructor
 * limits creation to subclasses and same-package code.
 */
package com.teltenix.platform.core.event;

import com.rallerel.imgo.mgevent.base.EventCategoryBase;

public class PlatformEventType extends EventCategoryBase {

    public final static int TYPE_1 = 0x01;
    public final static int TYPE_2 = 0x02;
    public final static int TYPE_3 = 0x03;
    public final static int TYPE_4 = 0x04;

    protected PlatformEventType() {

    }
}

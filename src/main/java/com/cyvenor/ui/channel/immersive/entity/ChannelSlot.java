/*
 * Pairs an integer position with a ViewGroup; both fields are public and stay mutable after
 * construction.
 */
package com.cyvenor.ui.channel.immersive.entity;

import android.view.ViewGroup;

public class ChannelSlot {

    public int position;
    public ViewGroup container;

    public ChannelSlot(int pos, ViewGroup con) {
        position = pos;
        container = con;
    }

}

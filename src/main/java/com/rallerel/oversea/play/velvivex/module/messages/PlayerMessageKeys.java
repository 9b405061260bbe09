package com.rallerel.oversea.play.velvivex.module.messages;

import com.cyvenor.mgfp.beacon.BeaconMessage;

/**
 * The message of the player page's beacon channel: the layers, the info page and the activity
 * send it to one another (action e.g. "MSG_HIDE_CONTROL", type the layer it is for, e.g.
 * "type_layer_control").
 */
public class PlayerMessageKeys extends BeaconMessage {
}

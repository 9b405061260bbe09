/*
 * Final class with no members, so it defines no layer constants.
 */
package com.rallerel.oversea.live.erlang.layer;

public final class ErlangLayerConstants {
}

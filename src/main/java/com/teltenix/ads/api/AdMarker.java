/*
 * Generic marker type with no members, so implementers add nothing.
 */
package com.teltenix.ads.api;

public interface AdMarker<T> {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.cyvenor.noah.extend.mgtvplayer.videocache;

public class CachePlaceholder {
}

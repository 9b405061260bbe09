/*
 * The two screen orientations, visible only inside this package.
 */
package com.mirevio.tellato.coordinator;

/**
 * 当前屏幕方向。
 */
enum Orientation {
    PORTRAIT,
    LANDSCAPE,
}

package app.interop;

import kotlin.SinceKotlin;

/**
 * Marker interface without members.
 */
@SinceKotlin(version = "1.3")
public interface MarkerInterface {}

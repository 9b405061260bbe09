/*
 * Single callback that receives non-null floating-ad data as a CubeResource.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import app.model2.CubeResource;

public interface FloatAdListener {
    void onFloatAdData(@NotNull CubeResource data);
}

/*
 * Holds one process-wide ad loader view in a nullable static field.
 */
package com.cyvenor.ui.base;

import androidx.annotation.Nullable;

import com.teltenix.ads.api.loader.AdsLoaderView;

public class AdHolder {

    @Nullable
    public static AdsLoaderView ad;

}

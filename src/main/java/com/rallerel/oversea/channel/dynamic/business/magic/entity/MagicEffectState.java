/*
 * Mutable holder pairing one HomePageEffectInfo with display fields and a consumed flag;
 * matchesLocation checks the effect's entrance location.
 */
package com.rallerel.oversea.channel.dynamic.business.magic.entity;

import android.text.TextUtils;

public class MagicEffectState {
    public String imageUrl;
    public String title;
    public String subtitle;
    public int position;
    public int count;
    public String key;
    public boolean consumed = false;
    public String source;

    public MagicAnimationResult.HomePageEffectInfo effect;

    /**
     * False when effect is null; TextUtils.equals is null-safe, so a null location matches a null
     * entranceLocationId.
     */
    public boolean matchesLocation(String location) {
        return effect != null && TextUtils.equals(effect.entranceLocationId, location);
    }
}

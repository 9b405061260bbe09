/*
 * Maps module type strings to enum constants. getModuleType trims the text, lowercases it with the
 * default locale and looks up the constant, falling back to errtype for null, empty or unknown
 * text. equals(String) compares this constant with that lookup.
 */
package com.cyvenor.ui.channel.common.bean;

import java.util.Locale;

public enum ModuleType {
    errtype,
    channellive,
    livebanner,
    mgtvlive,
    personallive,
    auvideo,
    banner,
    bcrossm,
    hypsog,
    ipmodel,
    king,
    more,
    nonbcross,
    noncross,
    nonhypsog,
    scrossm,
    newstross,
    newstross2,
    upgc,

    star,
    title,
    sugg1,
    sugg2,
    sugg3,
    rank1,
    rank2,
    rank3,
    advert,
    sfilter,

    dfilter,
    circle,
    fast,
    vipac,
    vipinfo,
    artist,
    magiccube,
    textlink,
    autoplay,
    ploback,
    dcross,
    pcross;

    public static ModuleType getModuleType(String type) {
        ModuleType moduleType = errtype;
        if (type != null && !type.isEmpty()) {
            try {
                moduleType = ModuleType.valueOf(type.trim().toLowerCase(Locale.getDefault()));
            } catch (Exception e) {
                moduleType = errtype;
            }
        }
        return moduleType;
    }

    /**
     * This overloads rather than overrides Object.equals. It returns false for null or empty text,
     * but unknown text still maps to errtype, so errtype.equals("bogus") is true.
     */
    public boolean equals(String type) {
        if (type != null && !type.isEmpty()) {
            return this.equals(ModuleType.getModuleType(type));
        }
        return false;
    }
}

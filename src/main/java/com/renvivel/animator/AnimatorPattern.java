/*
 * Named animation styles with no data or behaviour attached.
 */
package com.renvivel.animator;

public enum AnimatorPattern {
    SCALE,SCALEMIDDLE,SCALERIGHTBOTTOM,SCALERIGHTBOTTOMINVER ,SCALEFROMTOPTOBOTTOM
    ,TRANSLATIONX,ALPHE ,ALPHE1,TRANSLATIONXOUT
}

/*
 * Names the map key for a public report field; runtime retention lets BaseParams.toParamMap read
 * it by reflection.
 */
package com.cyvenor.noah.compc_play.report;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Param {
    String name();
}

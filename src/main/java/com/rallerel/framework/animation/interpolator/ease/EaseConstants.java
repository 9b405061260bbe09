/*
 * Float approximations of π, 2π, π/2 and the degree/radian conversion factors; interpolators that
 * implement this interface use them without qualification.
 */
package com.rallerel.framework.animation.interpolator.ease;

public interface EaseConstants {
    float PI = 3.1415927F;
    float TWO_PI = 6.2831855F;
    float HALF_PI = 1.5707964F;
    float DEG_TO_RAD = 0.017453292F;
    float RAD_TO_DEG = 57.295776F;
}

/*
 * Declares the target, pattern, build and start calls that AnimatorBuilder implements.
 */
package com.renvivel.animator;

import android.view.View;

public interface AnimatorController<T> {
    AnimatorBuilder setTarget(View target);

    T setPattern(AnimatorPattern pattern);

    public void start();

    void clearListener();

    T buildAnimator();
}

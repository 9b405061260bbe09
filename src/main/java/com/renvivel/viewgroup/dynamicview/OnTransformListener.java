/*
 * Lets outside code switch a frame transform on or off and receive its scale, translation and two
 * rotation values through TransformCallback.applyMatrix.
 */
package com.renvivel.viewgroup.dynamicview;

/**
 * @function: 对外设置帧变换内容的回调
 */

public interface OnTransformListener {
    public interface TransformCallback {
        void applyMatrix(float scaleX,
                         float scaleY,
                         float transLateX,
                         float transLateY,
                         float rotateDegree,
                         float rotateDegreeY);
    }

    public void setTransformEnabled(boolean isEnable, TransformCallback transformCallback);
}

/*
 * Computes points along a cubic Bézier curve from startValue to endValue, bent by two fixed
 * control points, for animating a PointF through a ValueAnimator.
 */
package app.erlang.like;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierPointEvaluator implements TypeEvaluator<PointF> {



    public final PointF controlPoint1, controlPoint2;


    public BezierPointEvaluator(PointF controlPoint1,
                                PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    /**
     * Adds up the four points, each weighted by its Bernstein coefficient: (1-t)^3, 3t(1-t)^2,
     * 3t^2(1-t) and t^3. At t 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, which sum to 1.
     * At t 0 the result equals startValue and at t 1 it equals endValue. Each call builds a new
     * PointF.
     */
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {

        final float oneMinusTFraction = 1 - t;

        PointF point = new PointF();

        final float initialPositionPartialFactor = oneMinusTFraction * oneMinusTFraction * oneMinusTFraction;


        float newX = initialPositionPartialFactor
                * startValue.x;
        float newY = initialPositionPartialFactor * startValue.y;

        final float control1PartialFactor = 3 * t * oneMinusTFraction * oneMinusTFraction;
        newX += control1PartialFactor * controlPoint1.x;
        newY += control1PartialFactor * controlPoint1.y;



        final float control2PartialFactor = 3 * t * t * oneMinusTFraction;
        newX += control2PartialFactor * controlPoint2.x;
        newY += control2PartialFactor * controlPoint2.y;



        final float endPartialFactor = t * t * t;
        newX += endPartialFactor * endValue.x;
        newY += endPartialFactor * endValue.y;
        point.x = newX;
        point.y = newY;
        return point;
    }
}

/*
 * Gives a view a springy, liquid feel. Touch events feed a velocity tracker, and each move
 * stretches the view along the faster axis while squeezing the other. The scale springs back to 1
 * on release, or 200 ms after the last move. The rotation springs are driven only through
 * setRotation, and the delayed reset runs on the main looper.
 */
package ui.liquid

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import kotlin.math.sqrt

class LiquidTouchTracker(view: View) {

    private val scaleXSpring: SpringAnimation
    private val scaleYSpring: SpringAnimation

    private val rotationXSpring: SpringAnimation
    private val rotationYSpring: SpringAnimation

    /**
     * Created on the first tracked event, then recycled and cleared on up or cancel; null means no
     * gesture is being tracked.
     */
    private var velocityTracker: VelocityTracker? = null
    private val handler = Handler(Looper.getMainLooper())

    init {
        // This force is used only by the X-scale spring; the Y-scale spring gets an identical
        // force of its own.
        val spring = SpringForce().apply {
            stiffness = 180f
            dampingRatio = 0.35f
        }

        // Scale
        scaleXSpring = SpringAnimation(view, DynamicAnimation.SCALE_X).apply {
            this.spring = spring
        }
        scaleYSpring = SpringAnimation(view, DynamicAnimation.SCALE_Y).apply {
            this.spring = SpringForce().apply {
                stiffness = 180f
                dampingRatio = 0.35f
            }
        }

        // Rotation (3D feel)
        val rotationSpring = SpringForce().apply {
            stiffness = 180f
            dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
        }

        rotationXSpring = SpringAnimation(view, DynamicAnimation.ROTATION_X).apply {
            this.spring = rotationSpring
        }
        rotationYSpring = SpringAnimation(view, DynamicAnimation.ROTATION_Y).apply {
            // own force so X and Y keep separate final positions
            this.spring = SpringForce().apply {
                stiffness = 180f
                dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
            }
        }
    }

    fun setScale(x: Float, y: Float) {
        scaleXSpring.animateToFinalPosition(x)
        scaleYSpring.animateToFinalPosition(y)
    }

    fun setUniformScale(scale: Float) {
        setScale(scale, scale)
    }

    fun setRotation(x: Float, y: Float) {
        rotationXSpring.animateToFinalPosition(x)
        rotationYSpring.animateToFinalPosition(y)
    }

    fun onTouchEvent(event: MotionEvent) {
        // The raw action is compared, so the down and up events of additional fingers match no
        // branch and are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                trackMovement(event)
            }

            MotionEvent.ACTION_MOVE -> {
                trackMovement(event)
                val (scaleX, scaleY) = computeSkew()
                setScale(scaleX, scaleY)

                // cancel old reset
                handler.removeCallbacksAndMessages(null)
                // reset after 200ms if no new move
                handler.postDelayed({ setScale(1f, 1f) }, 200)
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                releaseTracker()
                setScale(1f, 1f)
            }
        }
    }

    private fun trackMovement(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
    }

    /**
     * Computes the stretch scaleX / scaleY from the current velocity
     */
    fun computeSkew(): FloatArray {
        // Before the first event or after release there is nothing to measure, so the view keeps
        // its natural scale.
        val vt = velocityTracker ?: return floatArrayOf(1f, 1f)

        // A unit of 1 gives velocity in pixels per millisecond, and the factors below apply to
        // those values.
        vt.computeCurrentVelocity(1)
        val vx = vt.xVelocity
        val vy = vt.yVelocity

        val speedX = Math.abs(vx)
        val speedY = Math.abs(vy)

        var scaleX = 1f
        var scaleY = 1f

        val factor = 0.5f // feel

        // The faster axis stretches and the other shrinks at half the rate; ties go to the
        // vertical branch. Example: vx 0.4 and vy 0.1 give scaleX 1.2 and scaleY 0.9. vx 2 gives
        // 2.0 and 0.5, which are clamped to 1.4 and 0.6.
        if (speedX > speedY) {
            scaleX = 1f + speedX * factor
            scaleY = 1f - speedX * factor * 0.5f
        } else {
            scaleX = 1f - speedY * factor * 0.5f
            scaleY = 1f + speedY * factor
        }

        return floatArrayOf(
            scaleX.coerceIn(0.6f, 1.4f),
            scaleY.coerceIn(0.6f, 1.4f)
        )
    }

    /**
     * Finger speed, positive when moving right and negative otherwise
     */
    fun getSignedSpeed(): Float {
        val vt = velocityTracker ?: return 0f

        vt.computeCurrentVelocity(1)

        val dx = vt.xVelocity
        val dy = vt.yVelocity

        val speed = sqrt(dx * dx + dy * dy)
        // The magnitude is the full 2D speed, but the sign comes only from the horizontal part: dx
        // 0 and dy 3 return -3.
        return if (dx > 0) speed else -speed
    }

    private fun releaseTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }
}

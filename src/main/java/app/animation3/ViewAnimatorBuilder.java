/*
 * Builds Android property animations for one View. Callers set the view, pattern, listener,
 * duration and distance through chained setters; build() then turns the chosen AnimatorPattern
 * into an AnimatorSet stored in animatorSet, and start() plays it. The animateScale* methods fill
 * animatorSet directly from explicit scale, translation and pivot values and ignore the pattern.
 * Each create* method reads view, duration, distance and listener when it runs, so set those
 * before building; changing them afterwards only affects the next build.
 */
package app.animation3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.renvivel.animator.AnimatorPattern;

public class ViewAnimatorBuilder implements AnimatorBuilder<ViewAnimatorBuilder> {

	/**
	 * Pixels moved by the translate patterns: with this default, createTranslateIn animates
	 * TranslationX from 255 down to 0 and createTranslateOut from 0 up to 255.
	 */
	public int distance = 255;
	public int offset;
	/**
	 * -1 means unset, and every animator then uses DEFAULT_DURATION: left at -1 gives 200 ms,
	 * while setDuration(500) gives 500 ms.
	 */
	public int duration = -1;
	public static final int DEFAULT_DURATION = 200;

	/**
	 * Attached to each set when it is built; the null checks let a set be built with no listener.
	 */
	public Animator.AnimatorListener listener;

	/**
	 * Holds the last set made by build() or an animateScale* call; it is null until one of them
	 * runs, so start(), cancel() and isRunning() all check for null.
	 */
	public AnimatorSet animatorSet;
	public AnimatorPattern pattern = AnimatorPattern.TRANSLATIONX;

	public View view;

	@Override
	public void clearListener() {
		// Only clears the field; a set that is already built keeps the listener it was given, and
		// only the next build leaves it out.
		this.listener = null;
	}

	@Override
	public void start() {
		// Does nothing if neither build() nor an animateScale* method has run yet.
		if (animatorSet != null) {
			animatorSet.start();
		}
	}

	@Override
	public ViewAnimatorBuilder setView(View view) {
		this.view = view;
		return this;
	}

	@Override
	public ViewAnimatorBuilder build() {
		// Stops a previous set that has started before the field is overwritten; without this it
		// would keep running with no reference left to cancel it. isStarted is also true while a
		// set waits out its start delay.
		if (animatorSet != null && animatorSet.isStarted())
			animatorSet.cancel();

		// ALPHE maps to a fade out and ALPHE1 to a fade in. A pattern with no case falls to
		// default, which leaves animatorSet holding the previous set, possibly one just cancelled.
		switch (pattern) {
		case TRANSLATIONX:
			animatorSet = createTranslateIn();
			break;
		case TRANSLATIONXOUT:
			animatorSet = createTranslateOut();
			break;
		case SCALE:
			animatorSet = createScaleFadeIn();
			break;
		case ALPHE:
			animatorSet = createFadeOut();
			break;
		case ALPHE1:
			animatorSet = createFadeIn();
			break;
		case SCALEMIDDLE:
			animatorSet = createScaleMiddle();
			break;
		case SCALERIGHTBOTTOM:
			animatorSet = createScaleRightBottom();
			break;
		case SCALERIGHTBOTTOMINVER:
			animatorSet = createScaleRightBottomInverse();
			break;
		case SCALEFROMTOPTOBOTTOM:
			animatorSet = createScaleFromTopToBottom();
			break;
		default:
			break;
		}

		return this;
	}
	
	public ViewAnimatorBuilder animateScaleTranslate(float scale_x_from,
			float scale_x_to, float scale_y_from, float scale_y_to, float x_to,
			float y_to, float px, float py) {
		
		// Replaces animatorSet directly, whatever the pattern; call start() afterwards rather than
		// build(), which would overwrite it.
		animatorSet = new AnimatorSet();

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
				scale_x_from, scale_x_to).setDuration(
				duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
				scale_y_from, scale_y_to).setDuration(
				duration == -1 ? DEFAULT_DURATION : duration);
		
		// ObjectAnimator capitalizes the first letter of a property name to find its setter, so
		// "TranslationX" resolves to setTranslationX. Translation always starts at 0, so a view
		// that is already offset jumps back first.
		ObjectAnimator translationXanim = ObjectAnimator
				.ofFloat(view, "TranslationX", 0, x_to).setDuration(
						duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator translationYanim  = ObjectAnimator
				.ofFloat(view, "TranslationY", 0, y_to).setDuration(
						duration == -1 ? DEFAULT_DURATION : duration);
		
		// The pivot is applied to the view now, at build time, not when the animation starts.
		view.setPivotX(px);
		view.setPivotY(py);

		if (listener != null) {
			animatorSet.addListener(listener);
		}	
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		// All four animators run together under the one accelerate-decelerate interpolator set on
		// the AnimatorSet.
		animatorSet.play(scaleX).with(scaleY).with(translationXanim).with(translationYanim);
		return this;
	}
	
	public ViewAnimatorBuilder animateScaleTranslateBack(float scale_x_from,
			float scale_x_to, float scale_y_from, float scale_y_to, float x_to,
			float y_to, float px, float py) {
		
		animatorSet = new AnimatorSet();

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
				scale_x_from, scale_x_to).setDuration(
				duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
				scale_y_from, scale_y_to).setDuration(
				duration == -1 ? DEFAULT_DURATION : duration);
		
		// Mirrors animateScaleTranslate by running translation from x_to and y_to back to 0; for
		// example, x_to 120 moves the view from 120 px back to its layout position.
		ObjectAnimator translationXanim = ObjectAnimator
				.ofFloat(view, "TranslationX", x_to, 0).setDuration(
						duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator translationYanim  = ObjectAnimator
				.ofFloat(view, "TranslationY", y_to, 0).setDuration(
						duration == -1 ? DEFAULT_DURATION : duration);
		
		view.setPivotX(px);
		view.setPivotY(py);

		if (listener != null) {
			animatorSet.addListener(listener);
		}		
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.play(scaleX).with(scaleY).with(translationXanim).with(translationYanim);
		return this;
	}
	

	public ViewAnimatorBuilder animateScale(float scale_x_from,
			float scale_x_to, float scale_y_from, float scale_y_to, float px, float py) {
		// Scale-only variant: with no translation, the view grows or shrinks around the pivot (px,
		// py) without moving.
		animatorSet = new AnimatorSet();

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
				scale_x_from, scale_x_to).setDuration(
				duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
				scale_y_from, scale_y_to).setDuration(
				duration == -1 ? DEFAULT_DURATION : duration);
		
		view.setPivotX(px);
		view.setPivotY(py);

		if (listener != null) {
			animatorSet.addListener(listener);
		}	
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.play(scaleX).with(scaleY);
		return this;
	}
			
	
	
	/**
	 * Cancel the animation and clear the listener
	 */

	public void cancel() {
		// The listener field is cleared after cancelling, so the next build does not reattach it.
		if (animatorSet != null) {
			animatorSet.cancel();
		}
		listener = null;
	}

	/**
	 * distance to move
	 * 
	 * @return int
	 */
	public int getDistance() {
		return distance;
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * @return AnimatorSet
	 * @category 动画效果 偏移
	 */

	public final AnimatorSet createTranslateIn() {
		AnimatorSet set = new AnimatorSet();

		// Starts offset by distance and slides to the layout position: with distance 255 the view
		// enters from 255 px to the right, and a negative distance makes it enter from the left.
		ObjectAnimator translationXanim = ObjectAnimator
				.ofFloat(view, "TranslationX", distance, 0).setDuration(
						duration == -1 ? DEFAULT_DURATION : duration);

		if (listener != null) {
			set.addListener(listener);
		}
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.play(translationXanim);
		return set;
	}

	public final AnimatorSet createTranslateOut() {
		AnimatorSet set = new AnimatorSet();

		ObjectAnimator translationXanim = ObjectAnimator
				.ofFloat(view, "TranslationX", 0, distance).setDuration(
						duration == -1 ? DEFAULT_DURATION : duration);

		if (listener != null) {
			set.addListener(listener);
		}
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.play(translationXanim);
		return set;
	}

	/**
	 * @return AnimatorSet
	 * @category 动画效果透明度由不透明到完全透明
	 */
	public final AnimatorSet createFadeOut() {
		AnimatorSet set = new AnimatorSet();

		// Goes from fully opaque to fully transparent; the view keeps its layout space but ends
		// invisible because alpha stays at 0.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		if (listener != null) {
			set.addListener(listener);
		}
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.play(alpha);

		return set;
	}

	public final AnimatorSet createFadeIn() {
		AnimatorSet set = new AnimatorSet();

		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);
		
		if (listener != null) {
			set.addListener(listener);
		}
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.play(alpha);

		return set;
	}

	/**
	 * 效果
	 * 
	 * @category 缩放+透明度动画
	 * @return AnimatorSet
	 */
	
	
	public final AnimatorSet createScaleFadeIn() {

		AnimatorSet set = new AnimatorSet();

		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		// Only X is scaled, and with pivot X at 0 the view widens from its left edge while fading
		// in; vertical scale and pivot Y are left as they are.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		view.setPivotX(0);
		if (listener != null) {
			set.addListener(listener);
		}
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.play(scaleX).with(alpha);

		return set;
	}

	public final AnimatorSet createScaleRightBottom() {

		AnimatorSet set = new AnimatorSet();

		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		// Uses the measured size, so the view must be measured before build(); before a measure
		// pass both are 0 and the scale anchors at the top-left. A 200x80 view gets pivot (200,
		// 80), its bottom-right corner.
		view.setPivotX((float) view.getMeasuredWidth());
		view.setPivotY((float) view.getMeasuredHeight());
		if (listener != null) {
			set.addListener(listener);
		}
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.play(scaleX).with(scaleY).with(alpha);

		return set;
	}

	public final AnimatorSet createScaleRightBottomInverse() {

		AnimatorSet set = new AnimatorSet();

		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		// No pivot is set, so the shrink uses whatever pivot the view has now, which may be one an
		// earlier pattern set on the same view.
		if (listener != null) {
			set.addListener(listener);
		}
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.play(scaleX).with(scaleY).with(alpha);

		return set;
	}

	public final AnimatorSet createScaleMiddle() {
		AnimatorSet set = new AnimatorSet();

		// Scales both axes from 0 to 1 while fading in, around the view's current pivot; no pivot
		// is set here, so it grows from the center only if nothing has moved the pivot.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		if (listener != null) {
			set.addListener(listener);
		}
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.play(scaleX).with(scaleY).with(alpha);

		return set;
	}

	public final AnimatorSet createScaleFromTopToBottom() {
		AnimatorSet set = new AnimatorSet();

		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0)
				.setDuration(duration == -1 ? DEFAULT_DURATION : duration);

		// Puts the pivot at bottom center and is skipped when view is null: width 300 and height
		// 100 give (150, 100), so the view shrinks toward its bottom edge as it fades.
		if (view != null) {
			view.setPivotX(view.getMeasuredWidth() / 2.0F);
			view.setPivotY((float) view.getMeasuredHeight());
		}

		if (listener != null) {
			set.addListener(listener);
		}
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.play(scaleX).with(scaleY).with(alpha);

		return set;
	}

	public boolean isRunning() {
		// Reports only on the last built set, and is false before anything is built.
		if (animatorSet != null) {
			return animatorSet.isRunning();
		}
		return false;
	}

	/**
	 * Read only when a set is built, so call this before build() or an animateScale* call.
	 */
	public ViewAnimatorBuilder setListener(Animator.AnimatorListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public ViewAnimatorBuilder setPattern(AnimatorPattern pattern) {
		this.pattern = pattern;
		return this;
	}

	/**
	 * Stored as given and used from the next build; passing -1 restores DEFAULT_DURATION.
	 */
	public ViewAnimatorBuilder setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	/**
	 * Takes effect the next time a translate pattern is built.
	 */
	public ViewAnimatorBuilder setDistance(int distance) {
		this.distance = distance;
		return this;
	}

	public ViewAnimatorBuilder setOffset(int offset) {
		this.offset = offset;
		return this;
	}
}

/*
 * Chained animation builder contract: choose a pattern and target View, build the animation, then
 * start it or drop its listener.
 */
package app.animation3;

import android.view.View;

import com.renvivel.animator.AnimatorPattern;

public interface AnimatorBuilder<T> {
	
	//清除动画的listener
	public void clearListener();
	
	//开始视图动画
	public void start();
	
	//设置动画应用于哪个 View
	public ViewAnimatorBuilder setView(View view);
	
	//根据动画效果创建动画
	public T build();

	
	//设置动画效果
	public T setPattern(AnimatorPattern pattern);
}

package com.rallerel.imgo.nightmode.view;

import android.view.View;

/**
 * 标识接口，此接口对应的点击事件不会受ThrottledClickListener影响
 */
public interface UnthrottledClickListener extends View.OnClickListener {

}

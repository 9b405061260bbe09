/*
 * A FrameLayout that lets a listener veto layout after a resize. Each real size change is passed
 * to the listener, and its answer decides whether onLayout lays out children from then on. That
 * decision holds until the next reported change.
 */
package com.cyvenor.live.liveplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvenor.live.tools.common.AppInfoManager;

/**
 * 尺寸变化被监听器接管后不再重新布局的FrameLayout
 */
public class UnresizeFrameLayout extends FrameLayout {

    private boolean mSizeChange = false;
    private OnSizeChangedListener mOnSizeChangedListener = null;
    private int mOldW = 0;
    private int mOldH = 0;

    public UnresizeFrameLayout(Context context) {
        super(context);
    }

    public UnresizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        mOnSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Sizes involving zero, such as the first layout from 0x0, are not reported, and with no
        // listener set the previous decision stays in force.
        if (w != 0 && h != 0 && oldw != 0 && oldh != 0) {
            if (mOnSizeChangedListener != null) {
                mSizeChange = mOnSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
                if (mSizeChange) {
                    mOldW = oldw;
                    mOldH = oldh;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // While skipped, children keep their previous positions; exceptions from layout are
        // logged, and Errors call AppInfoManager's gc instead of propagating.
        if (!mSizeChange) {
            try {
                super.onLayout(changed, left, top, right, bottom);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                AppInfoManager.getInstance().gc();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Callback invoked when the size of this view has changed; returning true skips further layout.
     */
    public interface OnSizeChangedListener {
        public boolean onSizeChanged(int w, int h, int oldw, int oldh);
    }

}

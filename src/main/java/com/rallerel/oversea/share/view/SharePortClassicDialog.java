/*
 * Shows the share channels in a four-column grid inside a portrait panel that the user can drag
 * down by its top bar to close. onCreateView builds the list and wires the touch handling. The
 * touch listener moves animContent with the finger. On release or fling it either calls
 * hideFragmentAndFinish, which slides and fades the panel away before telling the inherited
 * listener to dismiss, or calls returnToOriginPlace, which animates the panel back. originTop is
 * written on each press and read when snapping back.
 */
package com.rallerel.oversea.share.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.share.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.share.ShareChannel;
import app.util7.ScreenUtil;

/**
 * 分享 - 竖屏全屏分享弹框
 */
public class SharePortClassicDialog extends BaseShareDialog {

    public View topBar;
    public View animContent;
    public int originTop;

    /**
     * A fling counts as a dismissal only above this downward speed, in the pixels per second that
     * GestureDetector reports. Any fling at or below it, including every upward one, snaps the
     * panel back.
     */
    public static final int flingThreshold = 5;
    /**
     * This is 100dp converted to pixels once, when the class loads; a release farther down than
     * this dismisses the panel.
     */
    public static final int dismissDistance = ScreenUtil.toPixelsFromDp(AppContext.getContext(),100);

    @WithTryCatchRuntime
    private void showTopBarAnim() {
        // Fades the top bar in from fully transparent over 300 ms each time the view is created.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(topBar, "alpha", 0, 1);
        alphaAnimator.setDuration(300);
        alphaAnimator.start();
    }

    @WithTryCatchRuntime
    public void close() {
        if (listener != null) {
            listener.dismiss();
        }
    }

    @WithTryCatchRuntime
    public void hideFragmentAndFinish() {
        // Without the panel there is nothing to animate, so the dismissal happens at once.
        if(animContent == null){
            if(listener != null){
                listener.dismiss();
            }
            return;
        }
        //计算滑出屏幕所需的距离
        int height = ScreenUtil.getScreenHeight(AppContext.getContext()) - animContent.getTop();
        AnimatorSet set = new AnimatorSet();
        // The panel's top edge moves down by the rest of the screen height; e.g. on a 2000 px
        // screen with the top at 600 px, translationY goes to 1400 px.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(animContent, "translationY", height);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(animContent, "alpha", 1, 0);
        // Dismissal waits for the end of the 200 ms slide and fade, so the panel has left view
        // before the listener is told.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(listener != null){
                    listener.dismiss();
                }
            }
        });
        set.setDuration(200).playTogether(transAnim, alphaAnim);
        set.start();
    }

    @Nullable
    @WithTryCatchRuntime
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_classic_port, null);
        animContent = view.findViewById(R.id.anim_content);
        topBar = view.findViewById(R.id.top_bar);
        RecyclerView rvList = view.findViewById(R.id.rvList);
        // Tapping the place_holder view dismisses immediately, with no slide-out animation.
        view.findViewById(R.id.place_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // The list is emptied before buildShareItems, so each view creation starts from an empty
        // list.
        shareItems.clear();
        buildShareItems();
        adapter = new ClassicItemAdapter(getActivity(), shareItems);
        adapter.setUseWhiteText(true);
        adapter.setClickListener(new ShareItemAdapter.ShareItemClickListener() {
            @Override
            public void onItemClick(ShareChannel channel) {
                handleItemClick(channel);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        // Only the first item decoration, if there is one, is removed before the grid is attached.
        if(rvList.getItemDecorationCount() > 0) {
            rvList.removeItemDecorationAt(0);
        }
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        // handleTouchListener needs topBar and animContent, which are looked up above, so it must
        // run after them.
        showTopBarAnim();
        handleTouchListener();
        return view;
    }


    @WithTryCatchRuntime
    private void handleTouchListener() {
        if(topBar == null) return;
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                // onFling only fires for flings past the system's minimum fling velocity, so in
                // practice nearly any downward fling dismisses the panel.
                if(velocityY > flingThreshold){//向下滑动的速度大于阈值，立即消失
                    hideFragmentAndFinish();
                }else{//否则恢复原位
                    returnToOriginPlace();
                }
                return true;
            }
        });
        topBar.setOnTouchListener(new View.OnTouchListener() {
            public float startY;
            @WithTryCatchRuntime
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(animContent == null) return true;
                // When the detector handles a fling, returning here skips the distance check
                // below, so the panel is not judged a second time. SimpleOnGestureListener's
                // onDown returns false, so ACTION_DOWN still reaches the switch and records the
                // start point.
                if(detector.onTouchEvent(event)) {
                    return true;
                }
                int eventAction = event.getAction();
                float rawY = event.getRawY();
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN://按下的时候获取最初的top
                        originTop = animContent.getTop();
                        startY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE://移动过程中跟随手指向下平移
                        float moveY = rawY - startY; //距原点滑过的距离
                        // Upward drags are clamped to zero, so the panel never rises above its
                        // start; e.g. a finger moved 40 px up leaves translationY at 0.
                        if(moveY < 0) moveY = 0;
                        animContent.setTranslationY(moveY);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Cancel is treated like a release. Example: if 100dp is 300 px, a release
                        // 350 px below the press point slides the panel out, while one at 250 px
                        // snaps it back.
                        float moveHeight = rawY - startY; //距原点滑过的距离
                        if (moveHeight > dismissDistance) {//如果大于一定的距离，整个界面就要向下滑出屏幕
                            hideFragmentAndFinish();
                        } else {
                            returnToOriginPlace();
                        }
                        break;
                    default:
                        return detector.onTouchEvent(event);
                }
                return true;
            }
        });
    }

    @WithTryCatchRuntime
    private void returnToOriginPlace() {
        if(animContent == null) return;

        // translationY does not change getTop, so originTop minus top is normally 0 and the panel
        // returns to its laid-out position; e.g. originTop 600 and top 600 animate translationY to
        // 0 over 250 ms.
        int top = animContent.getTop();

        //恢复到原始位置的动画
        int distanceToTop = originTop - top;
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(animContent, "translationY", distanceToTop);
        transAnim.setDuration(250).start();
    }

}

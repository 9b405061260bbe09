/*
 * Fills the whole view with one of three solid colours picked by a frame counter that a background
 * timer advances. startAnimation must run for the counter to move, while onDraw only reads it, so
 * the colour shown changes when the view is next drawn.
 */
package com.cyvenor.dynamicview.anim.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.rallerel.imgo.nightmode.view.SkinnableView;

import java.util.Timer;
import java.util.TimerTask;

public class CustomAnimationView extends SkinnableView {

    public int frame = 0;

    public CustomAnimationView(Context context) {
        super(context);
    }

    public void startAnimation() {
        Timer timerUpdateAnimation = new Timer();
        timerUpdateAnimation.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread every 100 ms, starting immediately. For example, frame
                // 2 increments to 3 and wraps to 0, so the counter cycles 0, 1, 2.
                frame++;
                if (frame >= 3) {
                    frame = 0;
                }
            }
        }, 0, 100);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (frame) {
            case 0:
                canvas.drawColor(Color.RED);
                break;

            case 1:
                canvas.drawColor(Color.GREEN);
                break;

            case 2:
                canvas.drawColor(Color.BLUE);
                break;

            default:
                break;
        }
    }
}

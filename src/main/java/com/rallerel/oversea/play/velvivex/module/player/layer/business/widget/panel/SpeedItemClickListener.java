/*
 * Handles a click on one speed row using values captured when the row was bound. onClick runs
 * onClickBody through the try-catch aspect. Over-limit rows show the maximum speed toast, paid
 * rows for non-VIP users show the pay dialog with the row's tips, and any other row goes to the
 * listener, is reported and is then selected through checkSpeed.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.view.View;

import aopreflect.JoinPointFactory;
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

class SpeedItemClickListener implements View.OnClickListener {
    /**
     * Describes onClick for its join points; built once from the static block.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;
    public final SpeedItemAdapter adapter;
    /**
     * Parsed row value, or -1 when the value could not be parsed.
     */
    public final float speed;
    /**
     * Whether speed was above the data's maximum when the row was bound.
     */
    public final boolean overMax;
    public final SpeedItem item;
    public final int itemPosition;

    static {
        initJoinPoints();
    }

    public SpeedItemClickListener(SpeedItemAdapter adapter, float speed, boolean overMax, SpeedItem item, int itemPosition) {
        this.adapter = adapter;
        this.speed = speed;
        this.overMax = overMax;
        this.item = item;
        this.itemPosition = itemPosition;
    }

    public static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("NBSpeedItemView.java", SpeedItemClickListener.class);
        onClickJoinPoint = joinPointFactory.makeStaticPart("method-execution",
                joinPointFactory.makeMethodSignature("1", "onClick",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.SpeedItemClickListener",
                "android.view.View", "v", "", "void"), 127);
    }

    public static final void onClickBody(SpeedItemClickListener clickListener, View v, JoinPoint joinPoint) throws Throwable {
        // Rows whose value failed to parse do nothing on click.
        if (clickListener.speed == -1f) {
            return;
        }
        // The limit is checked first, so an over-limit paid row shows the toast rather than the
        // pay dialog.
        if (clickListener.overMax) {
            if (NBSpeedItemView.listenerOf(clickListener.adapter.view) != null) {
                NBSpeedItemView.listenerOf(clickListener.adapter.view).showMaxSpeedToast(clickListener.adapter.speedPlayData.getMaxSpeed());
            }
        } else if (clickListener.item.getNeedPay() != null && clickListener.item.getNeedPay() == 1 && !SessionManager.isVipUser()) {
            if (NBSpeedItemView.listenerOf(clickListener.adapter.view) != null) {
                NBSpeedItemView.listenerOf(clickListener.adapter.view).showPaySpeedDialog(clickListener.item.getTips());
            }
        } else {
            if (NBSpeedItemView.listenerOf(clickListener.adapter.view) != null) {
                // Appending "" turns a null name into the text null; the speed goes out as text
                // such as 1.5.
                NBSpeedItemView.listenerOf(clickListener.adapter.view).clickSpeedItemView(clickListener.speed, clickListener.item.getName() + "");
                // Reported before checkSpeed so the report's refds still names the previously
                // selected row.
                NBSpeedItemView.callReportSpeedClick(clickListener.adapter.view, clickListener.speed + "");
            }
            // Runs even without a listener, so the row selection still moves.
            NBSpeedItemView.callCheckSpeed(clickListener.adapter.view, clickListener.speed, clickListener.itemPosition);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        // The body runs in onClickBody through the try-catch aspect
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickJoinPoint, this, this, v);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // Argument order is listener, view, join point.
            aspect.excuteWithTryCatch(new SpeedItemClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Binds each speed row of the panel: its name, a VIP badge, its selected state and a text color
 * chosen from the row's limit and pay status, plus a click listener built at each bind. setUI
 * packs its arguments into a join point and runs setUiAroundBody through the try-catch aspect. The
 * adapter reads the owning NBSpeedItemView's selectedIndex and portrait flag through that view's
 * static accessors and compares each row with the SpeedPlayData's maximum speed.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import aopreflect.JoinPointFactory;
import aopruntime.ArgConverter;
import barrage.SpeedPlayData;
import res.R;
import app.util7.ColorUtils2;
import app.util7.ParseUtils;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.lansaza.external.data.response.CornerLabelStyle;
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;

import org.aspectj.lang.JoinPoint;

import java.util.List;

class SpeedItemAdapter extends CommonAdapter<SpeedItem> {
    /**
     * Describes setUI for its join points; built once by initJoinPoints from the static block.
     */
    public static JoinPoint.StaticPart setUiJoinPoint;
    public final NBSpeedItemView view;
    /**
     * The data the adapter was built with; its maximum speed decides which rows are greyed out.
     */
    public final SpeedPlayData speedPlayData;

    static {
        initJoinPoints();
    }

    public SpeedItemAdapter(NBSpeedItemView view, List list, SpeedPlayData speedPlayData) {
        super(list);
        this.view = view;
        this.speedPlayData = speedPlayData;
    }

    private static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("NBSpeedItemView.java", SpeedItemAdapter.class);
        setUiJoinPoint = joinPointFactory.makeStaticPart("method-execution",
                joinPointFactory.makeMethodSignature("1", "setUI",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.SpeedItemAdapter",
                "com.rallerel.imgo.widget.CommonViewHolder:int:com.rallerel.oversea.lansaza.external.data.response.SpeedItem:java.util.List",
                "holder:itemPosition:entity:payLoads", "", "void"), 96);
    }

    public static final void setUiAroundBody(SpeedItemAdapter adapter, ViewHelper holder, int itemPosition, SpeedItem entity, List payLoads,
            JoinPoint joinPoint) {
        // A null row keeps whatever it showed at its last bind, with no new text or listener.
        if (entity == null) {
            return;
        }

        CornerLabelStyle cornerLabelStyle = entity.getCornerLabelStyle();
        // Fallback gold used when the row has no corner label style or its color is empty; only
        // selected paid rows show it.
        String color = "#DBB361";
        if (cornerLabelStyle != null) {
            color = entity.getCornerLabelStyle().getColor();
        }
        if (TextUtils.isEmpty(color)) {
            color = "#DBB361";
        }
        TextView tvSpeed = (TextView) holder.findView(R.id.tvSpeed);
        ImageView ivVip = (ImageView) holder.findView(R.id.ivVip);
        // The VIP badge shows only when needPay is exactly 1; null or any other value hides it.
        ivVip.setVisibility(((entity.getNeedPay() == null || entity.getNeedPay() != 1)) ? View.GONE : View.VISIBLE);
        tvSpeed.setText(entity.getName());
        tvSpeed.setSelected(NBSpeedItemView.selectedIndexOf(adapter.view) == itemPosition);
        // An unparseable value becomes -1, which is never above a positive maximum and which the
        // click listener ignores.
        float speed = ParseUtils.parseFloatOrDefault(entity.getValue(), -1f);
        // Rows faster than getMaxSpeed are greyed out. In the click listener they show the
        // maximum toast instead of applying.
        boolean overMax = speed > adapter.speedPlayData.getMaxSpeed();
        if (overMax) {
            tvSpeed.setTextColor(adapter.view.getResources().getColor(R.color.color_FFFFFF_40));
        } else {
            if (tvSpeed.isSelected()) {
                // Selected free rows take the standard highlight; selected paid rows take the
                // label color, falling back to the highlight if it fails to parse, so a selected
                // paid row with no style shows #DBB361.
                tvSpeed.setTextColor((entity.getNeedPay() == null || entity.getNeedPay() != 1) ? adapter.view.getResources().getColor(R.color.color_v60_mgtv) : ColorUtils2.parseColorOrDefault(color, adapter.view.getResources().getColor(R.color.color_v60_mgtv)));
            } else {
                tvSpeed.setTextColor(adapter.view.getResources().getColor(R.color.color_FFFFFF));
            }
        }
        // Speed, overMax and position are fixed at bind time, so a changed maximum speed needs a
        // rebind before clicks follow it; text and badge share this one listener.
        SpeedItemClickListener onClickListener = new SpeedItemClickListener(adapter, speed, overMax, entity, itemPosition);
        tvSpeed.setOnClickListener(onClickListener);
        ivVip.setOnClickListener(onClickListener);
    }

    @Override
    public int obtainLayoutResourceID(int itemType) {
        // itemType is ignored; the row layout follows the panel's portrait flag.
        return NBSpeedItemView.isPortrait(view) ? R.layout.nb_layout_player_speed_play_portrait_item : R.layout.nb_layout_player_speed_play_item;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(ViewHelper holder, int itemPosition, SpeedItem entity, @NonNull List<Object> payLoads) {
        // The body runs in setUiAroundBody through the try-catch aspect
        try {
            // itemPosition is boxed because the join point and the argument array hold objects;
            // the array order is adapter, holder, position, entity, payloads, join point.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(setUiJoinPoint, this, this,
                    new Object[]{holder, ArgConverter.intObject(itemPosition), entity, payLoads});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, holder, ArgConverter.intObject(itemPosition), entity, payLoads, joinPoint};
            aspect.excuteWithTryCatch(new SpeedItemUiCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

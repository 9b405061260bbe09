/*
 * Shows the selectable danmaku text colors as a grid of two-tone circles, each with an optional
 * price tag, and turns a tap into a change of the shared color selection. Each bind reads the
 * current selection from the ColorManager singleton to decide whether the circle gets a stroke. A
 * tap on the selected color clears it, and a tap on another color selects it only if
 * ColorManager.checkColor allows it. Each selection change first updates the credit cost in
 * SettingsManager, then changes ColorManager, then notifies the ColorClickListener. A tap on a
 * color that is not allowed opens one BarrageIdentityAlertDialog instead.
 */
package com.rallerel.player.barrage.ui.grid;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.imgo.device.DeviceBrand;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.barrage.entity.TextColor;
import com.rallerel.player.barrage.layer.BarrageLayer;
import com.rallerel.player.barrage.layer.BarrageStatParams;
import com.rallerel.player.barrage.manager.ColorManager;
import com.rallerel.player.barrage.manager.SettingsManager;
import com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog;
import com.rallerel.player.barrage.ui.ColorfulCircleView;
import com.renvivel.viewgroup.dynamicview.CommonRecyclerAdapter;
import com.renvivel.viewgroup.dynamicview.CommonRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * description ： 弹幕颜色 适配器
 * <p>
 */
public class BarrageColorAdapter extends CommonRecyclerAdapter<TextColor> {

    /**
     * Takes no arguments: it is called only after ColorManager has been updated, so a listener
     * reads the new selection from ColorManager.
     */
    public interface ColorClickListener {
        void onClick();
    }

    Context context;
    ColorClickListener colorClickListener;
    BarrageStatParams statReporter;

    /**
     * If either argument is null, the fields stay null and only the superclass gets the list; with
     * statReporter null, taps send no statistics.
     */
    public BarrageColorAdapter(List<TextColor> list, Context context, BarrageLayer barrageLayer) {
        super(list, context);
        if (context == null || barrageLayer == null) {
            return;
        }
        this.context = context;
        this.statReporter = barrageLayer.getIdCache();
    }

    @Override
    public int obtainLayoutResourceID(int i) {
        return R.layout.player_input_barrage_color_item;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(CommonRecyclerViewHolder holder, int position, final TextColor color) {
        if (color == null) {
            return;
        }
        final ColorfulCircleView circleView = holder.getView(R.id.ccv_input_barrage_color_view);
        circleView.setColor(ColorManager.getColorString(color.color_left), ColorManager.getColorString(color.color_right));
        // The stroke marks the item whose id equals ColorManager's selected id, and it is set in
        // both branches because the holder's view may be reused from another item.
        if(color.id==ColorManager.getInstance().getSelectedColorId()) {
            circleView.setDrawStoke(true);
        } else {
            circleView.setDrawStoke(false);
        }

        final TextView tvPrice = holder.getView(R.id.tv_input_barrage_color_price_flag);
        // When DeviceBrand reports a special brand and the model check passes, the price tag's
        // right margin is set to 4 dp before its content is filled.
        if (DeviceBrand.isSpecialBrand() && "".equals(Build.MODEL)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvPrice.getLayoutParams();
            lp.rightMargin = ScreenUtil.dip2px(context, 4.0f);
            tvPrice.setLayoutParams(lp);
        }
        // price_type 1 shows the credits string formatted with price_amount; 2 shows "VIP" when
        // price_amount is at most 1 and the bare number otherwise (amount 3 shows "3"); any other
        // type hides the tag so a reused view keeps no stale tag.
        switch (color.price_type) {
            case 1:
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(String.format(context.getString(R.string.barrage_superscript_credits), color.price_amount));
                tvPrice.setBackgroundResource(R.drawable.shape_rectangle_c_ff5f00_r_10);
                break;
            case 2:
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(color.price_amount <= 1 ? "VIP" : (color.price_amount + ""));
                tvPrice.setBackgroundResource(R.drawable.shape_rectangle_c_e3b967_r_10);
                break;
            default:
                tvPrice.setVisibility(View.GONE);
                break;
        }

        // Only this item's circle stroke changes here; other rows show the new selection only when
        // they are bound again.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹幕颜色点击
                if(color.id== ColorManager.getInstance().getSelectedColorId()){
                    //如果在当前选中的颜色基础上又点击了，那就取消选中
                    circleView.setDrawStoke(false);
                    // The cost is updated before setSelectedColor runs, so getCurColorCredits is
                    // read from ColorManager's state before the change.
                    SettingsManager.getInstance().updateCostCredits(0, ColorManager.getInstance().getCurColorCredits());
                    ColorManager.getInstance().setSelectedColor(null);
                    if(colorClickListener!=null){
                        colorClickListener.onClick();
                    }
                }else {
                    // Selecting another color replaces the previous one; as with deselection,
                    // credits are updated before the selection is stored.
                    if (ColorManager.getInstance().checkColor(color)) {
                        circleView.setDrawStoke(true);
                        //有权限使用当前弹幕颜色
                        SettingsManager.getInstance().updateCostCredits(ColorManager.getInstance().getClickedColorCredits(color), ColorManager.getInstance().getCurColorCredits());
                        ColorManager.getInstance().setSelectedColor(color);
                        if(colorClickListener!=null){
                            colorClickListener.onClick();
                        }
                    } else {
                        //这里是没有弹幕颜色权限
                        AppCompatActivity activity = DeviceUtil.getAppCompatActivity(context);
                        // Returning here also skips the statistics report at the end of the click.
                        if (activity == null) {
                            return;
                        }
                        // The dialog type follows the price: price_type 1 gives 1, price_type 2
                        // gives 2 when price_amount is at most 1 and 3 otherwise, and anything
                        // else leaves 0.
                        int type = 0;
                        if (color.price_type == 1) {
                            //积分颜色
                            type = 1;
                        } else if (color.price_type == 2) {
                            //vip颜色
                            type = color.price_amount <= 1 ? 2 : 3;
                        }
                        BarrageIdentityAlertDialog dialog = (BarrageIdentityAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog");
                        // A dialog already registered under this tag means one is showing, so no
                        // second one is opened and no report is sent.
                        if (dialog != null) {
                            return;
                        }
                        dialog = new BarrageIdentityAlertDialog();
                        // This adapter passes source 2, where the role adapter passes 3.
                        dialog.setTypeAndSource(type, 2);
                        if (!activity.isFinishing() && !dialog.isAdded()) {
                            dialog.show(activity.getSupportFragmentManager(), "com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog");
                        }
                    }
                }
                // The report runs after the selected, deselected and permission-dialog paths, but
                // not after the early returns above.
                if (statReporter != null) {
                    statReporter.report(55, "styleid=" + color.id);
                }
            }
        });
    }

    public void setColorClickListener(ColorClickListener colorClickListener) {
        this.colorClickListener = colorClickListener;
    }
}

/*
 * Bottom-sheet style dialog that lists periods and reports the one tapped. The constructor stores
 * the list, the selected period id and the listener. It then runs init, whose closure goes through
 * LibTryCatchRuntimeAspect to bindViews, which sets the layout, wires the clicks and attaches a
 * PeriodAdapter. The adapter highlights the row whose periodId equals selectedPeriodId. onStart
 * plays the enter animations, and dismiss plays the exit animations and closes the window only
 * when the fade-out ends.
 */
package com.cyvenor.ui.fantuan.grade;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltenix.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.entity.PeriodListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * 周期列表
 */

public class PeriodDialog extends Dialog {
    // ListView
    private ListView listView;
    /**
     * fadeView is the background that dismisses the dialog on tap; panelView is the list panel;
     * both are animated in and out together.
     */
    private View fadeView, panelView;

    // 周期列表数据
    List<PeriodListEntity.ItemBean> periods;
    /**
     * Holds the currently highlighted period; the adapter compares each row's periodId with it
     * when it builds the row.
     */
    int selectedPeriodId;
    Context context;
    /**
     * Built over the same periods list reference, so the rows reflect that list's contents.
     */
    ArrayAdapter<PeriodListEntity.ItemBean> adapter;
    // 选中回调
    FantuanMembersFragment.OnPeriodSelectedListener listener;

    /**
     * baseId is the period highlighted when the dialog first opens; listener may be null, and taps
     * then only update the highlight and close the dialog.
     */
    public PeriodDialog(Context context, List<PeriodListEntity.ItemBean> list, int baseId, FantuanMembersFragment.OnPeriodSelectedListener listener) {
        super(context, R.style.MGTransparentDialog);
        this.periods = list;
        this.context = context;
        this.listener = listener;
        this.selectedPeriodId = baseId;

        // Runs after all fields are set, because bindViews reads context, periods and listener
        // while it builds the adapter.
        init();
    }

    @WithTryCatchRuntime
    private void init() {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            // The aspect receives the closure, and PeriodDialogShowClosure calls bindViews with
            // this dialog and the join point.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PeriodDialogShowClosure(new Object[]{this, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void bindViews(PeriodDialog object, JoinPoint joinPoint) {
        // setContentView must come first, or the findViewById calls below return null.
        object.setContentView(com.rallerel.imgo.activity.R.layout.layout_fantuan_period_list);

        object.listView = (ListView) object.findViewById(com.rallerel.imgo.activity.R.id.ivPeriodList);
        object.panelView = object.findViewById(com.rallerel.imgo.activity.R.id.lListLayout);
        // This id comes from the player module's R, so the layout must include that module's
        // background view.
        object.fadeView = object.findViewById(com.rallerel.player.R.id.vEmptyBackground);
        // 点击背景关闭,响应周期界面外的事件
        object.fadeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                object.dismiss();
            }
        });
        // 拦截内部事件
        ((RelativeLayout) object.findViewById(com.rallerel.imgo.activity.R.id.lTitle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // 点击返回,关闭界面
        object.findViewById(com.rallerel.imgo.activity.R.id.lBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                object.dismiss();
            }
        });
        // A non-static inner adapter, created through this dialog, so it can read periods,
        // selectedPeriodId and context.
        object.adapter = object.new PeriodAdapter(object.context, com.rallerel.imgo.activity.R.layout.item_fantuan_period);
        object.listView.setAdapter(object.adapter);
        // 响应周期选中事件
        object.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Colours the tapped row at once; the adapter refresh below then redraws all rows
                // from the new selectedPeriodId.
                LinearLayout container = (LinearLayout) view;

                if (container != null) {
                    TextView v = (TextView) container.findViewById(com.rallerel.imgo.activity.R.id.ivPeriod);
                    v.setTextColor(object.context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                }

                // Guards against a null list or a stale position; the dialog still closes below in
                // either case.
                if (object.periods != null && position < object.periods.size()) {
                    PeriodListEntity.ItemBean item = object.periods.get(position);
                    object.selectedPeriodId = item.periodId;
                    // Causes getView to run again, so only the row with the new periodId keeps the
                    // highlight colour.
                    object.adapter.notifyDataSetChanged();
                    if (object.listener != null) {
                        object.listener.onSelected(item);
                    }
                }

                // Runs on every tap, so picking a period always closes the dialog through the
                // animated dismiss.
                object.dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both views are made visible again because dismiss leaves them INVISIBLE, so a dialog
        // shown a second time would otherwise stay hidden.
        fadeView.setVisibility(View.VISIBLE);
        panelView.setVisibility(View.VISIBLE);
        fadeView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        panelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
    }

    @Override
    public void dismiss() {
        // Only the fade-out carries a listener; the panel's slide-out runs in parallel and is
        // assumed to end no later than the fade.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismiss
                panelView.setVisibility(View.INVISIBLE);
                fadeView.setVisibility(View.INVISIBLE);
                // Calls Dialog.dismiss directly to close the window; calling this.dismiss here
                // would start the animation again.
                PeriodDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeView.startAnimation(animation);

        panelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_down));
    }

    // Throws the given throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds each row from a fresh layout using the shared periods list and the dialog's
     * selectedPeriodId.
     */
    private class PeriodAdapter extends ArrayAdapter<PeriodListEntity.ItemBean> {
        private int layoutId;

        public PeriodAdapter(Context context, int id) {
            // Passes the dialog's periods list to ArrayAdapter, which takes its item count from
            // that list.
            super(context, id, periods);
            this.layoutId = id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 获取当前项的item实例
            PeriodListEntity.ItemBean item = periods.get(position);
            // Inflates a new row on every call and ignores convertView, so rows not selected
            // always start with the layout's default colour and never keep an old highlight.
            LinearLayout container = (LinearLayout) LayoutInflater.from(context).inflate(layoutId, null);
            TextView v = (TextView) container.findViewById(com.rallerel.imgo.activity.R.id.ivPeriod);
            // Only the matching row is recoloured; with duplicate periodId values, every matching
            // row would be highlighted.
            if (item.periodId == selectedPeriodId) {
                v.setTextColor(context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
            }
            v.setText(item.text);

            // 得到这个View后需要返回去，对ListView显示内容进行更新
            return container;
        }
    }

    static {
        // Sets ajc$tjp_0 when the class loads, before any constructor calls init.
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("PeriodDialog.java", PeriodDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "init", "com.cyvenor.ui.fantuan.grade.PeriodDialog", "", "", "", "void"), 51);
    }

    /**
     * Has no initializer, so the value set by the static block above stays in place.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
}

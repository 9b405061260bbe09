/*
 * Shows a dialog that lists template tabs in a bottom panel, tinted by an optional theme, and
 * animates the panel and mask in and out. The constructor stores its inputs before building the
 * views, because initView reads both. Row taps go to TemplateClickListener, mask taps go to
 * DismissClickListener, and row spacing comes from TemplateSpacingDecoration, which reads
 * templates. One PickerListener, which those helpers also read through the public field, hears
 * shown, selected and dismissed events.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.offline.R2;
import app.res.ResourceIds;
import app.util7.ColorUtils2;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.play.velvivex.module.widget.UtilKt;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

/**
 * 二创模版选择弹窗
 */
public class NBDeriveClipPickerView extends Dialog {

    public Context context;
    public LayoutInflater inflater;
    public View maskView; // 遮罩层
    public MGRecyclerView recyclerView; // 模板列表
    public RelativeLayout bottomLayout; // 底部布局
    /**
     * May be null, so every callback site checks it first.
     */
    public PickerListener listener; // 事件监听
    /**
     * The same list is handed to the adapter, so the spacing decoration's size check lines up with
     * the rows shown.
     */
    public List<PlayInfoData.Template.Module.Medias.Tab> templates;
    /**
     * May be null; the default colors are then used for the text and the bottom panel.
     */
    public PlayInfoData.Template.Theme template;

    public NBDeriveClipPickerView(@NonNull Context context, @NonNull List<PlayInfoData.Template.Module.Medias.Tab> templates,
                                  PlayInfoData.Template.Theme template) {
        super(context, ResourceIds.StyleIds.MGTransparentDialog);
        Window window = getWindow();
        if (null != window) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Must come before initView, because findViewById looks up the views in this layout.
        setContentView(R2.LayoutIds.dialog_definition_select);
        setCancelable(true);
        // Back presses and outside touches cancel the dialog, and Dialog.cancel ends in dismiss,
        // so they also take the animated path below.
        setCanceledOnTouchOutside(true);

        this.templates = templates;
        this.template = template;
        // Runs last because it reads templates and template, set just above.
        initView();
    }

    /**
     * 设置视图相关
     */
    @WithTryCatchRuntime
    private void initView() {
        maskView = findViewById(R2.ViewIds.vEmptyBackground);
        maskView.setBackgroundColor(getContext().getResources().getColor(ResourceIds.ColorIds.transparent));
        recyclerView = findViewById(R2.ViewIds.rvList);
        recyclerView.addItemDecoration(new TemplateSpacingDecoration(this));

        // 点击遮罩层关闭弹窗
        maskView.setOnClickListener(new DismissClickListener(this));

        bottomLayout = findViewById(R2.ViewIds.rlBottom);
        // The panel is only recolored when the theme color passes the check; otherwise the
        // layout's own background stays, with color_131313 as the parse fallback.
        if (template != null && ColorUtils2.isColorString(template.getBgColor())) {
            int defaultColor = getContext().getResources().getColor(ResourceIds.ColorIds.color_131313);
            int currentColor = ColorUtils2.parseColorOrDefault(template.getBgColor(), defaultColor);
            bottomLayout.setBackgroundColor(currentColor);
        }

        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(context));
        // Every row uses the same layout, whatever its position.
        recyclerView.setAdapter(new CommonAdapter<PlayInfoData.Template.Module.Medias.Tab>(templates, inflater) {
            @Override
            public int obtainLayoutResourceID(int position) {
                return ResourceIds.LayoutIds.item_derive_clip_template;
            }

            @WithTryCatchRuntime
            @Override
            public void setUI(ViewHelper holder, final int itemPosition, final PlayInfoData.Template.Module.Medias.Tab data, @NonNull List<Object> payLoads) {
                View convertView = holder.findView(ResourceIds.ViewIds.rootLayout);
                TextView name = (TextView) holder.findView(ResourceIds.ViewIds.deriveClipName);
                // With a usable theme color, the selected row gets full alpha (1f) and the others
                // 0.4f, with white passed as the fallback.
                if (template != null && ColorUtils2.isColorString(template.getDefFontColor())) {
                    if (data.getSelected()) {
                        name.setTextColor(UtilKt.getColorWithAlpha(template.getDefFontColor(), 1f, ResourceIds.ColorIds.color_FFFFFF));
                    } else {
                        name.setTextColor(UtilKt.getColorWithAlpha(template.getDefFontColor(), 0.4f, ResourceIds.ColorIds.color_FFFFFF));
                    }
                } else {
                    // Without a theme color, this state list picks its color from the selected
                    // state set on the row just below.
                    name.setTextColor(context.getResources().getColorStateList(ResourceIds.ColorIds.color_derive_clip_select_normal));
                }
                convertView.setSelected(data.getSelected());
                name.setText(data.getName());
                // A selected row is drawn at 18sp and any other row at 15sp.
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.getSelected() ? 18 : 15);
                // A fresh listener is bound on each bind, so it always carries the tab now shown
                // in this row.
                holder.setOnClickListener2(R2.ViewIds.rootLayout, new TemplateClickListener(NBDeriveClipPickerView.this, data));
            }
        });
    }

    /**
     * 视图进入的动画效果
     */
    @WithTryCatchRuntime
    @Override
    public void onStart() {
        // Runs each time the dialog is shown, so the entry animations and onShown repeat on every
        // show.
        super.onStart();
        maskView.startAnimation(AnimationUtils.loadAnimation(context, R2.AnimIds.fade_in));
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context, R2.AnimIds.slide_in_up));
        if (listener != null) {
            listener.onShown();
        }
    }

    /**
     * 关闭弹窗的动画
     */
    @WithTryCatchRuntime
    @Override
    public void dismiss() {
        // The real close waits for the mask's fade-out to end, so the exit animation is visible.
        Animation maskAnim = AnimationUtils.loadAnimation(context, R2.AnimIds.fade_out);
        maskAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @WithTryCatchRuntime
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides both views, reports onDismissed, then calls Dialog.dismiss directly,
                // because calling dismiss here would re-enter this override.
                bottomLayout.setVisibility(View.INVISIBLE);
                maskView.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onDismissed();
                }
                NBDeriveClipPickerView.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Only the fade carries the end listener, so its length sets when the dialog closes; the
        // slide-out runs alongside.
        maskView.startAnimation(maskAnim);
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context, R2.AnimIds.slide_out_down));
    }

    /**
     * 不带动画直接关闭弹窗
     */
    void dismissImmediately() {
        // Skips the animation and the onDismissed callback; package-private for
        // TemplateClickListener.
        super.dismiss();
    }

    /**
     * 设置事件监听
     */
    public void setListener(PickerListener listener) {
        // Must be set before show for onShown to be heard on the first start, since onStart checks
        // it at that moment.
        this.listener = listener;
    }


    /**
     * 定义事件监听接口
     */
    public interface PickerListener {
        // 当列表弹出时
        void onShown();

        // 当列表关闭时
        void onDismissed();

        // 当点击某个条目时
        void onSelected(PlayInfoData.Template.Module.Medias.Tab data);
    }
}

/*
 * Lists the available live definitions, marks the current one, and turns a tap into either a VIP
 * purchase page or a definition switch posted on the LiveMessage bus. attachDefinition fills
 * contentLayout with one tagged row per source, and showDefinition highlights the row matching
 * currentDefinition. onClick compares the tapped row against that same field, so all three share
 * it. Each public method packs {this, argument, JoinPoint} into an array, wraps it in an around
 * closure and runs it through LibTryCatchRuntimeAspect. The body of each one lives in a static
 * do-method taking those values in that order.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AppConstants;
import app.util4.ViewGroupUtils;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;
import com.rallerel.oversea.play.report.cv.PtLob;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;

import config.VipUrls;
import app.core.AppContext;
import player.message.LiveMessage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.live.report.LiveCvReporter;
import report.LiveEventReporter;
import resources.R;
import live.scene.storage.LiveStorage;
import app.util7.DeviceInfo;
import app.util7.UrlUtils;
import app.vip.report.VipPlayReporter;
import app.xweb2.XWebNavigator;

/**
 * 视频清晰度选择界面
 */
public class LiveDefinitionLayout extends BaseLayout implements View.OnClickListener {
    /**
     * Static join point descriptions, one per wrapped method, built once by the static initializer
     * and reused by every Factory.makeJP call.
     */
    public static JoinPoint.StaticPart attachDefinitionPart;
    public static JoinPoint.StaticPart showDefinitionPart;
    public static JoinPoint.StaticPart onClickPart;
    public static JoinPoint.StaticPart setCurrentDefinitionPart;
    public static JoinPoint.StaticPart getCurrentDefinitionPart;

    /**
     * The definition last chosen or set from outside; null until set. TextUtils.equals treats two
     * nulls as equal, so a null value matches only a row whose definition is also null.
     */
    public String currentDefinition;

    /**
     * 清晰度内容容器
     */
    public LinearLayout contentLayout;

    static {
        initJoinPoints();
    }

    public LiveDefinitionLayout(@NonNull Context context) {
        super(context);
        // Taps on the root view also reach onClick, where doOnClick treats them as a dismiss and
        // posts dialog_hide_all.
        getView().setOnClickListener(this);
        contentLayout = view.findViewById(R.id.ll_content);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveDefinitionLayout.java", LiveDefinitionLayout.class);
        // The argument strings follow the makeMethodSig order: modifiers, name, declaring type,
        // parameter types, parameter names, exception types, return type.
        attachDefinitionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "attachDefinition", "com.rallerel.oversea.live.scene.player.layout.LiveDefinitionLayout",
                "com.rallerel.oversea.live.scene.bean.LiveSourceEntity", "entity", "", "void"), 71);
        showDefinitionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showDefinition", "com.rallerel.oversea.live.scene.player.layout.LiveDefinitionLayout", "", "",
                "", "void"), 102);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.rallerel.oversea.live.scene.player.layout.LiveDefinitionLayout",
                "android.view.View", "v", "", "void"), 124);
        setCurrentDefinitionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCurrentDefinition", "com.rallerel.oversea.live.scene.player.layout.LiveDefinitionLayout",
                "java.lang.String", "currentDefinition", "", "void"), 181);
        getCurrentDefinitionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCurrentDefinition", "com.rallerel.oversea.live.scene.player.layout.LiveDefinitionLayout",
                "", "", "", "java.lang.String"), 190);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_definition_layout;
    }

    /**
     * Plain field write with no view update, so the highlight changes only on the next
     * showDefinition.
     */
    public static final void doSetCurrentDefinition(LiveDefinitionLayout layout, String currentDefinition, JoinPoint joinPoint) {
        layout.currentDefinition = currentDefinition;
    }

    @WithTryCatchRuntime
    public void setCurrentDefinition(@NonNull String currentDefinition) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setCurrentDefinitionPart, this, this, currentDefinition);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, currentDefinition, joinPoint};
            // The state order {layout, argument, joinPoint} is what the closure reads by index;
            // reordering it breaks the casts in its run.
            aspect.excuteWithTryCatch(new SetCurrentDefinitionInvocation(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever escapes the aspect without wrapping it, checked throwables
            // included, although this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static final String doGetCurrentDefinition(LiveDefinitionLayout layout, JoinPoint joinPoint) {
        return layout.currentDefinition;
    }

    /**
     * This wrapper declares Throwable instead of using sneakyThrow, so callers must handle it. The
     * aspect's return value is cast to String.
     */
    @Nullable
    @WithTryCatchRuntime
    public String getCurrentDefinition() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(getCurrentDefinitionPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.excuteWithTryCatch(new GetCurrentDefinitionInvocation(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * A null entity, a null list or an empty list returns early and leaves the existing rows in
     * place.
     */
    public static final void doAttachDefinition(LiveDefinitionLayout layout, LiveSourceEntity entity, JoinPoint joinPoint) {

        if (entity == null || entity.sources == null || entity.sources.isEmpty()) {
            return;
        }
        // The list is cleared only after the guard, so old rows disappear only when replacement
        // rows are coming.
        layout.contentLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(layout.context);
        for (LiveItemSourceEntity element : entity.sources) {
            // Not attached at inflate time; the row is added once, through ViewGroupUtils.addViewSafely.
            View view = inflater.inflate(R.layout.layout_live_change_definition_item,
                    layout.contentLayout, false);
            TextView tvDefinition = view.findViewById(R.id.tvDefinition);
            tvDefinition.setText(element.name);
            // The source entity is stored as the row tag. doOnClick and doShowDefinition read it
            // back to learn the row's definition.
            view.setTag(element);
            // Rows share the layout's listener, so row taps and root taps both land in doOnClick,
            // told apart by v == getView().
            view.setOnClickListener(layout);
            ViewGroupUtils.addViewSafely(layout.contentLayout, view);
            // 清晰度标签
            ImageView ivDefinitionCorner = view.findViewById(R.id.ivDefinitionCorner);
            if (element.cornerLabelStyle != null) {
                ivDefinitionCorner.setVisibility(View.VISIBLE);
            } else {
                ivDefinitionCorner.setVisibility(View.GONE);
            }
        }
    }

    @WithTryCatchRuntime
    public void attachDefinition(@Nullable LiveSourceEntity entity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(attachDefinitionPart, this, this, entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, entity, joinPoint};
            aspect.excuteWithTryCatch(new AttachDefinitionInvocation(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True only when needPay equals the string "1". A null element, a null needPay or any other
     * value counts as free.
     */
    public final boolean isPayRequired(LiveItemSourceEntity element) {
        if (element == null) {
            return false;
        }
        return TextUtils.equals(element.needPay, "1");
    }

    /**
     * Three cases: a root tap dismisses; a tap on the current definition does nothing; any other
     * row either opens the VIP page or switches the definition.
     */
    public static final void doOnClick(LiveDefinitionLayout layout, View v, JoinPoint joinPoint) {

        if (v == layout.getView()) {
            layout.notifyDefinitionChanged(null);
            return;
        }
        LiveItemSourceEntity element = (LiveItemSourceEntity) v.getTag();
        // The re-selection check runs before reporting, so tapping the current row sends no event
        // and triggers no reload.
        if (TextUtils.equals(layout.currentDefinition, element.definition)) {
            return;
        }
        // Example: tapping "hd" while on "sd" sends "curdef=hd&refdef=sd&pt=1". If
        // currentDefinition is null, the text "null" is concatenated.
        LiveEventReporter.sendEvent("58", "curdef=" + element.definition + "&refdef=" + layout.currentDefinition + "&pt=1");

        // Paid rows are blocked only for non-VIP sessions; VIP users fall through to the switch
        // branch.
        if (layout.isPayRequired(element) && !SessionManager.isVipUser()) {
            // 需要购买VIP观看时，跳转至购买界面
            String definition = layout.currentDefinition;
            VipPlayReporter reporter = VipPlayReporter.create(AppContext.getContext());
            VipPlayReporter.setClocation("81083" + definition);

            String cameraId = (String) LiveStorage.get("key_camera_id");

            RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
            paramsBuilder.putString("ftype", "10");

            // The VIP center URL first gets the common params and ftype from paramsBuilder.
            // buildPlayUrlSimple then adds device capability flags, the camera id (empty when
            // absent) and the current definition as positional arguments.
            String url = reporter.buildPlayUrlSimple(
                    UrlUtils.setParams(VipUrls.getVipCenterUrl(), paramsBuilder.buildCommonParams().getParamsMap()),
                    AppConstants.isFlagH, String.valueOf(DeviceInfo.supportVp9()),
                    String.valueOf(DeviceInfo.support3D()), "MH", "", "", "", "", "",
                    "", cameraId == null ? "" : cameraId, "vip", "0", definition, "");
            XWebNavigator.openWebUrl(layout.context, url);

        } else {
            // The field is updated before notifying, so a showDefinition run during the switch
            // already highlights the new row.
            layout.currentDefinition = element.definition;
            layout.notifyDefinitionChanged(element);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.excuteWithTryCatch(new DefinitionClickInvocation(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * First closes the current play report. A null element then posts dialog_hide_all. Otherwise
     * it posts show_loading, msg_change_def and live_switch_def_live_source carrying the new
     * definition, in that order.
     */
    public final void notifyDefinitionChanged(LiveItemSourceEntity element) {
        LiveVideoReportHelper.getInstance().onPlayCompletion();
        if (element == null) {
            BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, "dialog_hide_all").build());
        } else {
            BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, "show_loading").build());
            BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, "msg_change_def").build());
            LiveMessage msg = BeaconBuilder.builder(LiveMessage.class, "live_switch_def_live_source")
                    .data(element.definition)
                    .build();
            BeaconDispatcher.get(LiveMessage.class).post(msg);
        }
    }

    /**
     * Walks every row and shows the selected line and text selection only on rows whose tag
     * definition equals currentDefinition. Rows without a tag are drawn unselected. The report
     * below runs even with no rows.
     */
    public static final void doShowDefinition(LiveDefinitionLayout layout, JoinPoint joinPoint) {
        int childCount = layout.contentLayout.getChildCount();
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                View child = layout.contentLayout.getChildAt(i);
                final LiveItemSourceEntity element = (LiveItemSourceEntity) child.getTag();
                if (element != null && TextUtils.equals(layout.currentDefinition, element.definition)) {
                    child.findViewById(R.id.v_selected_line).setVisibility(View.VISIBLE);
                    child.findViewById((R.id.tvDefinition)).setSelected(true);
                } else {
                    child.findViewById(R.id.v_selected_line).setVisibility(View.GONE);
                    child.findViewById((R.id.tvDefinition)).setSelected(false);
                }
            }
        }
        // C位上报
        LiveCvReporter.reportCvLob("c_bofangqingxidu", "live_sceneLive", new PtLob("1"));
    }

    @WithTryCatchRuntime
    public void showDefinition() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showDefinitionPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowDefinitionInvocation(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
        // sees that path end.
        throw (T) thrown;
    }

    public interface DefinitionSelectListener {
        void onDefinitionSelected(@Nullable LiveItemSourceEntity entity);

        String getCameraId();
    }
}

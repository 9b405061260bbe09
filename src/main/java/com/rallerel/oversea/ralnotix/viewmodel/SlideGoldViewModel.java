/*
 * Decides when a slide-for-gold tip and a bubble pop are shown, keeping the current gold item, a
 * report and the set of page indexes already handled. Every entry method builds a join point from
 * a static part prepared in the class initializer. It packs the receiver, its arguments and that
 * join point into its own Action closure and runs it through LibTryCatchRuntimeAspect. The
 * closure's Object result is converted back with ArgConverter or a String cast. The static ...Body
 * methods hold the rules over slideGoldItem, report, firedIndexes and a stored show time in
 * PrefsKeys, each taking the model first and the join point last.
 */
package com.rallerel.oversea.ralnotix.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixReportSlideGold;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixSlideGoldItem;
import com.rallerel.oversea.ralnotix.utils.RalnotixUtils;
import com.rallerel.oversea.login.viewmodel.BaseLoginViewModel;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoints.JoinPointFactory;

import conversions.ArgConverter;

import closures.BubbleTextAction;
import closures.RecordPopTimeAction;
import closures.ResetIndexAction;
import closures.ShowGoldTipsAction;
import closures.ShowPopAction;
import closures.SlideGoldEnableAction;
import closures.SlideGoldTaskAction;
import closures.TipsTextAction;
import closures.TriggerSlideGoldAction;
import closures.HasTaskAction;

import java.util.HashSet;
import java.util.Set;

import org.aspectj.lang.JoinPoint;

import app.util7.PrefsKeys;

public class SlideGoldViewModel extends BaseLoginViewModel {
    public static final String TAG = "SlideGoldViewModel";
    /**
     * Preference key for the time, in epoch milliseconds, of the last bubble pop;
     * recordBubblePopShowTimeBody writes it and enableShowPopBody reads it.
     */
    public static final String SHOW_DATE_KEY = "com.rallerel.corn.slidegold.showdate";
    /**
     * One static part per entry method, filled by ajc$preClinit from the static block, so all are
     * set before any instance or method can use them.
     */
    public static JoinPoint.StaticPart getSlideGoldTaskPart;
    public static JoinPoint.StaticPart slideGoldEnablePart;
    public static JoinPoint.StaticPart triggerSlideGoldPart;
    public static JoinPoint.StaticPart hasTaskPart;
    public static JoinPoint.StaticPart enableShowGoldTipsPart;
    public static JoinPoint.StaticPart getTipsTxtPart;
    public static JoinPoint.StaticPart resetIndexPart;
    public static JoinPoint.StaticPart getBubbleTextPart;
    public static JoinPoint.StaticPart enableShowPopPart;
    public static JoinPoint.StaticPart recordBubblePopShowTimePart;
    /**
     * Current gold task: hasTaskBody and slideGoldEnableBody need it non-null with m above 0, and
     * getBubbleTextBody uses its bubbleWriting when that is non-empty.
     */
    public RalnotixSlideGoldItem slideGoldItem;
    /**
     * Supplies the tips text through data.award.awardDesc when every link in that chain is
     * present.
     */
    public RalnotixReportSlideGold report;
    public MutableLiveData<Boolean> goldVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> popVisible = new MutableLiveData<>();
    /**
     * Page indexes for which the gold tip is no longer offered; as a HashSet, adding an index
     * twice changes nothing.
     */
    public Set<Integer> firedIndexes = new HashSet<>();

    static {
        ajc$preClinit();
    }

    public SlideGoldViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each part records the method name, declaring class, parameter type and name, and return
     * type, matching the method it is later passed with.
     */
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("SlideGoldViewModel.java", SlideGoldViewModel.class);
        getSlideGoldTaskPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getSlideGoldTask", "com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel", "", "", "",
                "void"), 104);
        slideGoldEnablePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "slideGoldEnable", "com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel",
                "com.rallerel.oversea.ralnotix.feed.entity.RalnotixSlideGoldItem", "item", "", "boolean"), 108);
        triggerSlideGoldPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "triggerSlideGold", "com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel", "int",
                "currentIndex", "", "void"), 153);
        hasTaskPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "hasTask", "com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel", "", "", "",
                "boolean"), 160);
        enableShowGoldTipsPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "enableShowGoldTips", "com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel", "int",
                "currentIndex", "", "boolean"), 170);
        getTipsTxtPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getTipsTxt", "com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel",
                "android.content.Context", "context", "", "java.lang.String"), 178);
        resetIndexPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "resetIndex", "com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel", "", "", "",
                "void"), 190);
        getBubbleTextPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getBubbleText", "com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel",
                "android.content.Context", "context", "", "java.lang.String"), 200);
        enableShowPopPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "enableShowPop", "com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel", "", "", "",
                "boolean"), 213);
        recordBubblePopShowTimePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "recordBubblePopShowTime", "com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel", "",
                "", "", "void"), 222);
    }

    public static final boolean enableShowGoldTipsBody(SlideGoldViewModel model, int currentIndex, JoinPoint joinPoint) throws Throwable {
        // Example: with slideGoldItem.m = 2 and firedIndexes {1, 3}, index 3 gives false and index
        // 2 gives true; after resetIndex, 3 gives true again. hasTask goes back through the aspect
        // path rather than straight to hasTaskBody.
        return model.hasTask() && !model.firedIndexes.contains(currentIndex);
    }

    public static final boolean enableShowPopBody(SlideGoldViewModel model, JoinPoint joinPoint) throws Throwable {
        // When no time has been recorded the stored value defaults to 0; the day comparison itself
        // is left to RalnotixUtils.isMoreOneDays.
        return RalnotixUtils.isMoreOneDays(PrefsKeys.getLong(SHOW_DATE_KEY, 0L));
    }

    @WithTryCatchRuntime
    private boolean hasTask() throws Throwable {
        // Private and declared to throw Throwable, so unlike the public entry methods it needs no
        // rethrow wrapper.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hasTaskPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new HasTaskAction(args).linkClosureAndJoinPoint(69648)));
    }

    public static final String getTipsTxtBody(SlideGoldViewModel model, Context context, JoinPoint joinPoint) {
        RalnotixReportSlideGold report = model.report;
        // Walks report, data and award one step at a time, so a missing link or an empty
        // description falls to the string resource. With a null context, the result is an empty
        // string rather than null.
        if (report != null) {
            RalnotixReportSlideGold.Report data = report.data;
            if (data != null) {
                RalnotixReportSlideGold.Report.Award award = data.award;
                if (award != null && !TextUtils.isEmpty(award.awardDesc)) {
                    return model.report.data.award.awardDesc;
                }
            }
        }
        return context != null ? context.getResources().getString(AppResources.Strings.jbp_corn_slide_gold_pop) : "";
    }

    public static final void getSlideGoldTaskBody(SlideGoldViewModel model, JoinPoint joinPoint) {}

    public static final String getBubbleTextBody(SlideGoldViewModel model, Context context, JoinPoint joinPoint) {
        RalnotixSlideGoldItem item = model.slideGoldItem;
        // Same fallback order as getTipsTxtBody: non-empty bubbleWriting first, then the resource
        // string, then an empty string when there is no context.
        if (item != null && !TextUtils.isEmpty(item.bubbleWriting)) {
            return model.slideGoldItem.bubbleWriting;
        }
        return context != null ? context.getResources().getString(AppResources.Strings.jbp_slide_gold) : "";
    }

    public static final boolean hasTaskBody(SlideGoldViewModel model, JoinPoint joinPoint) {
        RalnotixSlideGoldItem item = model.slideGoldItem;
        // A missing item, or one with m of 0 or less, counts as no task.
        return item != null && item.m > 0;
    }

    public static final void recordBubblePopShowTimeBody(SlideGoldViewModel model, JoinPoint joinPoint) {
        // Overwrites any earlier time, so only the latest show is kept.
        PrefsKeys.putLong(SHOW_DATE_KEY, System.currentTimeMillis());
    }

    public static final void resetIndexBody(SlideGoldViewModel model, JoinPoint joinPoint) {
        Set<Integer> indexes = model.firedIndexes;
        // firedIndexes is a public field, so the null check covers it having been replaced with
        // null.
        if (indexes != null) {
            indexes.clear();
        }
    }

    public static final boolean slideGoldEnableBody(SlideGoldViewModel model, RalnotixSlideGoldItem item, JoinPoint joinPoint) {
        // Stricter than hasTaskBody because actionKey must also equal "8"; TextUtils.equals treats
        // a null actionKey as unequal instead of throwing.
        return item != null && TextUtils.equals(item.actionKey, "8") && item.m > 0;
    }

    public static final void triggerSlideGoldBody(SlideGoldViewModel model, int currentIndex, JoinPoint joinPoint) {}

    @WithTryCatchRuntime
    private boolean slideGoldEnable(RalnotixSlideGoldItem item) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(slideGoldEnablePart, this, this, item);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, item, joinPoint};
        // ArgConverter turns the closure's Object result back into the boolean this method
        // returns.
        return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new SlideGoldEnableAction(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public boolean enableShowGoldTips(int currentIndex) {
        try {
            // currentIndex is boxed separately for the join point and for the closure's argument
            // array; both carry the same value.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(enableShowGoldTipsPart, this, this, ArgConverter.boxInt(currentIndex));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.boxInt(currentIndex), joinPoint};
            return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new ShowGoldTipsAction(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public boolean enableShowPop() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(enableShowPopPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The closure's Object result is turned into the boolean the caller sees.
            return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new ShowPopAction(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public String getBubbleText(Context context) {
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getBubbleTextPart, this, this, context);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, context, joinPoint};
        // The closure returns Object, cast back to String here; a non-String result would fail
        // with ClassCastException.
        return (String) aspect.excuteWithTryCatch(new BubbleTextAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void getSlideGoldTask() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getSlideGoldTaskPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // No result is read back; only running the closure matters.
            aspect.excuteWithTryCatch(new SlideGoldTaskAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public String getTipsTxt(Context context) {
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getTipsTxtPart, this, this, context);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, context, joinPoint};
        // The result is cast to String in the same way as in getBubbleText.
        return (String) aspect.excuteWithTryCatch(new TipsTextAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void recordBubblePopShowTime() {
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(recordBubblePopShowTimePart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // Goes through the same closure path as the other entry methods.
        aspect.excuteWithTryCatch(new RecordPopTimeAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void resetIndex() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetIndexPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The closure receives only the receiver and join point, since clearing needs no
            // arguments.
            aspect.excuteWithTryCatch(new ResetIndexAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void triggerSlideGold(int currentIndex) {
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(triggerSlideGoldPart, this, this, ArgConverter.boxInt(currentIndex));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxInt(currentIndex), joinPoint};
        // As in enableShowGoldTips, the index is boxed once for the join point and once for the
        // argument array.
        aspect.excuteWithTryCatch(new TriggerSlideGoldAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Declared to return RuntimeException so callers can write throw rethrow$(...) and need no
     * return after it; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets a checked Throwable escape a woven method that declares none: the cast to T is erased,
     * so the original exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Shows one red-packet slot as an icon plus a name label inside a RelativeLayout, and tracks the
 * reward it holds. Each public method marked @WithTryCatchRuntime builds an AspectJ JoinPoint,
 * packs itself, its arguments and that join point into an args array, and hands a closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. Each args array matches the parameter list of a
 * static method below that does the actual work on the view. The shared state is redWard, dataSet
 * and redpaperVisible. A usual cycle is setData, then showOpenRedPacket, then removeData, which
 * resets the view to its "redpaper" look.
 */
package com.rallerel.imgo.redpacket.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.redpacket.entity.RedPacketResultEntity.RedWard;
import com.rallerel.imgo.redpacket.manager.RedPacketSkinManger;
import com.rallerel.imgo.util.LogUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.redpacket.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RedPacketView extends RelativeLayout {

    /**
     * Uses the runtime class name, so a subclass logs under its own name in applyData and
     * applyOpenRedPacket.
     */
    final String tag = getClass().getName();
    private ImageView iconView;
    private TextView nameView;

    /**
     * May be null. setData assigns it and removeData clears it.
     */
    public RedWard redWard;
    public boolean redpaperVisible;
    /**
     * Becomes true after setData even when null was passed, and false after removeData.
     */
    private boolean dataSet;

    public RedPacketView(Context context) {
        super(context);
        // Every constructor ends with init, so nameView and iconView are assigned before setName,
        // which reads nameView directly, can run.
        init(context);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @WithTryCatchRuntime
    private void init(final Context context) {
        try {
            // initJoinPoint is already filled by the static initializer, which runs when the class
            // loads and so before any constructor.
            JoinPoint joinPoint = Factory.makeJP(initJoinPoint, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order is the view, then the method's arguments, then the join point, matching
            // inflateViews(view, context, joinPoint).
            Object[] args = {this, context, joinPoint};
            aspect.excuteWithTryCatch(new RedPacketViewInitClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable leave a method that declares none; the leading
            // throw only tells the compiler the branch ends.
            throw rethrow(throwable);
        }
    }

    static final void inflateViews(RedPacketView view, Context context, JoinPoint joinPoint) {
        // Passing the view as root attaches the layout as children of this RelativeLayout and
        // returns that root, so findViewById searches the new children.
        View contentView = inflate(context, R.layout.mgtv_red_packet_feed_item_view, view);
        view.nameView = (TextView) contentView.findViewById(R.id.mgtv_red_packet_top_name);
        view.iconView = (ImageView) contentView.findViewById(R.id.mgtv_red_packet_icon);
    }

    @WithTryCatchRuntime
    public void setIcon(final Context context, String themeId, String resName) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setIconJoinPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Matches loadIcon's parameters: the view, context, theme id, resource name and join
            // point.
            Object[] args = {this, context, themeId, resName, joinPoint};
            aspect.excuteWithTryCatch(new RedPacketViewSetIconClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void loadIcon(RedPacketView view, Context context, String themeId, String resName, JoinPoint joinPoint) {
        // The theme id picks the skin and resName picks the image within it; the calls here use
        // "empty", "prize" and "redpaper".
        RedPacketSkinManger.getInstance().loadImage(view.iconView, context, themeId, resName);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setName(int resId){
        // resId is a string resource, resolved by the TextView.setText(int) overload.
        nameView.setText(resId);
    }


    @WithTryCatchRuntime
    public void setData(RedWard redWard){
        try {
            JoinPoint joinPoint = Factory.makeJP(setDataJoinPoint, this, this, redWard);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, redWard, joinPoint};
            aspect.excuteWithTryCatch(new RedPacketViewSetDataClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyData(RedPacketView view, RedWard redWard, JoinPoint joinPoint) {
        // String concatenation prints "null" when no reward is given.
        LogUtil.log(view.tag, "setData:" + redWard);
        view.redWard = redWard;
        if (view.redWard != null) {
            // The reward object passed in is changed in place, so the caller's reference sees show
            // become true.
            view.redWard.show = true;
        }
        view.dataSet = true;
    }

    @WithTryCatchRuntime
    public void showOpenRedPacket(String theme){
        try {
            JoinPoint joinPoint = Factory.makeJP(showOpenRedPacketJoinPoint, this, this, theme);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, theme, joinPoint};
            aspect.excuteWithTryCatch(new RedPacketViewShowOpenRedPacketClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyOpenRedPacket(RedPacketView view, String theme, JoinPoint joinPoint) {
        LogUtil.log(view.tag, "showOpenRedPacket " + view.redWard);
        // For example, redWard null gives the "empty" icon with the name unchanged; reward_id 0
        // gives "empty" with the reward's content; in both the text turns white. Any other id sets
        // open, loads "prize" and shows the content, leaving the text colour as it was.
        if (view.redWard == null || view.redWard != null && view.redWard.reward_id == 0) {
            view.setIcon(view.getContext(), theme, "empty");
            if (view.redWard != null) {
                view.setName(view.redWard.content);
            }
            view.nameView.setTextColor(Color.WHITE);
        } else {
            // The open flag is set only on this non-empty path.
            view.redWard.open = true;
            view.setIcon(view.getContext(), theme, "prize");
            view.setName(view.redWard.content);
            if (view.redWard.reward_id == 0) {
                view.nameView.setTextColor(Color.WHITE);
                view.setIcon(view.getContext(), theme, "empty");
            }
        }
    }

    @WithTryCatchRuntime
    public RedWard createEmpptyRedpacket() {
        try {
            JoinPoint joinPoint = Factory.makeJP(createEmpptyRedpacketJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (RedWard) aspect.excuteWithTryCatch(new RedPacketViewCreateEmptyRedPacketClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns a new reward and does not store it on the view; a caller must pass it to setData.
     * Its reward_id of 0 makes applyOpenRedPacket take the empty path.
     */
    static final RedWard createEmptyRedWard(RedPacketView view, JoinPoint joinPoint) {
        RedWard redWard = new RedWard();
        redWard.reward_id = 0;
        // The content comes from a string resource, so it follows the device locale.
        redWard.content = view.getResources().getString(R.string.mgtv_red_packet_empty_redpacket);
        redWard.redType = 0;
        redWard.show = true;
        // show and open start true, the same state a reward reaches after setData and
        // showOpenRedPacket.
        redWard.open = true;
        return redWard;
    }

    @WithTryCatchRuntime
    public void removeData(String theme) {
        try {
            JoinPoint joinPoint = Factory.makeJP(removeDataJoinPoint, this, this, theme);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, theme, joinPoint};
            aspect.excuteWithTryCatch(new RedPacketViewRemoveDataClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void clearData(RedPacketView view, String theme, JoinPoint joinPoint) {
        // The fields are cleared before resetView, so the data and the visible look both end in
        // the empty state; resetView goes through its own try-catch wrapper.
        view.dataSet = false;
        view.redWard = null;
        view.resetView(theme);
    }

    public boolean isDataSet() {
        return dataSet;
    }

    @WithTryCatchRuntime
    public void resetView(String themeId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(resetViewJoinPoint, this, this, themeId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, themeId, joinPoint};
            aspect.excuteWithTryCatch(new RedPacketViewResetViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void resetToRedpaper(RedPacketView view, String themeId, JoinPoint joinPoint) {
        // Only ever set to false by the code shown.
        view.redpaperVisible = false;
        view.setIcon(view.getContext(), themeId, "redpaper");
        view.setName("");
        // Restores the default label colour that applyOpenRedPacket replaces with white on the
        // empty path.
        view.nameView.setTextColor(view.getResources().getColor(R.color.red_packet_get_content_color));
    }

    @WithTryCatchRuntime
    public void resetAnimationView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(resetAnimationViewJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RedPacketViewResetAnimationViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void resetScale(RedPacketView view, JoinPoint joinPoint) {
        // Each axis is only written when it differs from 1.0, so an unscaled view gets no setter
        // calls.
        if (view.getScaleX() != 1.0f) {
            view.setScaleX(1.0f);
        }
        if (view.getScaleY() != 1.0f) {
            view.setScaleY(1.0f);
        }
    }

    public RedWard getRedWard() {
        return redWard;
    }

    // Rethrows any throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the original throwable is thrown unchanged, without wrapping.
        throw (T) thrown;
    }

    /**
     * Holds one static part per wrapped method; each is filled once by initJoinPoints and then
     * only read by Factory.makeJP.
     */
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart setIconJoinPoint;
    private static JoinPoint.StaticPart setDataJoinPoint;
    private static JoinPoint.StaticPart showOpenRedPacketJoinPoint;
    private static JoinPoint.StaticPart createEmpptyRedpacketJoinPoint;
    private static JoinPoint.StaticPart removeDataJoinPoint;
    private static JoinPoint.StaticPart resetViewJoinPoint;
    private static JoinPoint.StaticPart resetAnimationViewJoinPoint;

    static {
        // Runs when the class loads, so every join point field is non-null before any instance
        // exists.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Ties every static part built below to this class and source file name.
        Factory factory = new Factory("RedPacketView.java", RedPacketView.class);
        // Each static part records a method-execution join point and a signature: method name,
        // declaring type, colon-separated parameter types and names, and return type.
        initJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "init", "com.rallerel.imgo.redpacket.view.RedPacketView", "android.content.Context", "context", "", "void"), 67);
        setIconJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setIcon", "com.rallerel.imgo.redpacket.view.RedPacketView", "android.content.Context:java.lang.String:java.lang.String", "context:themeId:resName", "", "void"), 82);
        setDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setData", "com.rallerel.imgo.redpacket.view.RedPacketView", "com.rallerel.imgo.redpacket.entity.RedPacketResultEntity$RedWard", "redWard", "", "void"), 107);
        showOpenRedPacketJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showOpenRedPacket", "com.rallerel.imgo.redpacket.view.RedPacketView", "java.lang.String", "theme", "", "void"), 120);
        createEmpptyRedpacketJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createEmpptyRedpacket", "com.rallerel.imgo.redpacket.view.RedPacketView", "", "", "", "com.rallerel.imgo.redpacket.entity.RedPacketResultEntity$RedWard"), 143);
        removeDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "removeData", "com.rallerel.imgo.redpacket.view.RedPacketView", "java.lang.String", "theme", "", "void"), 157);
        resetViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetView", "com.rallerel.imgo.redpacket.view.RedPacketView", "java.lang.String", "theme", "", "void"), 171);
        resetAnimationViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetAnimationView", "com.rallerel.imgo.redpacket.view.RedPacketView", "", "", "", "void"), 183);
    }


}

/*
 * Keeps the send button and the character counter in step with the barrage text. Only
 * afterTextChanged does work, running updateCharCount through LibTryCatchRuntimeAspect.
 * updateCharCount greys out send and hides the counter for an empty field, and otherwise enables
 * send and shows the remaining count. It then stores the remaining count and the text in
 * SettingsManager, where the send click reads them.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.res.ResourceIds;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class BarrageInputDialog$5 implements TextWatcher {

    /**
     * The outer instance for non-static inner class.
     */
    public final BarrageInputDialog mThis;

    public BarrageInputDialog$5(BarrageInputDialog mThis) {
        this.mThis = mThis;
    }

    /**
     * No work here; only afterTextChanged reacts.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}



    @Override
    @WithTryCatchRuntime
    public void afterTextChanged( Editable s) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, s);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this,s, thisJoinPoint};
            aspect.excuteWithTryCatch(new InputDialogInner5Action(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The remaining count is 40 minus the length. With 12 characters it is 28, and with 45
     * characters the counter shows -5.
     */
    public static final void updateCharCount(BarrageInputDialog$5 innerDialog, Editable s, JoinPoint thisJoinPoint) throws Throwable{
        BarrageInputDialog dialog = innerDialog.mThis;

        // 更新最新的字符数
        int remaining = 40 - s.length();
        String editContent = s.toString();


        // Only a truly empty field disables send; text made only of spaces enables it, and the
        // send click then rejects it by trimming.
        if (TextUtils.isEmpty(editContent)) {
            BarrageInputDialog.getSendButton(dialog).setEnabled(false);
            BarrageInputDialog.getSendButton(dialog)
                    .setTextColor(
                            ContextCompat.getColor(BarrageInputDialog.getAppContext(dialog),
                                    ResourceIds.ColorIds.color_999999
                            )
                    );
            BarrageInputDialog.getSendButton(dialog)
                    .setBackground(
                            ContextCompat.getDrawable(BarrageInputDialog.getAppContext(dialog),
                                    ResourceIds.DrawableIds.shape_rectangle_c_333333_r_8
                            )
                    );
            BarrageInputDialog.getCharCountText(dialog).setVisibility(View.GONE);

        } else {
            BarrageInputDialog.getSendButton(dialog).setEnabled(true);
            BarrageInputDialog.getSendButton(dialog)
                    .setTextColor(
                            ContextCompat.getColor(BarrageInputDialog.getAppContext(dialog),
                                    ResourceIds.ColorIds.color_FFFFFF
                            )
                    );
            BarrageInputDialog.getSendButton(dialog)
                    .setBackground(
                            ContextCompat.getDrawable(BarrageInputDialog.getAppContext(dialog),
                                    ResourceIds.DrawableIds.shape_rectangle_c_ff5f00_r_8
                            )
                    );
            // The counter can show a negative value, which the send click turns into an over-limit
            // toast.
            BarrageInputDialog.getCharCountText(dialog).setVisibility(View.VISIBLE);
            BarrageInputDialog.getCharCountText(dialog).setText(String.valueOf(remaining));
        }

        // Both values are saved after each edit. The send click reads only these, so skipping this
        // step would make it check stale text.
        SettingsManager.getInstance().setAvailableCharCount(remaining);
        SettingsManager.getInstance().setContent(editContent);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart ajc$tjp_0;


    public static void ajc$preClinit() {
        Factory factory =
                new Factory("BarrageInputDialog.java", BarrageInputDialog$5.class);
        // Describes afterTextChanged(Editable) for the join point built in afterTextChanged.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "afterTextChanged",
                        "com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$5",
                        "android.text.Editable", "s", "",
                        "void"), 661);
    }

    static {
        ajc$preClinit();
    }
}

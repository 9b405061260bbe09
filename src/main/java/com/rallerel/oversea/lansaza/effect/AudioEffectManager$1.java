/*
 * Handles the result of the audio-effect config download started by AudioEffectManager. On success
 * the body is read fully into memory, kept in the manager's configBytes and saved as a UTF-8
 * string under CONFIG_KEY. On failure the last saved string, if there is one, is loaded back into
 * configBytes. success hands its work to saveConfigStream through SuccessCallAction and the crash
 * handler aspect, using a join point part built once in the static initializer.
 */
package com.rallerel.oversea.lansaza.effect;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.InputStreamCallBack;

import app.util7.PrefsKeys;

import aspect.JoinPointFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.aspectj.lang.JoinPoint;

class AudioEffectManager$1 extends InputStreamCallBack {
    /**
     * Built once by initJoinPoints during class initialization and reused for every success join
     * point.
     */
    public static JoinPoint.StaticPart successStaticPart;

    static {
        initJoinPoints();
    }

    public AudioEffectManager$1(AudioEffectManager manager) {
        this.manager = manager;
    }

    /**
     * The manager whose configBytes this callback updates, passed in when downloadConfigText
     * creates the callback.
     */
    public final AudioEffectManager manager;

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AudioEffectManager.java", AudioEffectManager$1.class);
        successStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "success", "com.rallerel.oversea.lansaza.effect.AudioEffectManager$1",
                        "java.io.InputStream", "in", "", "void"), 75);
    }

    /**
     * Reads in 1024-byte chunks until read returns -1; for example, a 2500-byte body could arrive
     * as reads of 1024, 1024 and 452. A null stream does nothing, and an empty body leaves both
     * the earlier configBytes and the saved string unchanged. Both streams are closed in finally,
     * each in its own try, so a failure closing one does not skip the other.
     */
    public static final void saveConfigStream(AudioEffectManager$1 callback, InputStream in, JoinPoint joinPoint) {
        if (in != null) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try {
                byte[] data = new byte[1024];
                int length;
                while ((length = in.read(data)) != -1) {
                    buffer.write(data, 0, length);
                }
                byte[] outData = buffer.toByteArray();
                if (outData.length > 0) {
                    AudioEffectManager.setConfigBytes(callback.manager, outData);
                    PrefsKeys.putString(AudioEffectManager.CONFIG_KEY, new String(outData, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                // A read failure jumps here before either store above, so a partly read body is
                // never kept in memory or saved.
                e.printStackTrace();
            } finally {
                try {
                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void previewCache(InputStream is) {

    }

    @Override
    @WithTryCatchRuntime
    public void success(InputStream in) {
        try {
            // Runs saveConfigStream inside the crash handler's try/catch aspect.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(successStaticPart, this, this, in);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, in, joinPoint};
            aspect.excuteWithTryCatch(new SuccessCallAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // success overrides a method without a throws clause, so any throwable from the aspect
            // is rethrown unchanged through sneakyThrow instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void failed(@Nullable InputStream is, int source, int state, @Nullable String errorMsg, @Nullable Throwable e) {
        // The superclass handling runs first. The fallback below then restores configBytes from
        // the string saved by the last successful download that had a non-empty body.
        super.failed(is, source, state, errorMsg, e);
        try {
            String configStr = PrefsKeys.getString(AudioEffectManager.CONFIG_KEY, "");
            if (!TextUtils.isEmpty(configStr)) {
                AudioEffectManager.setConfigBytes(manager, configStr.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable throwable) {
            // Errors while reading or converting the saved string are printed and swallowed, so
            // this fallback does not throw out of failed.
            throwable.printStackTrace();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

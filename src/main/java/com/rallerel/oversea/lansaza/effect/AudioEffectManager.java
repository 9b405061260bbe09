/*
 * Keeps a single shared copy of the audio-effect config bytes, which are fetched over HTTP as
 * plain text from a URL the caller supplies and read back through getConfigStr.
 * checkAndStartDownConfigText, getConfigStr and reStartDownConfigTxt each build a join point and
 * run their body, a static method, through the crash handler aspect by way of a matching
 * call-action class. A new download cancels the request still held from the previous one. The
 * response goes to AudioEffectManager$1, which fills configBytes from the body or, on failure,
 * from the string saved in preferences.
 */
package com.rallerel.oversea.lansaza.effect;

import android.text.TextUtils;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;

import aspect.JoinPointFactory;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class AudioEffectManager {

    private AudioEffectManager() {
    }

    /**
     * The holder class is initialized on first access, so the single instance is created only when
     * getInstance is first called.
     */
    public static final class InstanceHolder {
        public static final AudioEffectManager instance = new AudioEffectManager();

        public static AudioEffectManager getInstance() {
            return instance;
        }
    }

    public static AudioEffectManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Preferences key under which the last non-empty config body is saved as a UTF-8 string and
     * read back after a failed download.
     */
    public static final String CONFIG_KEY = "key_sp_audio_effect_manager_config_txt";
    public static JoinPoint.StaticPart checkConfigStaticPart;
    public static JoinPoint.StaticPart getConfigStaticPart;
    public static JoinPoint.StaticPart restartConfigStaticPart;
    /**
     * request, downloader and configUrl describe the latest download, so the next download can
     * cancel it and reStartDownConfigTxt can repeat it.
     */
    public ReservedStub request;
    public HttpClient downloader;
    public String configUrl;
    /**
     * Null until a download succeeds with a non-empty body or a failed download finds a saved
     * string.
     */
    public byte[] configBytes;

    static {
        initJoinPoints();
    }

    /**
     * Static setter used by the download callback; it stores the array and returns that same
     * array.
     */
    public static byte[] setConfigBytes(AudioEffectManager manager, byte[] configBytes) {
        manager.configBytes = configBytes;
        return configBytes;
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AudioEffectManager.java", AudioEffectManager.class);
        checkConfigStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "checkAndStartDownConfigText",
                        "com.rallerel.oversea.lansaza.effect.AudioEffectManager", "java.lang.String", "url", "",
                        "void"), 50);
        getConfigStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getConfigStr",
                        "com.rallerel.oversea.lansaza.effect.AudioEffectManager", "", "", "", "[B"), 128);
        restartConfigStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "reStartDownConfigTxt",
                        "com.rallerel.oversea.lansaza.effect.AudioEffectManager", "", "", "", "void"), 136);
    }

    @WithTryCatchRuntime
    public void checkAndStartDownConfigText(String url) throws Throwable {
        // Runs downloadConfigText inside the crash handler's try/catch aspect.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(checkConfigStaticPart, this, this, url);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, url, joinPoint};
        aspect.excuteWithTryCatch(new CheckConfigCallAction(args).linkClosureAndJoinPoint(69648));
    }

    public static final void downloadConfigText(AudioEffectManager manager, String url, JoinPoint joinPoint) {
        // A null or empty URL returns before anything changes, so an earlier request keeps running
        // and configUrl keeps its value; reStartDownConfigTxt with no saved URL therefore does
        // nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The previous request is cancelled before a new one replaces it in request.
        if (manager.downloader != null && manager.request != null) {
            manager.downloader.cancel(manager.request);
        }
        // The client is created on the first download and reused for later ones.
        if (manager.downloader == null) {
            manager.downloader = new HttpClient(AppContext.getContext());
        }
        // The URL is saved before the request starts, so a later retry repeats this same address.
        manager.configUrl = url;
        HttpParams params = new HttpParams();
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "text/plain");
        params.putParams(header, HttpParams.Type.HEADER);
        manager.request = manager.downloader.request(url, params, new AudioEffectManager$1(manager));
    }

    @WithTryCatchRuntime
    public byte[] getConfigStr() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getConfigStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (byte[]) aspect.excuteWithTryCatch(new GetConfigCallAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the field itself without copying it, so callers get null until a config has loaded.
     */
    public static final byte[] getConfigBytes(AudioEffectManager manager, JoinPoint joinPoint) {
        return manager.configBytes;
    }

    @WithTryCatchRuntime
    public void reStartDownConfigTxt() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(restartConfigStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RestartConfigCallAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Re-runs the full download with the last saved URL, which includes cancelling any request
     * still held.
     */
    public static final void retryDownConfig(AudioEffectManager manager, JoinPoint joinPoint) throws Throwable {
        manager.checkAndStartDownConfigText(manager.configUrl);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

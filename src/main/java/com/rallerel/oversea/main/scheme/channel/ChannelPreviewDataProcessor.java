/*
 * Turns channel deep-link query parameters into a preview Bundle by asking registered extractors
 * for the first non-null result. A single shared instance, created lazily through the holder
 * class, starts with the effect-preview extractor, and addExtractor() adds more to the same set.
 * extractFromUrl() hands each call to LibTryCatchRuntimeAspect with a join point built from the
 * static part prepared at class load. extractFirst() holds the loop over the extractors.
 */
package com.rallerel.oversea.main.scheme.channel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.channel.ChannelPreviewTask;

import com.rallerel.oversea.channel.dynamic.business.preview.ChannelEffectPreviewType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import java.util.HashSet;

public class ChannelPreviewDataProcessor {

    /**
     * Describes extractFromUrl's signature; built once in the static block and used for a fresh
     * join point on every call.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("ChannelPreviewDataProcessor.java",ChannelPreviewDataProcessor.class);
        joinPointStaticPart = factory.makeStaticPart("method-execution",factory.makeMethodSignature("1","extractFromUrl","com.rallerel.oversea.main.scheme.channel.ChannelPreviewDataProcessor","android.net.Uri","uri","","android.os.Bundle"),42);
    }

    /**
     * HashSet iteration order is unspecified, so with several extractors which one counts as first
     * is not fixed; equal extractors are stored once.
     */
    public HashSet<PreviewExtractor> extractors = new HashSet<>();

    public interface PreviewExtractor{

        Bundle extract(Uri uri);
    }

    public ChannelPreviewDataProcessor(){
        addExtractor(new EffectPreviewExtractor());
    }

    public static ChannelPreviewDataProcessor getInstance(){
        // The holder class defers construction until the first getInstance() call, and class
        // initialization creates exactly one instance.
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder{
        public static final ChannelPreviewDataProcessor INSTANCE = new ChannelPreviewDataProcessor();
    }

    public void addExtractor(PreviewExtractor extractor){
        extractors.add(extractor);
    }

    /**
     * 遍历提取器，返回第一个提取到的数据
     */
    @WithTryCatchRuntime
    public Bundle extractFromUrl(Uri uri) {
        try {
            return (Bundle) LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new ChannelPreviewTask(new Object[]{this, uri, JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, uri)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable coming back from the aspect goes through rethrow(), which throws it
            // unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    // 将切面抛出的异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without wrapping; the method never
        // actually returns.
        throw (T) thrown;
    }

    /**
     * Returns null when the set is empty or every extractor returns null; the joinPoint argument
     * is not read.
     */
    public static final Bundle extractFirst(ChannelPreviewDataProcessor eachExtractor,Uri uri,JoinPoint joinPoint){
        for (PreviewExtractor extractor : eachExtractor.extractors) {
            Bundle bundle = extractor.extract(uri);
            if (bundle != null){
                return bundle;
            }
        }
        return null;
    }

    public static class EffectPreviewExtractor implements PreviewExtractor{

        @Override
        public Bundle extract(Uri uri) {
            String effectPreview = uri.getQueryParameter("effectPreview");
            String effectId = uri.getQueryParameter("effectId");
            // Both parameters must be non-empty: effectPreview=1&effectId=42 yields preview true,
            // effectPreview=0 yields false, and a non-integer effectPreview makes parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(effectPreview) && !TextUtils.isEmpty(effectId)){
                Bundle bundle = new Bundle();
                bundle.putString("KEY_EFFECT_ID",effectId);
                bundle.putBoolean("KEY_EFFECT_PREVIEW",Integer.parseInt(effectPreview) == 1);
                bundle.putInt("KEY_PREVIEW_EFFECT_TYPE", ChannelEffectPreviewType.POSTER.value);

                return bundle;
            }

            return null;
        }
    }
}

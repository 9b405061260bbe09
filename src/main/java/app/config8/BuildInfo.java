/*
 * Holds fixed build constants: application and variant identifiers, version values, a set of
 * unnamed boolean flags and empty string slots, a certificate fingerprint, a build time stamp and
 * a list of native library file names. Every member is public static final, so callers read the
 * values directly through the class and cannot reassign them at runtime. The array reference
 * itself is fixed, but its elements can still be overwritten.
 */
package app.config8;

/**
 * Final, and it has only static fields, so no instance is needed to read anything here.
 */
public final class BuildInfo {
    
    // === 构建信息 ===
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.rallerel.imgo.activity.inter";
    /**
     * BUILD_TYPE and FLAVOR are independent strings, and nothing here derives either one from
     * APPLICATION_ID.
     */
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "overseas";
    /**
     * VERSION_CODE is an int and VERSION_NAME is a separate string; neither is computed from the
     * other, so editing one leaves the other unchanged.
     */
    public static final int VERSION_CODE = 7209103;
    public static final String VERSION_NAME = "7.2.9_3";
    
    // === 应用配置 ===
    public static final String EMPTY_VALUE_A = "";
    public static final boolean FLAG_I = false;
    public static final boolean FLAG_J = false;
    public static final boolean FLAG_K = true;
    public static final boolean FLAG_L = true;
    
    // === 签名信息 ===
    public static final String SIGNATURE_FINGERPRINT = "F0:E8:9F:28:A4:A0:A8:5A:FB:90:49:6F:EE:13:40:0B:8A:B4:0B:B8";
    
    // === 布尔标志 ===
    public static final boolean FLAG_N = false;
    /**
     * FLAG_N and FLAG_O are false, the same as DEBUG.
     */
    public static final boolean FLAG_O = false;
    public static final String EMPTY_VALUE_P = "";
    
    // === 构建信息 ===
    public static final String BUILD_TIME = "261124_1651";
    /**
     * EMPTY_VALUE_A, EMPTY_VALUE_P and EMPTY_VALUE_R are empty strings rather than null, so
     * reading them never yields a null reference.
     */
    public static final String EMPTY_VALUE_R = "";
    
    // === 原生库列表 ===
    public static final String[] NATIVE_LIBS = {
        "libndkbitmap.so",
        "libweibosdkcore.so",
        "libutility.so",
        "libwind.so",
        "libJniBluringImage.so",
        "libQt.so",
        "libroot-checker.so",
        "libtool-checker.so",
        "libfree-reflection.so",
        "libBugly.so",
        "libCtaApiLib.so",
        "libnms.so",
        "libtobEmbedEncrypt.so",
        "libbuffer_pg.so",
        "libfile_lock_pg.so",
        "liblogan.so",
        "libMtaNativeCrash_v2.so",
        "libcrashsdk.so",
        "libumeng-spy.so",
        "libFlowReporter.so",
        "libmmkv.so",
        "lib39285EFA.so",
        "libCdnAuthSdk.so",
        "libfb.so",
        "libgifimage.so",
        "libimagepipeline.so",
        "libcrypto.1.1.so",
        "libssl.1.1.so",
        "libImgoHelp.so",
        "libImgoFfmpeg4.so",
        "libwanosdecoder.so",
        "libwanosvirtualV2.so",
        "libImgoexs.so",
        "libc++_shared.so",
        "libImgoVsr.so",
        "libmgtvdrm.so",
        "libImgo3DAdec.so",
        "libImgoAudioEffect.so",
        "libImgoBinauralRender.so",
        "libImgoXEKernel.so",
        "libImgoXEModuleAudioEffect.so",
        "libImgodav1d_1.5.1.so",
        "libImgoMediaPlayer_5.14.4.so",
        "libImgoXEModuleLoudDownmix.so",
        "libWasabiJni.so",
        "libjcore270.so",
        "liblivenessdetection_v2.4.7.so",
        "libMegviiIDCardQuality_1.2.2.so",
        "libmgds.so",
        "libmgtvp2p.so",
        "libMMASignature.so",
        "libnative-filters.so",
        "libnative-imagetranscoder.so",
        "libstatic-webp.so",
        "libxcrash.so",
        "libxcrash_dumper.so",
        "libyfnet_mongotv.so",
        "libyoga.so",
        "libfbasn.so",
        "libalipdns.so",
        "libImgodav1d_1.5.1.so",
        "libyfnet_mongotv.so",
        "libImgoVulkanShaderc.so",
        "libglide-webp",
        "libtencent-avif.so",
        "libglide-webp.so",
        "libtencent-avif.so",
        "libcronet.141.0.7340.3.so",
        "libucrash-core.so",
        "libumonitor.so",
        "libucrash.so",
        "libqcloud-avif.so",
        "libnrb.so"
    };
    
}

/*
 * Declares a version number and a fixed, ordered table of shared-library file names as public
 * constants. The shown code only holds this data and does no lookup, loading or matching on it.
 * Callers read the two fields directly, so the integer value and the position of each array entry
 * are the whole contract.
 */
package com.cyvenor.config;

/**
 * Only static constants are declared, so the class is used through its fields and never needs an
 * instance; the implicit public constructor is still available.
 */
public class NativeLibraryNames {

	/**
	 * A static final int set from a literal is a compile-time constant, so classes that read it
	 * get the value copied in when they are compiled; after changing it, those classes must be
	 * recompiled to see the new number.
	 */
	public static final int FORMAT_VERSION = 1;
	/**
	 * Entries are bare file names with no directory part, kept in declaration order. Most follow
	 * the lib prefix and .so suffix pattern, but the final entry has no lib prefix, so code
	 * matching on these names should compare whole names rather than assume that prefix. The
	 * trailing comma before the closing brace is legal Java and adds no empty element.
	 */
	public static final String[] NATIVE_LIBS = { "libc.so", "libc++.so", "libart.so", "libva++.so", "libnative_lib.so", "libEasyAR.so",
			"libjcore216.so", "libads-c.so", "libA3AEECD8.so", "lib317844B0CDB0A832.so", "lib317844B0CDB0A833.so", "liblivenessdetection_v2.4.5.so",
			"libMegviiIDCardQuality_1.2.2.so", "libmybreakpad.so", "libmybreakpad_x86.so", "libImgoFfmpeg.so", "libImgoHelp.so", "libImgods.so",
			"libImgoMediaPlayer_nods_V3.6.3_20190107.so", "libImgoMediaPlayer_V3.6.3_20190107.so", "libImgoMediaPlayer_nods_V3.6.4_20190117.so",
			"libImgoMediaPlayer_V3.6.4_20190117.so", "libImgoMediaPlayer_nods_V3.6.5_20190212.so", "libImgoMediaPlayer_V3.6.5_20190212.so",
			"libImgoMediaPlayer_nods_V3.6.8_20190325.so", "libImgoMediaPlayer_V3.6.8_20190325.so", "libImgoMediaPlayer_nods_V3.6.12_20190515.so",
			"libImgoMediaPlayer_V3.6.12_20190515.so", "libImgoMediaPlayer_nods_V3.6.13_20190522.so", "libImgoMediaPlayer_V3.6.13_20190522.so",
			"libImgoMediaPlayer_nods_V3.6.14_20190530.so", "libImgoMediaPlayer_V3.6.14_20190530.so", "libImgoMediaPlayer_nods_V3.6.15_20190605.so",
			"libImgoMediaPlayer_V3.6.15_20190605.so", "libImgoMediaPlayer_nods_V3.6.14_20190610.so", "libImgoMediaPlayer_V3.6.14_20190610.so",
			"libImgoMediaPlayer_nods_V3.6.15_20190619.so", "libImgoMediaPlayer_V3.6.15_20190619.so", "libImgoMediaPlayer_nods_V3.6.16_20190628.so",
			"libImgoMediaPlayer_V3.6.16_20190628.so", "libImgoMediaPlayer_nods_V3.6.17_20190705.so", "libImgoMediaPlayer_V3.6.17_20190705.so",
			"libImgoMediaPlayer_nods_V3.6.18_20190716.so", "libImgoMediaPlayer_V3.6.18_20190716.so", "libImgoMediaPlayer_nods_V3.6.19_20190729.so",
			"libImgoMediaPlayer_V3.6.19_20190729.so", "libImgoMediaPlayer_nods_V3.6.20_20190806.so", "libImgoMediaPlayer_V3.6.20_20190806.so",
			"libImgoMediaPlayer_nods_V3.6.21_20190819.so", "libImgoMediaPlayer_V3.6.21_20190819.so", "libImgoMediaPlayer_nods_V3.6.22_20190829.so",
			"libImgoMediaPlayer_V3.6.22_20190829.so", "libImgoMediaPlayer_nods_V3.6.23_20190919.so", "libImgoMediaPlayer_V3.6.23_20190919.so",
			"libImgoMediaPlayer_nods_3.7.0.so", "libImgoMediaPlayer_3.7.0.so", "libImgoMediaPlayer_nods_3.7.1.so", "libImgoMediaPlayer_3.7.1.so",
			"libImgoMediaPlayer_nods_3.7.2.so", "libImgoMediaPlayer_3.7.2.so", "libImgoMediaPlayer_nods_3.7.3.so", "libImgoMediaPlayer_3.7.3.so",
			"libImgoMediaPlayer_nods_3.7.4.so", "libImgoMediaPlayer_3.7.4.so", "libImgoMediaPlayer_nods_3.7.5.so", "libImgoMediaPlayer_3.7.5.so",
			"libImgoMediaPlayer_nods_3.7.6.so", "libImgoMediaPlayer_3.7.6.so", "libImgoexs.so", "libImgoCache.so", "libbb_app.so", "libijkappffmpeg.so",
			"libijkappplayer.so", "libijkappsdl.so", "libWasabiJni.so", "libyfnet_mongotv_1.0.0.38.so", "libyfnet_mongotv_1.0.0.39.so",
			"libyfnet_mongotv_1.0.0.43.so", "libyfnet_mongotv.so", "libmgtvp2p.so", "libmghttpdns.so", "libMMANDKSignature.so", "libminative-lib.so",
			"libgetuiext2.so", "libVideoSdkMd5.so", "libndkbitmap.so", "libweibosdkcore.so", "libutility.so", "libwind.so", "libJniBluringImage.so",
			"libQt.so", "libnative-filters.so", "libpl_droidsonroids_gif.so", "libgifimage.so", "libimagepipeline.so", "libstatic-webp.so", "libsqlite.so",
			"libdvm.so", "libhwui.so", "libgui.so", "libcneconn.so", "libskia.so", "libwebviewchromium.so", "libPowerStretch.so", "libGLESv2_adreno.so",
			"libNimsWrap.so", "libicuuc.so", "libGLES_mali.so", "libmedia.so", "libaoc.so", "libutils.so", "libmonochrome.so", "checker.so", };

}

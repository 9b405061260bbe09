/*
 * Picks the subtitle track to show first from a list of TitleBean entries. A language value saved
 * in preferences wins; next comes a match for the current locale from AreaManager, with English or
 * the first entry as fallbacks; an empty list gets a "none" entry. Each public method builds an
 * AspectJ JoinPoint from a static part made during class initialization, packs its arguments and
 * that JoinPoint into an invoker closure, and returns what
 * LibTryCatchRuntimeAspect.excuteWithTryCatch gives back, rethrowing any Throwable unchanged. The
 * matching Body methods hold the logic and take the same arguments plus the JoinPoint.
 */
package com.rallerel.oversea.play.vod.subtitle;

import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.res.ResourceIds;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;

import org.aspectj.lang.JoinPoint;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 跟AreaManager耦合
 *
 */
public class AutoMatchSubtitleHelper {
   public static final String LANGUAGE_TH = "th";
   public static final String LANGUAGE_ZH = "zh";
   public static final String LANGUAGE_MS = "ms";
   public static final String LANGUAGE_IN = "in";
   public static final String LANGUAGE_VI = "vi";
   public static final String LANGUAGE_EN = "en";
   public static final String LANGUAGE_ES = "es";
   public static final String LANGUAGE_FR = "fr";

   /**
    * These are subtitle language codes matched against TitleBean.language.
    */
   public static final int LANGUAGE_INDEX_VI = 2;
   public static final int LANGUAGE_INDEX_TH = 3;
   public static final int LANGUAGE_INDEX_EN = 1;
   public static final int LANGUAGE_INDEX_TW = 5;
   public static final int LANGUAGE_INDEX_MS = 9;
   public static final int LANGUAGE_INDEX_ES = 10;
   public static final int LANGUAGE_INDEX_FR = 6;
   /**
    * Used for the "in" locale language. LANGUAGE_INDEX_TW serves zh in HK, MO or TW, and
    * LANGUAGE_INDEX_EN is the fallback for every other mapped language.
    */
   public static final int LANGUAGE_INDEX_ID = 17;

   /**
    * 上次视频选择的字幕索引值
    */
   public static final String SELECTED_SUBTITLE_KEY = "KEY_SELECTED_SUBTITLE";
   /**
    * 上次视频选择的字幕name
    */
   public static final String SELECTED_SUBTITLE_NAME_KEY = "KEY_SELECTED_SUBTITLE_NAME";
    /**
     * 上次视频选择的下载字幕索引值
     */
    public static final String SELECTED_DOWNLOAD_SUBTITLE_KEY = "KEY_SELECTED_DOWNLOAD_SUBTITLE";
    /**
     * 上次视频选择的下载字幕 name
     */
    public static final String SELECTED_SUBTITLE_DOWNLOAD_NAME_KEY = "KEY_SELECTED_SUBTITLE_DOWNLOAD_NAME";

	 /**
	  * Static parts for the three public methods, set by initJoinPoints during class
	  * initialization and used by each call to Factory.makeJP.
	  */
	 public static JoinPoint.StaticPart GET_SUITABLE_SUBTITLE_JOINPOINT;
	 public static JoinPoint.StaticPart CREATE_NONE_SUBTITLE_JOINPOINT;
	 public static JoinPoint.StaticPart FIND_LANGUAGE_JOINPOINT;

    static {
        initJoinPoints();
    }

    /**
     * Each signature gives the method name, its declaring class, colon-separated parameter types
     * and names (empty for none) and its return type. The method is public, so calling it again
     * replaces the static parts with new ones of the same content.
     */
    public static void initJoinPoints(){
        Factory factory = new Factory("AutoMatchSubtitleHelper.java", AutoMatchSubtitleHelper.class);
        GET_SUITABLE_SUBTITLE_JOINPOINT = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("9", "getSuitableSubtitle", "com.rallerel.oversea.play.vod.subtitle.AutoMatchSubtitleHelper", "java.util.List", "list", "", "com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity$TitleBean"),
                69);

        CREATE_NONE_SUBTITLE_JOINPOINT = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("9", "createNoneSubtitle", "com.rallerel.oversea.play.vod.subtitle.AutoMatchSubtitleHelper", "", "", "", "com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity$TitleBean"),
                159);

        FIND_LANGUAGE_JOINPOINT = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("9", "findLanguage", "com.rallerel.oversea.play.vod.subtitle.AutoMatchSubtitleHelper", "java.util.List:int", "list:index", "", "com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity$TitleBean"),
                167);
    }

    /**
     * Builds the placeholder for no subtitle: language -9999 equals none of the LANGUAGE_INDEX
     * constants, and the name is the localized player_subtitle_none string. The JoinPoint is not
     * read.
     */
    public static final PlayerSubtitleEntity.TitleBean createNoneSubtitleBody(JoinPoint joinPoint) {
        PlayerSubtitleEntity.TitleBean bean = new PlayerSubtitleEntity.TitleBean();
        bean.language = -9999;
        bean.name = AppContext.getContext().getString(ResourceIds.StringIds.player_subtitle_none);
        return bean;
    }

    /**
     * A linear scan that returns the first entry whose language equals languageType, or null when
     * none does; a null list or null element throws NullPointerException.
     */
    public static final PlayerSubtitleEntity.TitleBean findLanguageBody(List list, int languageType, JoinPoint joinPoint) {
        Iterator iterator = list.iterator();
        PlayerSubtitleEntity.TitleBean title;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            title = (PlayerSubtitleEntity.TitleBean) iterator.next();
        } while(title.language != languageType);
        return title;
    }

    /**
     * Works in three stages: a null or empty list gets the none entry, a saved language value is
     * tried next, and only then is the current locale matched.
     */
    public static final PlayerSubtitleEntity.TitleBean getSuitableSubtitleBody(List list, JoinPoint joinPoint) {
        if (list != null && list.size() != 0) {
            try {
                // The saved value is a TitleBean.language, not a list position, and is read under
                // the same key as SELECTED_SUBTITLE_KEY; -1 means nothing is saved.
                int selectedIndex = PrefsKeys.getInt("KEY_SELECTED_SUBTITLE", -1);
                if (selectedIndex != -1) {
                    PlayerSubtitleEntity.TitleBean languageType = findLanguage(list, selectedIndex);
                    if (languageType != null) {
                        return languageType;
                    }
                }
            } catch (Exception e) {
                // A failed preference read or lookup is only printed, and selection falls through
                // to locale matching.
                e.printStackTrace();
            }

            PlayerSubtitleEntity.TitleBean bean;
            Locale usingLocale = AreaManager.getInstance().getCurrentLocale();
            String language = usingLocale.getLanguage();
            String country = usingLocale.getCountry();
            // A locale with no language picks the first entry.
            if (StringUtils2.isEmptyText(language)) {
                return (PlayerSubtitleEntity.TitleBean)list.get(0);
            } else if (language.equals("ms") || language.equals("th") || language.equals("in") || language.equals("vi") || language.equals("zh") || language.equals("es") || language.equals("fr")) {
                // "zh" keeps -1 and is handled by the default branch
                byte languageCase = -1;
                // Turns the language into a small case number for the next switch; es, fr, in, ms,
                // th and vi map to 0 through 5.
                switch(language) {
                    case "es":
                        languageCase = 0;
                        break;
                    case "fr":
                        languageCase = 1;
                        break;
                    case "in":
                        languageCase = 2;
                        break;
                    case "ms":
                        languageCase = 3;
                        break;
                    case "th":
                        languageCase = 4;
                        break;
                    case "vi":
                        languageCase = 5;
                        break;
                    default:
                        break;
                }

                // Each mapped language tries its own index and then English; if the list has
                // neither, the English lookup's null comes back instead of the first entry. For
                // example, "ms" looks for language 9, then 1.
                switch(languageCase) {
                    case 0:
                        bean = findLanguage(list, LANGUAGE_INDEX_ES);
                        if (bean != null) {
                            return bean;
                        }
                        return findLanguage(list, LANGUAGE_INDEX_EN);
                    case 1:
                        bean = findLanguage(list, LANGUAGE_INDEX_FR);
                        if (bean != null) {
                            return bean;
                        }
                        return findLanguage(list, LANGUAGE_INDEX_EN);
                    case 2:
                        bean = findLanguage(list, LANGUAGE_INDEX_ID);
                        if (bean != null) {
                            return bean;
                        }
                        return findLanguage(list, LANGUAGE_INDEX_EN);
                    case 3:
                        bean = findLanguage(list, LANGUAGE_INDEX_MS);
                        if (bean != null) {
                            return bean;
                        }
                        return findLanguage(list, LANGUAGE_INDEX_EN);
                    case 4:
                        bean = findLanguage(list, LANGUAGE_INDEX_TH);
                        if (bean != null) {
                            return bean;
                        }
                        return findLanguage(list, LANGUAGE_INDEX_EN);
                    case 5:
                        bean = findLanguage(list, LANGUAGE_INDEX_VI);
                        if (bean != null) {
                            return bean;
                        }
                        return findLanguage(list, LANGUAGE_INDEX_EN);
                    default:
                        // zh outside HK, MO and TW takes the first entry. For those regions, such
                        // as zh_TW, it tries index 5 and then English, returning null if both are
                        // absent.
                        if (!"HK".equals(country) && !"MO".equals(country) && !"TW".equals(country)) {
                            return (PlayerSubtitleEntity.TitleBean)list.get(0);
                        }
                        bean = findLanguage(list, LANGUAGE_INDEX_TW);
                        if (bean != null) {
                            return bean;
                        }
                        return findLanguage(list, LANGUAGE_INDEX_EN);
                }
            } else if (language.equals("en")) {
                // English locales also get null when the list has no English entry.
                return findLanguage(list, LANGUAGE_INDEX_EN);
            } else {
                // Any other language takes the first entry.
                return (PlayerSubtitleEntity.TitleBean)list.get(0);
            }
        } else {
            // Goes through createNoneSubtitle, so the none entry is also produced via the aspect.
            return createNoneSubtitle();
        }
    }



	@WithTryCatchRuntime
	public static PlayerSubtitleEntity.TitleBean findLanguage(List<PlayerSubtitleEntity.TitleBean> list, int languageType) {
		try {
			// this and target are null because the method is static; languageType is boxed because
			// JoinPoint arguments and closure state are Objects.
			JoinPoint joinPoint = Factory.makeJP(FIND_LANGUAGE_JOINPOINT,null,null,list, Conversions.intObject(languageType));
			// The closure state repeats the arguments followed by the JoinPoint; the value
			// excuteWithTryCatch returns is cast to TitleBean.
			return (PlayerSubtitleEntity.TitleBean)LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SuitableSubtitleInvoker(new Object[]{list, Conversions.intObject(languageType),joinPoint}).e(65536));
		} catch (Throwable throwable) {
			// Whatever escapes is rethrown as is, so checked throwables reach the caller
			// undeclared.
			throw rethrow(throwable);
		}
	}

	@WithTryCatchRuntime
	public static PlayerSubtitleEntity.TitleBean getSuitableSubtitle(List<PlayerSubtitleEntity.TitleBean> list) {
		try {
			// Same pattern as findLanguage, with the list as the only argument.
			JoinPoint joinPoint = Factory.makeJP(GET_SUITABLE_SUBTITLE_JOINPOINT,null,null,list);
			return (PlayerSubtitleEntity.TitleBean)LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AutoMatchSubtitleInvoker(new Object[]{list,joinPoint}).e(65536));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@WithTryCatchRuntime
	public static PlayerSubtitleEntity.TitleBean createNoneSubtitle() {
		try {
			// There are no arguments: the JoinPoint gets none, and the closure state holds just
			// the JoinPoint.
			JoinPoint joinPoint = Factory.makeJP(CREATE_NONE_SUBTITLE_JOINPOINT,null,null);
			return (PlayerSubtitleEntity.TitleBean)LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NoneSubtitleInvoker(new Object[]{joinPoint}).e(65536));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased, so the throwable leaves unchanged; the
		// RuntimeException return type lets callers write throw rethrow(...) with no return after
		// it.
		throw (T) thrown;
	}


}

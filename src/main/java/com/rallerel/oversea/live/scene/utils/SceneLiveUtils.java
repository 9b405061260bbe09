/*
 * Static helpers for a live-streaming screen: they pick a playable stream source, an owner star, a
 * default user, a gift and a price label out of server entities, measure chat message length, and
 * open notification settings, a browser or an account-verification page. Several public methods do
 * not compute inline. Each builds a JoinPoint from one of the StaticPart fields and passes a
 * closure to LibTryCatchRuntimeAspect.excuteWithTryCatch, then casts the Object result or unboxes
 * it through ArgConverter. The public final methods with a trailing JoinPoint parameter hold the
 * selection and measuring logic. The StaticPart fields are filled by initJoinPoints from the
 * static initializer.
 */
package com.rallerel.oversea.live.scene.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.MgNightLiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.rallerel.oversea.lansaza.entity.LiveShadowSourceEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import closures.ActStarClosure;
import closures.ActStarListClosure;
import closures.AdapterLiveSourceClosure;
import closures.DefaultUserClosure;
import closures.GiftEntityClosure;
import closures.MsgLengthClosure;
import closures.ResourceDimensionClosure;
import closures.SecondCharClosure;
import closures.ValidLiveSourceClosure;

import conversion.ArgConverter;

import app.core.AppContext;

import app.dlna2.DlnaSourceManager;

import hook.ImgoContextManager;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import starter.StarterService;

import app.util7.CollectionUtils;
import app.util7.DeviceInfo;

import weaving.JoinPointFactory;

import app.xweb2.XWebNavigator;

public class SceneLiveUtils {

    /**
     * Cached starter service for getHostActivity. It stays null until first needed, and the
     * ARouter lookup is repeated on each call for as long as that lookup returns null.
     */
    public static StarterService starterProvider;

    /**
     * Tries the view's own context first, then the base context of a ContextWrapper one level
     * down, then the starter service's top activity. Only one wrapper level is unwrapped, so a
     * context wrapped twice falls through to the top activity, which need not be the one hosting
     * the view. Returns null when none of the three yields an Activity.
     */
    @Nullable
    public static Activity getHostActivity(@NonNull View view) {
        final Context context = view.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            final Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        if (null == starterProvider) {
            starterProvider = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
        }
        if (starterProvider != null) {
            return starterProvider.getTopActivity();
        }
        return null;
    }

    /**
     * Reads orientation from the application context rather than from a view or activity.
     */
    public static boolean isLandscape() {
        return AppContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void openNotificationSettings(Context context) {
        if (context == null) {
            return;
        }
        // The package name goes under both the plain extra keys and the provider key, together
        // with the uid. Any failure to start the settings screen is caught and only printed.
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", DeviceInfo.getPackageName());
            intent.putExtra("app_uid", AppContext.getContext().getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", DeviceInfo.getPackageName());
            // NEW_TASK is required when the supplied context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ImgoContextManager.startActivity2(intent);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs AdapterLiveSourceClosure under the try-catch aspect and casts the result. A Throwable
     * raised while setting up the call is passed on unchanged by rethrow$.
     */
    @Nullable
    @WithTryCatchRuntime
    public static LiveItemSourceEntity getAdapterLiveSource(@Nullable LiveSourceEntity entity, @Nullable String definition) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(adapterLiveSourcePart, null, null, entity, definition);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {entity, definition, joinPoint};
            return (LiveItemSourceEntity) aspect.excuteWithTryCatch(new AdapterLiveSourceClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns null for a null entity or for a null or empty sources list. Example with definition
     * "1" and sources A(def "0", url x), B(def "1", empty url), C(def "2", url y): A sets the
     * candidate, B matches but is skipped because its url is empty, and C overwrites the
     * candidate, so C is returned.
     */
    public static final LiveItemSourceEntity pickAdapterSource(LiveSourceEntity entity, final String definition,
                                                               JoinPoint ajc$joinPoint) {
        if(null == entity)  return null;
        List<LiveItemSourceEntity> sources = entity.sources;

         LiveItemSourceEntity sourceInfoEntity = null;
         if (null != sources && !sources.isEmpty()) {
             // Every source with a URL overwrites the candidate, so when there is no usable exact
             // match the last source with a URL wins.
             for (LiveItemSourceEntity sourceInfo : entity.sources) {
                 if (!TextUtils.isEmpty(sourceInfo.url)) {
                     sourceInfoEntity = sourceInfo;
                 }
                 // A definition match counts only if it has a URL. It ends the loop, so the first
                 // such match beats any later source.
                 if (TextUtils.equals(sourceInfo.definition, definition)) {
                     if (!TextUtils.isEmpty(sourceInfo.url)) {
                         sourceInfoEntity = sourceInfo;
                         break;
                     }
                 }
             }
             // If no source has a URL, the first source is returned anyway, with its empty URL.
             if (null ==  sourceInfoEntity) {
                 sourceInfoEntity = entity.sources.get(0);
             }
         }
         return sourceInfoEntity;
    }


    @WithTryCatchRuntime
    public static boolean isVaildLiveSource(@Nullable LiveSourceEntity sourceEntity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(validLiveSourcePart, null, null, sourceEntity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {sourceEntity, joinPoint};
            // The aspect returns an Object, which ArgConverter unboxes to the boolean answer.
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new ValidLiveSourceClosure(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * False for a null entity, or when activityId and cameraId are both empty. Otherwise the
     * result depends on whether getAdapterLiveSource with definition "1" yields a source whose URL
     * is non-empty.
     */
    public static final boolean pickValidSource(LiveSourceEntity sourceEntity, JoinPoint ajc$joinPoint) {
        if (sourceEntity == null) return false;
        if (TextUtils.isEmpty(sourceEntity.activityId) && TextUtils.isEmpty(sourceEntity.cameraId)) return false;
        LiveItemSourceEntity sourceInfoEntity =
                getAdapterLiveSource(sourceEntity, "1");
        return null != sourceInfoEntity && !TextUtils.isEmpty(sourceInfoEntity.url);
    }

    /**
     * Hands back the entity's own list. An empty list is reported as null, just like a missing
     * one.
     */
    public static List<LiveShadowSourceEntity> getShadowSources(LiveSourceEntity entity) {
        if (entity != null && entity.shadowSources != null && !entity.shadowSources.isEmpty()) {
            return entity.shadowSources;
        }
        return null;
    }

    /**
     * Also sets DlnaSourceManager's use-shadow switch on every call: true only when flag == 1, and
     * false for a null entity or shadow. For example, flag 2 still returns a Shadow but switches
     * shadow use off.
     */
    public static PlayAuthEntity.Shadow buildShadow(LiveSourceEntity entity) {
        if (entity != null && entity.shadow != null) {
            PlayAuthEntity.Shadow shadow = new PlayAuthEntity.Shadow();
            shadow.flag = entity.shadow.flag;
            shadow.tips = entity.shadow.tips;
            DlnaSourceManager.getInstance().setUseShadow(shadow.flag == 1);
            return shadow;
        } else {
            DlnaSourceManager.getInstance().setUseShadow(false);
        }

        return null;
    }

    public static boolean isAgeModeEnabled() {
        // True for any age-mode state other than the default one.
        return AgeDataModel.getInstance().getAgeModeState() != AgeDataModel.AGE_MODE_STATE.AGE_MODE_DEFAULT;

    }

    /**
     * An empty url returns without doing anything. The context must be non-null because it is used
     * directly. If no activity can handle the VIEW intent, the start call throws, and that
     * exception is not caught here.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
    }

    public static void openVerifyAccount(Context context) {
        int softLimit = PlayerSettings.getSoftLimit();
        // A negative soft limit is sent as 10: for example, -1 gives abroad=10, while 5 gives
        // abroad=5.
        XWebNavigator.openWebUrl(context, "https://account.example/passport/verifyAccount?src=intlapp&abroad=" + (softLimit < 0 ? 10 : softLimit) + "&isCertification=1");
    }

    @Nullable
    @WithTryCatchRuntime
    public static StarListEntity.StarEntity getActStar(@Nullable StarListEntity entity) {
        try {
            // Wraps ActStarClosure in the same way as the other helpers, and casts the result to
            // StarEntity.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(actStarPart, null, null, entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {entity, joinPoint};
            return (StarListEntity.StarEntity) aspect.excuteWithTryCatch(new ActStarClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Calls the list overload of getActStar only when the list is non-null and non-empty. It
     * declares Throwable because that overload does.
     */
    public static final StarListEntity.StarEntity pickActStar(StarListEntity entity, JoinPoint ajc$joinPoint) throws Throwable {
        return null != entity && null != entity.list && !entity.list.isEmpty() ? getActStar(entity.list) : null;
    }

    @Nullable
    @WithTryCatchRuntime
    public static StarListEntity.StarEntity getActStar(@Nullable List<StarListEntity.StarEntity> entity) throws Throwable {
        // Unlike the single-entity overload, this one has no catch around the setup, so any
        // Throwable simply propagates to the caller.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(actStarListPart, null, null, entity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {entity, joinPoint};
        return (StarListEntity.StarEntity) aspect.excuteWithTryCatch(new ActStarListClosure(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Null or empty input gives null. Otherwise the first star whose isOwner is "1" is returned,
     * or the first star if none is. For example, owner flags ["0","1","1"] pick the second star,
     * and ["0","0"] pick the first.
     */
    public static final StarListEntity.StarEntity pickOwnerStar(List entity, JoinPoint ajc$joinPoint) {
        StarListEntity.StarEntity ownerStar = null;
        if (null != entity && !entity.isEmpty()) {
            for (StarListEntity.StarEntity star : (List<StarListEntity.StarEntity>) entity) {
                if (TextUtils.equals(star.isOwner, "1")) {
                    ownerStar = star;
                    break;
                }
            }
            if (null == ownerStar) {
                ownerStar = (StarListEntity.StarEntity) entity.get(0);
            }
        }
        return ownerStar;
    }

    @Nullable
    @WithTryCatchRuntime
    public static MgNightLiveGiftEntity.UserListBean getDefaultUser(@Nullable List<MgNightLiveGiftEntity.UserListBean> entity) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(defaultUserPart, null, null, entity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {entity, joinPoint};
        return (MgNightLiveGiftEntity.UserListBean) aspect.excuteWithTryCatch(new DefaultUserClosure(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Returns the first user reporting isDefaultUser, or the first user when none does. Input that
     * CollectionUtils counts as empty gives null.
     */
    public static final MgNightLiveGiftEntity.UserListBean pickDefaultUser(List users, JoinPoint ajc$joinPoint) {
        if (CollectionUtils.isEmpty(users)) {
            return null;
        }
        MgNightLiveGiftEntity.UserListBean defaultUser = null;
        Iterator iterator = users.iterator();

        while(iterator.hasNext()) {
            MgNightLiveGiftEntity.UserListBean user = (MgNightLiveGiftEntity.UserListBean)iterator.next();
            if (user.isDefaultUser()) {
                defaultUser = user;
                break;
            }
        }

        if (defaultUser == null) {
            defaultUser = (MgNightLiveGiftEntity.UserListBean)users.get(0);
        }

        return defaultUser;
    }

    @Nullable
    @WithTryCatchRuntime
    public static MgNightLiveGiftEntity.GiftListBean getGiftEntity(long productId, @Nullable List<MgNightLiveGiftEntity.GiftListBean> entities) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(giftEntityPart, null, null, ArgConverter.longObject(productId), entities);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {ArgConverter.longObject(productId), entities, joinPoint};
        return (MgNightLiveGiftEntity.GiftListBean) aspect.excuteWithTryCatch(new GiftEntityClosure(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Matches on giftId by exact long equality and stops at the first hit. There is no fallback,
     * so an unknown productId returns null, just as null or empty input does.
     */
    public static final MgNightLiveGiftEntity.GiftListBean pickGiftEntity(long productId, List entities, JoinPoint ajc$joinPoint) {
        if (entities == null) {
            return null;
        } else if (entities.isEmpty()) {
            return null;
        } else {
            MgNightLiveGiftEntity.GiftListBean gift = null;
            Iterator iterator = entities.iterator();

            while(iterator.hasNext()) {
                MgNightLiveGiftEntity.GiftListBean candidate = (MgNightLiveGiftEntity.GiftListBean)iterator.next();
                if (productId == candidate.giftId) {
                    gift = candidate;
                    break;
                }
            }

            return gift;
        }
    }

    /**
     * Returns the priceShow of the first entry whose coinType equals the requested one, and ""
     * when the list is empty or nothing matches. For example, entries with coin types [1, 2] and
     * coinType 2 return the second entry's priceShow.
     */
    public static String getPriceShow(List<MgNightLiveGiftEntity.GiftListBean.PriceInfoBean> priceInfos, int coinType) {
        if (CollectionUtils.isEmpty(priceInfos)) {
            return "";
        } else {
            Iterator iterator = priceInfos.iterator();

            MgNightLiveGiftEntity.GiftListBean.PriceInfoBean priceInfo;
            // The do-while steps to the next entry until a coin type matches. The hasNext check
            // inside it is the only way out without a match.
            do {
                if (!iterator.hasNext()) {
                    return "";
                }

                priceInfo = (MgNightLiveGiftEntity.GiftListBean.PriceInfoBean)iterator.next();
            } while(priceInfo.coinType != coinType);

            return priceInfo.priceShow;
        }
    }

    @WithTryCatchRuntime
    public static int getMsgLength(@Nullable String msg) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(msgLengthPart, null, null, msg);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {msg, joinPoint};
        // The closure's Object result is unboxed to int by ArgConverter.
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new MsgLengthClosure(args).linkClosureAndJoinPoint(65536)));

    }

    /**
     * Null or empty input has length 0. Each UTF-16 char counts 1, or 2 when isSecondChar returns
     * true. For example, "ab" followed by one such char gives 1 + 1 + 2 = 4.
     */
    public static final int measureMsgLength(String msg, JoinPoint ajc$joinPoint) throws Throwable {
        if (msg == null) {
            return 0;
        } else if (msg.length() <= 0) {
            return 0;
        } else {
            int length = 0;
            char[] chars;
            int count = (chars = msg.toCharArray()).length;

            for(int index = 0; index < count; ++index) {
                char ch = chars[index];
                if (isSecondChar(ch)) {
                    length += 2;
                } else {
                    ++length;
                }
            }

            return length;
        }
    }

    /**
     * 是否是第二种字符
     */
    @WithTryCatchRuntime
    private static boolean isSecondChar(char ch) throws Throwable {
        // The char is boxed by ArgConverter for both the join point and the closure arguments, and
        // the answer is unboxed back to boolean.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(secondCharPart, null, null, ArgConverter.charObject(ch));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {ArgConverter.charObject(ch), joinPoint};
        return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new SecondCharClosure(args).linkClosureAndJoinPoint(65536)));

    }

    /**
     * True when the char falls in any of the seven listed blocks. Besides CJK ideographs, this
     * takes in general punctuation such as '—', CJK symbols, and fullwidth or halfwidth forms such
     * as fullwidth 'Ａ'. ASCII letters give false.
     */
    public static final boolean isCjkChar(char ch, JoinPoint ajc$joinPoint) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || block == Character.UnicodeBlock.GENERAL_PUNCTUATION || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    @WithTryCatchRuntime
    public static int getResourceDimension(int ids) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resourceDimensionPart, null, null, ArgConverter.intObject(ids));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {ArgConverter.intObject(ids), joinPoint};
        // Boxes the resource id for the closure and unboxes the int result.
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new ResourceDimensionClosure(args).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Uses application-level resources. getDimensionPixelSize rounds the dimension to whole pixels
     * and throws Resources.NotFoundException for an unknown id.
     */
    public static final int getDimensionPixel(int mid, JoinPoint ajc$joinPoint) {
        Resources resource = AppContext.getContext().getResources();
        return resource.getDimensionPixelSize(mid);
    }

    static {
        // Runs when the class initializes, so every StaticPart is set before any wrapped method
        // can execute.
        initJoinPoints();

    }


    /**
     * One StaticPart per wrapped method, assigned only in initJoinPoints. None of them may get an
     * initializer, because it would run after the static block above and overwrite the value
     * assigned there.
     */
    public static JoinPoint.StaticPart adapterLiveSourcePart;

    public static JoinPoint.StaticPart actStarPart;

    public static JoinPoint.StaticPart defaultUserPart;

    public static JoinPoint.StaticPart actStarListPart;

    public static JoinPoint.StaticPart giftEntityPart;

    public static JoinPoint.StaticPart validLiveSourcePart;

    public static JoinPoint.StaticPart msgLengthPart;

    public static JoinPoint.StaticPart secondCharPart;

    public static JoinPoint.StaticPart resourceDimensionPart;

    // Builds the static join point parts used when routing calls through the try-catch aspect.
    public static void initJoinPoints() {
        // Each part records the method name, declaring class, parameter types and names, and
        // return type of the method it describes.
        JoinPointFactory factory = new JoinPointFactory("SceneLiveUtils.java", SceneLiveUtils.class);
        adapterLiveSourcePart = factory.makeStaticPart("method-execution", factory.makeMethodSignature( "9", "getAdapterLiveSource", "com.rallerel.oversea.live.scene.utils.SceneLiveUtils", "com.rallerel.oversea.live.scene.bean.LiveSourceEntity:java.lang.String", "entity:definition", "", "com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity"), 59);
        actStarPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "getActStar", "com.rallerel.oversea.live.scene.utils.SceneLiveUtils", "com.rallerel.oversea.live.scene.bean.StarListEntity", "entity", "", "com.rallerel.oversea.live.scene.bean.StarListEntity$StarEntity"), 86);
        defaultUserPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature( "9", "getDefaultUser", "com.rallerel.oversea.live.scene.utils.SceneLiveUtils", "java.util.List", "userListBeans", "", "com.rallerel.oversea.live.scene.bean.MgNightLiveGiftEntity$UserListBean"), 98);
        // The List overload of getActStar gets a part of its own, distinguished from actStarPart
        // by its parameter type.
        actStarListPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "getActStar", "com.rallerel.oversea.live.scene.utils.SceneLiveUtils", "java.util.List", "entity", "", "com.rallerel.oversea.live.scene.bean.StarListEntity$StarEntity"), 119);
        giftEntityPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature( "9", "getGiftEntity", "com.rallerel.oversea.live.scene.utils.SceneLiveUtils", "long:java.util.List", "productId:entities", "", "com.rallerel.oversea.live.scene.bean.MgNightLiveGiftEntity$GiftListBean"), 142);
        validLiveSourcePart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "isVaildLiveSource", "com.rallerel.oversea.live.scene.utils.SceneLiveUtils", "com.rallerel.oversea.live.scene.bean.LiveSourceEntity", "entity", "", "boolean"), 211);
        msgLengthPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature( "9", "getMsgLength", "com.rallerel.oversea.live.scene.utils.SceneLiveUtils", "java.lang.String", "msg", "", "int"), 227);
        secondCharPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "isSecondChar", "com.rallerel.oversea.live.scene.utils.SceneLiveUtils", "char", "c", "", "boolean"), 248);
        resourceDimensionPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature( "9", "getResourceDimension", "com.rallerel.oversea.live.scene.utils.SceneLiveUtils", "int", "ids", "", "int"), 271);
    }

    /**
     * Throws the given Throwable as-is, checked or not, without declaring it. The RuntimeException
     * return type lets callers write "throw rethrow$(...)", so the compiler treats the catch
     * branch as ending there.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

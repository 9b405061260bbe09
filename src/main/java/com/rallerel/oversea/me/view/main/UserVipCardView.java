/*
 * Shows a VIP card. Its left side holds a title, a subtitle and a pop text; its right side holds
 * either an enabled VIP activity, the server's coin entry or a built-in default coin entry. Every
 * method marked WithTryCatchRuntime builds a JoinPoint from its static part, wraps this object,
 * its arguments and the join point in a closure, and hands that closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The static ...Body methods hold the logic and reach
 * each other through these wrapped instance methods. refreshUserCard stores the first module, then
 * renders the left and then the right side.
 */
package com.rallerel.oversea.me.view.main;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.nightmode.view.SkinnableConstraintLayout;
import com.rallerel.imgo.nightmode.view.SkinnableShapeableImageView;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.data.CardData;
import com.rallerel.oversea.me.data.MeCoinBean;
import com.rallerel.oversea.me.data.MeVIPActBean;
import com.rallerel.oversea.me.jumper.MeClickReporter;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.VoidJsonCallBack;

import org.aspectj.lang.JoinPoint;

import java.text.SimpleDateFormat;

import config.VipUrls;
import app.core.AppContext;
import app.http.trace.HttpClient;
import org.aspectj.runtime.reflect.Factory;
import res.R;
import app.bridge.PageRouter;
import scheme.dispatch.SchemeOpener;
import app.safe.UiUtil;
import app.util7.CollectionUtils;
import app.util7.ColorUtils2;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;
import app.util7.UrlUtils;
import app.vip.report.VipPlayReporter;

public class UserVipCardView extends SkinnableConstraintLayout implements View.OnClickListener {

    // Static join point parts of the woven methods, filled in by initStaticParts()
    public static JoinPoint.StaticPart renderLeft;
    public static JoinPoint.StaticPart renderRight;
    public static JoinPoint.StaticPart getVipExpireDate;
    public static JoinPoint.StaticPart onClick;
    public static JoinPoint.StaticPart init;
    public static JoinPoint.StaticPart onConfigurationChanged;
    public static JoinPoint.StaticPart renderBtnMaxWidth;
    public static JoinPoint.StaticPart refreshUserCard;

    public TextView titleText;
    public TextView subTitleText;
    public TextView popText;
    public TextView rechargeText;
    public TextView diamondCountText;
    public TextView diamondText;
    public View rightStrokeView;
    public SkinnableShapeableImageView diamondImage;
    /**
     * The first child of the module, set by renderLeftBody. The card background click uses its
     * jump_url and click_report_urls.
     */
    public CardData.CardModuleData.ChildData currentChild;
    /**
     * Created lazily by whichever show or click report needs it first, then reused for every later
     * report request.
     */
    public HttpClient reportClient;
    /**
     * Set only by the two coin branches of renderRightBody. It is cleared at the start of each
     * right render that finds a module, so after such a render at most one of coinBean and
     * vipActBean is non-null.
     */
    public MeCoinBean coinBean;
    /**
     * Holds the module's activity only if its enable() returned true during the last right render.
     * onClickBody checks enable() again before opening the activity page.
     */
    public MeVIPActBean vipActBean;
    /**
     * The first element of the last non-empty module list given to refreshUserCard. Both render
     * bodies and the click body read it.
     */
    public CardData.CardModuleData moduleData;

    static {
        // Runs at class load, so every StaticPart is set before a constructor calls init, which
        // builds its JoinPoint from the init part.
        initStaticParts();
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        // onClick overrides a listener method, so it cannot declare Throwable. Anything that
        // escapes the aspect call is caught and thrown again unchanged through rethrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClick, this, this, v);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspectOf.excuteWithTryCatch(new UserVipClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(Configuration newConfig) {
        // Uses the same wrapping as onClick. The body calls the superclass handler, then
        // recomputes the pop text width, because screen width can change with the configuration.
        try {
            JoinPoint joinPoint = Factory.makeJP(onConfigurationChanged, this, this, newConfig);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, newConfig, joinPoint};
            aspectOf.excuteWithTryCatch(new UserVipConfigChangedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @WithTryCatchRuntime
    public void refreshUserCard(CardData.CardDataBean data) {
        // Public entry point for new card data. It is wrapped like onClick, and the body ignores
        // null data or an empty module list.
        try {
            JoinPoint joinPoint = Factory.makeJP(refreshUserCard, this, this, data);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, data, joinPoint};
            aspectOf.excuteWithTryCatch(new UserVipRefreshClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @WithTryCatchRuntime
    private void renderLeft() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(renderLeft, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new UserVipRenderLeftClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void renderBtnMaxWidth() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(renderBtnMaxWidth, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new UserVipBtnWidthClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void renderRight() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(renderRight, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new UserVipRenderRightClosure(args).linkClosureAndJoinPoint(69648));
    }

    @NonNull
    @WithTryCatchRuntime
    private String getVipExpireDate() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(getVipExpireDate, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspectOf.excuteWithTryCatch(new UserVipExpireDateClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void init(Context context) {
        try {
            JoinPoint joinPoint = Factory.makeJP(init, this, this, context);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, joinPoint};
            aspectOf.excuteWithTryCatch(new UserVipInitClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public UserVipCardView(final Context context) {
        this(context, null);
    }

    public UserVipCardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserVipCardView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the layout can be inflated into this view. Both shorter constructors
        // reach here, so each instance inflates its layout once.
        init(context);
    }

    /**
     * Builds one StaticPart per wrapped method from its name, declaring type, parameter type and
     * name, and return type. The modifier strings and the last makeSJP argument are passed as
     * given.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("UserVipCardView.java", UserVipCardView.class);
        init = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "init", "com.rallerel.oversea.me.view.main.UserVipCardView", "android.content.Context",
                "context", "", "void"), 91);
        onConfigurationChanged = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onConfigurationChanged", "com.rallerel.oversea.me.view.main.UserVipCardView",
                "android.content.res.Configuration", "newConfig", "", "void"), 110);
        renderBtnMaxWidth = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "renderBtnMaxWidth", "com.rallerel.oversea.me.view.main.UserVipCardView", "", "", "", "void"),
                116);
        refreshUserCard = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "refreshUserCard", "com.rallerel.oversea.me.view.main.UserVipCardView",
                "com.rallerel.oversea.me.data.CardData$CardDataBean", "dataBean", "", "void"), 128);
        renderLeft = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "renderLeft", "com.rallerel.oversea.me.view.main.UserVipCardView", "", "", "", "void"), 141);
        renderRight = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "renderRight", "com.rallerel.oversea.me.view.main.UserVipCardView", "", "", "", "void"), 186);
        getVipExpireDate = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getVipExpireDate", "com.rallerel.oversea.me.view.main.UserVipCardView", "", "", "",
                "java.lang.String"), 264);
        onClick = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.rallerel.oversea.me.view.main.UserVipCardView", "android.view.View", "view",
                "", "void"), 297);
    }

    public static final String getVipExpireDateBody(UserVipCardView userVipCardView, JoinPoint joinPoint) {
        // Every early exit returns an empty string, so renderLeftBody can test the result with
        // TextUtils.isEmpty. This covers a non-VIP user, a missing app context and missing VIP
        // info.
        if (!SessionManager.isVipUser()) {
            return "";
        }
        final Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        final UserInfo info = SessionManager.getInstance().getUserInfoCopy();
        final UserInfo.VipInfoBean vipInfo = info.vipinfo;
        if (vipInfo == null) {
            return "";
        }

        String date = "";
        SimpleDateFormat sdf2 = null;
        try {
            sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            // DateFormat.parse reads the leading yyyy-MM-dd text and does not need to consume the
            // whole string, so a trailing time part is dropped. A null or unparseable value
            // throws, the exception is printed, and date stays empty.
            date = sdf2.format(sdf2.parse(vipInfo.vip_end_time));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // The formatted day fills the placeholder of the me_vip_expire_date string resource.
        return context.getString(R.string.me_vip_expire_date, date);
    }

    public static final void initBody(UserVipCardView userVipCardView, Context context, JoinPoint joinPoint) throws Throwable {
        // Fills the parent's width and lets the height follow the inflated content.
        userVipCardView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inflates with this view as the root, so the layout's children are attached here and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.me_layout_user_vip_card, userVipCardView);
        userVipCardView.titleText = userVipCardView.findViewById(R.id.me_tv_vip_title);
        // Only the background and the diamond image use this view as their click listener;
        // onClickBody tells them apart by id.
        userVipCardView.findViewById(R.id.bg_vip).setOnClickListener(userVipCardView);
        userVipCardView.subTitleText = userVipCardView.findViewById(R.id.me_tv_vip_subtitle);
        userVipCardView.popText = userVipCardView.findViewById(R.id.me_tv_vip_pop);
        // Must come after popText is looked up, because renderBtnMaxWidthBody does nothing while
        // popText is null.
        userVipCardView.renderBtnMaxWidth();


        userVipCardView.diamondImage = userVipCardView.findViewById(R.id.img_diamond);
        userVipCardView.diamondImage.setOnClickListener(userVipCardView);
        userVipCardView.rechargeText = userVipCardView.findViewById(R.id.txt_recharge);
        userVipCardView.diamondText = userVipCardView.findViewById(R.id.txt_diamond);
        userVipCardView.diamondCountText = userVipCardView.findViewById(R.id.txt_diamond_count);
        userVipCardView.rightStrokeView = userVipCardView.findViewById(R.id.right_stroke);
    }

    public static final void renderBtnMaxWidthBody(UserVipCardView userVipCardView, JoinPoint joinPoint) {
        if (userVipCardView.popText == null) {
            return;
        }
        // The width is the screen width minus 190dp. For example, a 1080px screen at density 3
        // gives 1080 - 570 = 510.
        float parentWith = ScreenUtil.getScreenWidth(userVipCardView.getContext()) - ScreenUtil.toPixelsFromDp(userVipCardView.getContext(), 190.0F);
        // The pop text may use 70% of that width, so 510 becomes (int) 357.0 = 357px.
        int maxPopWidth = (int) (parentWith * 0.7f);

        userVipCardView.popText.setMaxWidth(maxPopWidth);
    }

    public static final void refreshUserCardBody(UserVipCardView userVipCardView, CardData.CardDataBean cardDataBean, JoinPoint joinPoint) throws Throwable {
        // On null data or an empty module list, the previous module and the current display stay
        // as they are.
        if (cardDataBean == null || CollectionUtils.isEmpty(cardDataBean.moduleData)) {
            return;
        }
        // Only the first module is used. Both render steps read it from the field rather than from
        // a parameter.
        userVipCardView.moduleData = cardDataBean.moduleData.get(0);
        userVipCardView.renderLeft();
        userVipCardView.renderRight();
    }

    public static final void renderLeftBody(UserVipCardView userVipCardView, JoinPoint joinPoint) throws Throwable {
        boolean hasVip = SessionManager.isVipUser();
        // Takes the first child only when the list is non-empty and that first entry is not null.
        if (!CollectionUtils.isEmpty(userVipCardView.moduleData.child) && userVipCardView.moduleData.child.get(0) != null) {
            userVipCardView.currentChild = userVipCardView.moduleData.child.get(0);
        }
        String title = userVipCardView.currentChild != null ? userVipCardView.currentChild.title : "";
        // The title falls back to the module name. The title view is hidden only when both the
        // child title and the module name are empty.
        if (TextUtils.isEmpty(title)) {
            title = userVipCardView.moduleData.name;
        }
        UiUtil.setVisibilityIfChanged(userVipCardView.titleText, !TextUtils.isEmpty(title) ? VISIBLE : GONE);
        userVipCardView.titleText.setText(title);
        // The resource color is the default that parseColorOrDefault receives together with the
        // child's sub_style.
        int subTitleColor = userVipCardView.getContext().getResources().getColor(R.color.me_color_6e3405);
        String subTitle = userVipCardView.currentChild != null ? userVipCardView.currentChild.sub_title : "";
        if (userVipCardView.currentChild != null) {
            subTitleColor = ColorUtils2.parseColorOrDefault(userVipCardView.currentChild.sub_style, subTitleColor);
        }
        // The subtitle falls back in order: child sub_title, then module subName, then, only for
        // VIP users, the expiry text. A non-VIP user with neither subtitle gets a hidden subtitle
        // view.
        if (TextUtils.isEmpty(subTitle)) {
            subTitle = userVipCardView.moduleData.subName;
        }
        if (TextUtils.isEmpty(subTitle) && hasVip) {
            subTitle = userVipCardView.getVipExpireDate();
        }
        UiUtil.setVisibilityIfChanged(userVipCardView.subTitleText, !TextUtils.isEmpty(subTitle) ? VISIBLE : GONE);
        userVipCardView.subTitleText.setTextColor(subTitleColor);
        userVipCardView.subTitleText.setText(subTitle);
        // The pop text comes only from the child and is hidden when empty, including when there is
        // no child.
        String popTitle = userVipCardView.currentChild != null ? userVipCardView.currentChild.pop_title : "";
        UiUtil.setVisibilityIfChanged(userVipCardView.popText, !TextUtils.isEmpty(popTitle) ? VISIBLE : GONE);
        userVipCardView.popText.setText(popTitle);
    }

    public static final void renderRightBody(UserVipCardView userVipCardView, JoinPoint joinPoint) {
        // Returns before resetting the beans, so a call without a module leaves the previous right
        // side and beans untouched.
        if (userVipCardView.moduleData == null) {
            return;
        }
        // Both beans are cleared first so the click handler only sees whichever entry this render
        // chose.
        userVipCardView.vipActBean = null;
        userVipCardView.coinBean = null;

        // Branch order sets priority: an enabled activity wins over the server coin entry, which
        // wins over the built-in default.
        if (userVipCardView.moduleData.vipAct != null && userVipCardView.moduleData.vipAct.enable()) {
            userVipCardView.vipActBean = userVipCardView.moduleData.vipAct;

            userVipCardView.diamondCountText.setVisibility(GONE);
            if (!TextUtils.isEmpty(userVipCardView.vipActBean.name)) {
                userVipCardView.diamondText.setVisibility(VISIBLE);
                userVipCardView.diamondText.setText(userVipCardView.vipActBean.name);
            } else {
                userVipCardView.diamondText.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(userVipCardView.vipActBean.subName)) {
                userVipCardView.rechargeText.setVisibility(VISIBLE);
                userVipCardView.rechargeText.setText(userVipCardView.vipActBean.subName);
                // Clears any end arrow that an earlier coin render left on the same recharge view.
                userVipCardView.rechargeText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else {
                userVipCardView.rechargeText.setVisibility(GONE);
            }

            // The stroke view appears only with a remote image. Without one, the built-in diamond
            // icon is shown and the stroke is hidden.
            if (!TextUtils.isEmpty(userVipCardView.vipActBean.image)) {
                userVipCardView.rightStrokeView.setVisibility(VISIBLE);
                ImageLoader.load(userVipCardView.diamondImage, userVipCardView.vipActBean.image, R.drawable.icon_me_diamond);
            } else {
                userVipCardView.rightStrokeView.setVisibility(GONE);
                userVipCardView.diamondImage.setImageResource(R.drawable.icon_me_diamond);
            }

            // Each render of this branch requests only the first show report URL.
            if (!CollectionUtils.isEmpty(userVipCardView.vipActBean.show_report_urls)) {
                if (userVipCardView.reportClient == null) {
                    userVipCardView.reportClient = new HttpClient(userVipCardView.getContext());
                }
                userVipCardView.reportClient.request(userVipCardView.vipActBean.show_report_urls.get(0), null, new VoidJsonCallBack());
            }
        } else if (userVipCardView.moduleData.coin != null){

            userVipCardView.coinBean = userVipCardView.moduleData.coin;

            userVipCardView.diamondText.setVisibility(VISIBLE);
            userVipCardView.diamondText.setText(userVipCardView.coinBean.coinTitle);

            // With coins, coinDesc appears as the count next to the title. Without coins, coinDesc
            // becomes the recharge text with an arrow at its end, and the count is hidden.
            if (userVipCardView.coinBean.hasCoin) {
                userVipCardView.diamondCountText.setVisibility(VISIBLE);
                userVipCardView.diamondCountText.setText(userVipCardView.coinBean.coinDesc);
                userVipCardView.rechargeText.setVisibility(GONE);
            } else {
                userVipCardView.rechargeText.setText(userVipCardView.coinBean.coinDesc);
                userVipCardView.rechargeText.setVisibility(VISIBLE);
                Drawable rightDrawable = ContextCompat.getDrawable(userVipCardView.getContext(), R.drawable.icon_me_vip_arrow);
                userVipCardView.rechargeText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
                userVipCardView.diamondCountText.setVisibility(GONE);
            }
            userVipCardView.rightStrokeView.setVisibility(GONE);
            userVipCardView.diamondImage.setImageResource(R.drawable.icon_me_diamond);

        }else{
            // No coin data from the server: fall back to a default coin entry
            userVipCardView.coinBean = new MeCoinBean();
            userVipCardView.coinBean.coinTitle = "My Coins";
            userVipCardView.coinBean.coinDesc = "Top up now";
            userVipCardView.coinBean.coinUrl= "https://coins.example/coins/index.html?scene_code=intel_coins&source_uuid=coins_2025122510_viprk&source=coins_2025122510_viprk";
            // Storing the default bean in moduleData.coin means a diamond click takes the coin
            // branch of onClickBody and opens this coinUrl. A later render of the same module
            // object also takes the server-coin branch.
            userVipCardView.moduleData.coin = userVipCardView.coinBean;

            userVipCardView.diamondText.setVisibility(VISIBLE);
            userVipCardView.diamondText.setText(userVipCardView.coinBean.coinTitle);

            userVipCardView.rechargeText.setText(userVipCardView.coinBean.coinDesc);
            userVipCardView.rechargeText.setVisibility(VISIBLE);
            Drawable rightDrawable = ContextCompat.getDrawable(userVipCardView.getContext(), R.drawable.icon_me_vip_arrow);
            userVipCardView.rechargeText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
            userVipCardView.diamondCountText.setVisibility(GONE);

            userVipCardView.rightStrokeView.setVisibility(GONE);
            userVipCardView.diamondImage.setImageResource(R.drawable.icon_me_diamond);
        }

    }

    public static final void onClickBody(UserVipCardView userVipCardView, View view, JoinPoint joinPoint) {
        // A background click opens the VIP page; a diamond image click opens either the activity
        // page or the coin page.
        if (view.getId() == R.id.bg_vip) {
            VipPlayReporter.setClocation("80103");
            VipPlayReporter vipReporter = VipPlayReporter.create(userVipCardView.getContext().getApplicationContext());
            String defaultUrl = VipUrls.getVipCenterUrl();
            // The target is the child's jump_url when present, otherwise the VIP center URL. The
            // reporter builds the play URL from it, and UrlUtils then sets ftype to 1.
            String playUrl = UrlUtils.setParam(vipReporter.buildPlayUrlSimple(
                    userVipCardView.currentChild != null && !TextUtils.isEmpty(userVipCardView.currentChild.jump_url) ? userVipCardView.currentChild.jump_url : defaultUrl,
                    AppConstants.isFlagH,
                    DeviceInfo.getDeviceId(),
                    DeviceInfo.getVersionName(),
                    "U", "", "", "",
                    "", "", "",
                    "", "vip", "0", "", ""), "ftype", "1");

            // The click report is sent only when the child has a first click report URL that is
            // not empty. It is requested before the page is opened.
            if (userVipCardView.currentChild != null && !CollectionUtils.isEmpty(userVipCardView.currentChild.click_report_urls) && !TextUtils.isEmpty(userVipCardView.currentChild.click_report_urls.get(0))) {
                if (userVipCardView.reportClient == null) {
                    userVipCardView.reportClient = new HttpClient(userVipCardView.getContext());
                }
                userVipCardView.reportClient.request(userVipCardView.currentChild.click_report_urls.get(0), null, new VoidJsonCallBack());
            }
            PageRouter.startPageByUrl(userVipCardView.getContext(), playUrl);
            MeClickReporter.reportCode30("itemid=" + userVipCardView.moduleData.itemId);
        } else if (view.getId() == R.id.img_diamond) {
            // vipActBean is the same object as moduleData.vipAct after a render, so its checked
            // pageUrl is the one opened. Only its first click report URL is requested.
            if (userVipCardView.vipActBean != null && userVipCardView.vipActBean.enable() && !TextUtils.isEmpty(userVipCardView.vipActBean.pageUrl)) {
                SchemeOpener.openInternalUrl(userVipCardView.getContext(), userVipCardView.moduleData.vipAct.pageUrl);
                if (!CollectionUtils.isEmpty(userVipCardView.vipActBean.click_report_urls)) {
                    if (userVipCardView.reportClient == null) {
                        userVipCardView.reportClient = new HttpClient(userVipCardView.getContext());
                    }
                    userVipCardView.reportClient.request(userVipCardView.vipActBean.click_report_urls.get(0), null, new VoidJsonCallBack());
                }
            }else if (userVipCardView.moduleData.coin != null){
                SchemeOpener.openInternalUrl(userVipCardView.getContext(), userVipCardView.moduleData.coin.coinUrl);
                // For itemId 12 and coin title "My Coins", the reported string is
                // "itemid=12&cointitle=My Coins".
                String beforeCode20Report = "itemid=" + userVipCardView.moduleData.itemId;
                if (userVipCardView.moduleData.coin != null) {
                    beforeCode20Report += "&cointitle=" + userVipCardView.moduleData.coin.coinTitle;
                }
                MeClickReporter.reportCode30(beforeCode20Report);
            }
        }
    }

    public static final void onConfigurationChangedBody(UserVipCardView userVipCardView, Configuration newConfig, JoinPoint joinPoint) throws Throwable {
        // The superclass handler runs first; the pop text width is then recomputed from the
        // current screen width.
        userVipCardView.superOnConfigurationChanged(newConfig);
        userVipCardView.renderBtnMaxWidth();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw rethrow(x), and the method
        // never returns normally.
        throw (T) thrown;
    }

    /**
     * Gives the static body access to the superclass handler, which it cannot reach through super
     * itself.
     */
    private void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}

/*
 * Builds the VIP prompt shown over the player from the play-auth data stored in VodPlayerState.
 * showVipView reads the preview_end components and groups them into rows by line_num. It inflates
 * each row into containerLayout in ascending line order, picks a background, then reports every
 * component's show strings through the VipActionListener. When that data is missing it falls back
 * to a fixed title and open button, while showVipRetryView builds a failure title with login and
 * retry buttons. The listener classes in this package reach back through the static accessors to
 * jump via the listener and report clicks.
 */
package com.rallerel.oversea.play.vod.views;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.util7.CollectionUtils;
import app.util7.ScreenUtil;
import app.vod.VodPlayerState;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Vip 显示功能
 */
public class VipView extends MgFrameLayout {
    public static final String TAG20 = "VipView";
    /**
     * May be null. Every jump and report call checks it first, so with null nothing is sent.
     */
    public VipActionListener actionListener; // 事件监听
    /**
     * Read once in the constructor from the KEY_IS_FULLSCREEN flag, so a later change to that flag
     * does not update it. It only steers which background is chosen when a view is built.
     */
    public boolean fullScreen; // 是否全屏
    /**
     * Every row is appended here in build order, and SingleButtonLayoutListener looks up row
     * positions in it.
     */
    public LinearLayout containerLayout; // 容器
    public MgFrescoImageView bgImage; // Vip 引导页的背景图片
    public LinearLayout continueLayout; // 继续观看布局
    public VipView(@NonNull Activity activity, VipActionListener vipActionListener) {
        super(activity);
        actionListener = vipActionListener;
        // Inflates straight into this view, so the findViewById lookups below find the inflated
        // children at once.
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.layout_player_vip_view,this,true);
        containerLayout = findViewById(ResourceIds.ViewIds.llVipContainer);
        bgImage = findViewById(ResourceIds.ViewIds.ivBg);
        continueLayout = findViewById(ResourceIds.ViewIds.llContinueJustlook);
        fullScreen = VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN");
    }

    /**
     * Sends each non-empty string to reportVipShow, one call per string. It serves both show and
     * click strings, and does nothing for a null or empty list or when no listener is set.
     */
    private void reportShowEvents(List<String> messages) {
        if (!CollectionUtils.isEmpty(messages)) {
            for (String message : messages) {
                if (!TextUtils.isEmpty(message) && actionListener != null) {
                    actionListener.reportVipShow(message);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void setTitle(PlayAuthEntity.AuthInfo.PayInfo.Info.Component component) throws Throwable {
        // Inflated with a null parent, so the row's layout params come from addLayout rather than
        // from the layout file's root.
        View itemView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.txt_player_vip,null);
        TextView tvTitle = itemView.findViewById(ResourceIds.ViewIds.title);
        tvTitle.setText(component.text);
        addLayout(itemView);
    }

    @WithTryCatchRuntime
    private void setSubTitle(PlayAuthEntity.AuthInfo.PayInfo.Info.Component component) throws Throwable {
        View itemView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.subtitle_player_vip, null);
        TextView tvSubTitle = itemView.findViewById(ResourceIds.ViewIds.subtitle);
        tvSubTitle.setText(component.text);
        // Caps the subtitle at screen width minus 100dp. For example, a 1080px screen at density 3
        // gives 1080 − 300 = 780px.
        tvSubTitle.setMaxWidth(ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.toPixelsFromDp(getContext(), 100.0F));
        addLayout(itemView);
    }

    @WithTryCatchRuntime
    private void setLink(PlayAuthEntity.AuthInfo.PayInfo.Info.Component component) throws Throwable {
        View itemView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.link_player_vip, null);
        TextView tvLink = itemView.findViewById(ResourceIds.ViewIds.link);
        tvLink.setText(component.text);
        // The listener sits on the whole row, so a tap anywhere on it triggers the jump.
        itemView.setOnClickListener(new VipView$LinkClickListener(this, component));
        addLayout(itemView);
    }

    @WithTryCatchRuntime
    private void setButtonSingle(final PlayAuthEntity.AuthInfo.PayInfo.Info.Component component, boolean expand) throws Throwable {
        final View itemView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.btn_player_vip_single, null);

        TextView tvButton = itemView.findViewById(ResourceIds.ViewIds.btn);
        tvButton.setText(component.text);
        // A selected value of 1 picks the selected colour and background; any other value, 0
        // included, gets the unselected pair.
        tvButton.setTextColor(component.selected == 1 ? getContext().getResources().getColor(ResourceIds.ColorIds.color_804919) : getContext().getResources().getColor(ResourceIds.ColorIds.color_F6C371));
        tvButton.setBackgroundResource(component.selected == 1 ? ResourceIds.DrawableIds.bg_vod_vip_btn_selected : ResourceIds.DrawableIds.bg_vod_vip_btn_unselected);
        tvButton.setOnClickListener(new VipView$SingleButtonClickListener(this, component, tvButton));

        TextView tvTips = itemView.findViewById(ResourceIds.ViewIds.tips);
        // Empty tips and bubbles are set to GONE so they take no space in the row.
        tvTips.setVisibility(TextUtils.isEmpty(component.tips) ? View.GONE : View.VISIBLE);
        tvTips.setText(component.tips);

        TextView tvBubble = itemView.findViewById(ResourceIds.ViewIds.bubble);
        tvBubble.setVisibility(TextUtils.isEmpty(component.superscript) ? View.GONE : View.VISIBLE);
        tvBubble.setText(component.superscript);
        // Only animates when the bubble ended up visible.
        startBubbleAnimation(tvBubble);

        addLayout(itemView);

        // The listener reads this row's position in containerLayout during layout, so it is
        // registered after the row has been added. It removes itself after one pass.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new VipView$SingleButtonLayoutListener(this, itemView, tvButton, expand));
    }

    /**
     * Builds one row of two buttons from entries 0 and 1 of components. The list must hold at
     * least two entries, and entries past the second are not used. Each side gets the same
     * styling, tips and bubble handling as setButtonSingle.
     */
    @WithTryCatchRuntime
    private void setButtonDouble(List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> components) throws Throwable {
        final View itemView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.btn_player_vip_double, null);
        // 左边
        PlayAuthEntity.AuthInfo.PayInfo.Info.Component leftComp = components.get(0);
        TextView leftTvButton = itemView.findViewById(ResourceIds.ViewIds.btnLeft);
        leftTvButton.setText(leftComp.text);
        leftTvButton.setTextColor(leftComp.selected == 1 ? getContext().getResources().getColor(ResourceIds.ColorIds.color_804919) : getContext().getResources().getColor(ResourceIds.ColorIds.color_F6C371));
        leftTvButton.setBackgroundResource(leftComp.selected == 1 ? ResourceIds.DrawableIds.bg_vod_vip_btn_selected : ResourceIds.DrawableIds.bg_vod_vip_btn_unselected);
        // Caps each button at half the screen minus 27dp so both fit side by side. For example,
        // 1080px at density 3 gives 540 − 81 = 459px.
        leftTvButton.setMaxWidth(ScreenUtil.getScreenWidth(getContext()) / 2 - ScreenUtil.toPixelsFromDp(getContext(), 27.0F));
        leftTvButton.setOnClickListener(new VipView$DoubleLeftClickListener(this, leftComp, leftTvButton));

        TextView leftTvTips = itemView.findViewById(ResourceIds.ViewIds.tipsLeft);
        leftTvTips.setVisibility(TextUtils.isEmpty(leftComp.tips) ? View.GONE : View.VISIBLE);
        leftTvTips.setText(leftComp.tips);

        TextView leftTvBubble = itemView.findViewById(ResourceIds.ViewIds.bubbleLeft);
        leftTvBubble.setVisibility(TextUtils.isEmpty(leftComp.superscript) ? View.GONE : View.VISIBLE);
        leftTvBubble.setText(leftComp.superscript);
        startBubbleAnimation(leftTvBubble);

        // 右边
        PlayAuthEntity.AuthInfo.PayInfo.Info.Component rightComp = components.get(1);
        TextView rightTvButton = itemView.findViewById(ResourceIds.ViewIds.btnRight);
        rightTvButton.setText(rightComp.text);
        rightTvButton.setTextColor(rightComp.selected == 1 ? getContext().getResources().getColor(ResourceIds.ColorIds.color_804919) : getContext().getResources().getColor(ResourceIds.ColorIds.color_F6C371));
        rightTvButton.setBackgroundResource(rightComp.selected == 1 ? ResourceIds.DrawableIds.bg_vod_vip_btn_selected : ResourceIds.DrawableIds.bg_vod_vip_btn_unselected);
        rightTvButton.setMaxWidth(ScreenUtil.getScreenWidth(getContext()) / 2 - ScreenUtil.toPixelsFromDp(getContext(), 27.0F));
        rightTvButton.setOnClickListener(new VipView$DoubleRightClickListener(this, rightComp, rightTvButton));

        TextView rightTvTips = itemView.findViewById(ResourceIds.ViewIds.tipsRight);
        rightTvTips.setVisibility(TextUtils.isEmpty(rightComp.tips) ? View.GONE : View.VISIBLE);
        rightTvTips.setText(rightComp.tips);

        TextView rightTvBubble = itemView.findViewById(ResourceIds.ViewIds.bubbleRight);
        rightTvBubble.setVisibility(TextUtils.isEmpty(rightComp.superscript) ? View.GONE : View.VISIBLE);
        rightTvBubble.setText(rightComp.superscript);
        startBubbleAnimation(rightTvBubble);

        /**
         * 只有一侧有 tips 时，另一侧用同样的文字占位并设为 INVISIBLE
         */
        if(leftTvTips.getVisibility() == View.VISIBLE && rightTvTips.getVisibility() == View.GONE){
            // An INVISIBLE view keeps its space while GONE does not, so the side without tips
            // reserves room for the other side's text. When both sides or neither have tips,
            // nothing changes.
            rightTvTips.setText(leftComp.tips);
            rightTvTips.setVisibility(View.INVISIBLE);
        }

        if(leftTvTips.getVisibility() == View.GONE && rightTvTips.getVisibility() == View.VISIBLE){
            leftTvTips.setText(rightComp.tips);
            leftTvTips.setVisibility(View.INVISIBLE);
        }

        // Registered before the row is added. It fires on the first global layout after that and
        // pads the row using both measured button widths.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new VipView$DoubleBubbleLayoutListener(this, itemView, leftTvButton, rightTvButton));
        addLayout(itemView);

    }

    @WithTryCatchRuntime
    private void startBubbleAnimation(final TextView bubble) throws Throwable {
        // Skips hidden bubbles, so callers can pass every bubble once its visibility is set.
        if (bubble.getVisibility() == View.VISIBLE) {
            Animation bubbleAnim = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimResIds.anim_vod_vip_button_bubble);
            bubble.startAnimation(bubbleAnim);
        }
    }

    /**
     * Dispatches one component by its code and skips a null component. A "button" here is never
     * expanded, and unknown codes add nothing.
     */
    private void setView(PlayAuthEntity.AuthInfo.PayInfo.Info.Component compObject) throws Throwable {
        if (compObject == null) {
            return;
        }
        switch (compObject.code) {
            case "subtitle":
                setSubTitle(compObject);
                break;
            case "button":
                setButtonSingle(compObject, false);
                break;
            case "link":
                setLink(compObject);
                break;
            case "title":
                setTitle(compObject);
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    private void addLayout(View v) throws Throwable {
        // Each row gets WRAP_CONTENT in both directions and goes after the existing children, so
        // call order is display order.
        containerLayout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 显示加载失败提示及登录、重试按钮
     */
    @WithTryCatchRuntime
    public void showVipRetryView() throws Throwable {
        // Adds its rows through addLayout without clearing containerLayout, so they follow any
        // children already there.
        View itemView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.txt_player_vip, null);
        TextView tvTitle = itemView.findViewById(ResourceIds.ViewIds.title);
        tvTitle.setText(getContext().getResources().getString(ResourceIds.StringIds.async_failed));
        addLayout(itemView);

        // This double row gets only its texts and click listeners: no colour, background, width
        // cap or layout listener, unlike setButtonDouble.
        itemView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.btn_player_vip_double, null);
        TextView leftTvButton = itemView.findViewById(ResourceIds.ViewIds.btnLeft);
        leftTvButton.setText(getContext().getResources().getString(ResourceIds.StringIds.player_default_viplogin));
        leftTvButton.setOnClickListener(new VipView$LoginClickListener(this, leftTvButton));

        TextView rightTvButton = itemView.findViewById(ResourceIds.ViewIds.btnRight);
        rightTvButton.setText(getContext().getResources().getString(ResourceIds.StringIds.retry));
        rightTvButton.setOnClickListener(new VipView$ReplayClickListener(this));
        addLayout(itemView);
    }

    /**
     * 默认VIP引导页
     */
    @WithTryCatchRuntime
    private void showVipDefaultView() throws Throwable {
        View itemView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.txt_player_vip, null);
        TextView tvTitle = itemView.findViewById(ResourceIds.ViewIds.title);
        tvTitle.setText(getContext().getResources().getString(ResourceIds.StringIds.player_vip_default_title));
        addLayout(itemView);

        itemView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.btn_player_vip_single, null);
        TextView tvButton = itemView.findViewById(ResourceIds.ViewIds.btn);
        tvButton.setText(getContext().getResources().getString(ResourceIds.StringIds.vip_open));
        tvButton.setTextColor(getContext().getResources().getColor(ResourceIds.ColorIds.color_000000));
        tvButton.setBackgroundResource(ResourceIds.DrawableIds.bg_vip_btn_selected);
        tvButton.setOnClickListener(new VipView$OpenVipClickListener(this, tvButton));
        // Clears the container's own background so that only bgImage supplies the backdrop.
        containerLayout.setBackground(null);
        bgImage.setImageResource(fullScreen ? ResourceIds.DrawableIds.bg_player_vip_fullscreen : ResourceIds.DrawableIds.bg_player_vip_portrait);
        addLayout(itemView);
        showContinueJustlook();
    }

    /**
     * 显示Vip View内容
     */
    @WithTryCatchRuntime
    public void showVipView() throws Throwable {
        // The page report is sent on every call, before any data is checked, so the default view
        // is counted too.
        ReportManager.getInstance().reportCv("c_ordervippop", "v_play", null);
        // Falls back to a new, empty PlayStartInfo when nothing is stored under
        // KEY_PLAY_START_INFO.
        PlayStartInfo playStartInfo = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO",new PlayStartInfo());
        PlayAuthEntity playAuthEntity = playStartInfo.mAuthEntity;
        PlayAuthEntity.AuthInfo.PayInfo payInfo;
        // Any missing link from the auth entity down to a non-empty components list leads to the
        // default view instead. payInfo is assigned inside this test and used below.
        if(playAuthEntity == null ||
                playAuthEntity.auth_info == null ||
                (payInfo = playAuthEntity.auth_info.pay_info) == null ||
                payInfo.preview_end == null ||
                CollectionUtils.isEmpty(payInfo.preview_end.components)) {
            showVipDefaultView();
            return;
        }
        List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> components = payInfo.preview_end.components; // 会员态组件列表数据
        List<String> allShowUrls = new ArrayList<>(); // 所有组件的 show 上报地址
        SparseArray<List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component>> compSparseArray = new SparseArray<>(); // 会员态列表, 每行最多两个，key是line_num, value 是group数组
        // Groups components by line_num, keeping at most two per line in arrival order. A third
        // component on a line is not placed, but its show strings are still collected, like those
        // of every non-null component.
        for (PlayAuthEntity.AuthInfo.PayInfo.Info.Component component : components) {
            if (component == null) {
                continue;
            }
            // 按行分组
            if (compSparseArray.get(component.line_num) == null) {
                List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> compList = new ArrayList<>();
                compList.add(component);
                compSparseArray.put(component.line_num, compList);
            } else if (compSparseArray.get(component.line_num).size() == 1) {
                List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> compList = compSparseArray.get(component.line_num);
                compList.add(component);
                compSparseArray.put(component.line_num, compList);
            }
            if (!CollectionUtils.isEmpty(component.show)) {
                allShowUrls.addAll(component.show);
            }
        }

        // 创建组件：两个 button 的行左右并排显示，紧跟其后的单个 button 按展开方式显示
        int lastBindingIndex = -1;
        if (compSparseArray.size() > 0) {
            for (int i = 0; i < compSparseArray.size(); ++i) {
                List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> compArray = compSparseArray.valueAt(i);
                if (compArray.size() == 1) {
                    PlayAuthEntity.AuthInfo.PayInfo.Info.Component compObj1 = compArray.get(0);
                    if (lastBindingIndex != -1 && i == lastBindingIndex + 1 && "button".equals(compObj1.code)) {
                        setButtonSingle(compObj1, true);
                    } else {
                        setView(compObj1);
                    }
                } else if (compArray.size() == 2) {
                    PlayAuthEntity.AuthInfo.PayInfo.Info.Component compObj1 = compArray.get(0);
                    PlayAuthEntity.AuthInfo.PayInfo.Info.Component compObj2 = compArray.get(1);
                    // A two-item line is built only when both items are buttons. Any other pair
                    // adds no row and leaves lastBindingIndex unchanged.
                    if ("button".equals(compObj1.code) && "button".equals(compObj2.code)) {
                        setButtonDouble(compArray);
                        lastBindingIndex = i;
                    }
                }
            }
        }

        // 会员背景
        if (payInfo.preview_end.bg != null) {// 处理背景图片
            // Loads with the loader's default config and no animation, using the wide image in
            // full screen and the vertical one otherwise.
            final ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_CONFIG).withDontAnimate(true).build();
            ImageLoader.load(bgImage, fullScreen ? payInfo.preview_end.bg.wide_mode_bg : payInfo.preview_end.bg.vertical_mode_bg, options, null);
        } else {
            containerLayout.setBackground(null);
            // Without server background data, the same local drawables as the default view are
            // applied.
            bgImage.setImageResource(fullScreen ? ResourceIds.DrawableIds.bg_player_vip_fullscreen : ResourceIds.DrawableIds.bg_player_vip_portrait);
        }
        // The continue layout is hidden and the show strings are reported only after all rows and
        // the background are set up.
        showContinueJustlook();
        // 处理组件show
        reportShowEvents(allShowUrls);
    }

    /**
     * 隐藏继续观看布局
     */
    @WithTryCatchRuntime
    private void showContinueJustlook() throws Throwable {
        continueLayout.setVisibility(View.GONE);
    }

    /**
     * Called from the button listeners through handleComponentClick after the jump. Click strings
     * go through reportShowEvents, so they reach the listener's reportVipShow just as show strings
     * do.
     */
    public final void reportClickEvents(PlayAuthEntity.AuthInfo.PayInfo.Info.Component component) {
        // 处理点击上报
        if (!CollectionUtils.isEmpty(component.click)) {
            reportShowEvents(component.click);
        }

    }

    /**
     * These static accessors let the listener classes in this package reach the listener, click
     * reporting and the container. This one may return null.
     */
    public static VipActionListener getActionListener(VipView vipView) {
        return vipView.actionListener;
    }

    public static void handleComponentClick(VipView vipView, PlayAuthEntity.AuthInfo.PayInfo.Info.Component component) {
        vipView.reportClickEvents(component);
    }

    public static LinearLayout getContainerLayout(VipView vipView) {
        return vipView.containerLayout;
    }

    /**
     * Implemented by whoever creates the view. vipJump gets a component action, or null from the
     * login and open buttons, plus the tapped view; every call in these listeners passes false for
     * isFullScreen. reportVipShow receives one show or click string per call.
     */
    public interface VipActionListener {

        void vipJump(PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, View view, boolean isFullScreen);

        void reportVipShow(String message);
    }
}

/*
 * Builds the list of stream definitions for a live room player, with one inflated row per source,
 * and handles taps on those rows. attachDefinition fills the rows and stores each source entity as
 * its row's tag. showDefinition and onClick read that tag back. showDefinition highlights the row
 * whose definition equals the stored current one. A tap on the root view only notifies the
 * listener with null. A tap on a different row reports a click event, then either opens a VIP
 * purchase page or switches the current definition and notifies the listener.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import com.facebook.R;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.AppGlobals;
import com.rallerel.imgo.global.VipState;
import com.rallerel.imgo.util.AppInfoUtil;
import com.rallerel.imgo.util.ColorUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.mpdt.statistics.vip.VipUrlBuilder;
import com.rallerel.player.utils.ViewUtil;
import com.rallerel.router.builder.RouteBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.channel.utils.DrawableHelper;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import java.net.URLEncoder;

public class LiveDefinitionLayout extends LiveBaseLayout implements View.OnClickListener {

    /**
     * clickDefinition receives the chosen source, or null when the root view itself was tapped;
     * getCameraId is only read when building the VIP purchase URL.
     */
    public interface DefinitionListener {
        void clickDefinition(@Nullable LiveItemSourceEntity info);

        String getCameraId();
    }

    @BindView(R.id.content)
    LinearLayout mContent;

    /**
     * Compared with each source's definition through TextUtils.equals, so while it is still null
     * it matches only a source whose definition is also null.
     */
    private String currentDefinition;
    private final DefinitionListener listener;
    
    public LiveDefinitionLayout(@NonNull Context c, @NonNull DefinitionListener l) {
        super(c);
        this.listener = l;
        // The root view shares this click handler with every row; onClick tells them apart by
        // identity.
        getView().setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return com.rallerel.imgo.activity.R.layout.live_definition_layout;
    }

    @WithTryCatchRuntime
    public void attachDefinition(@Nullable LiveSourceEntity entity) {
        // A null or empty source list returns early and leaves any existing rows in place instead
        // of clearing them.
        if (entity == null || entity.sources == null || entity.sources.isEmpty()) {
            return;
        }
        // Clearing first keeps repeated calls from stacking duplicate rows.
        mContent.removeAllViews();
        for (LiveItemSourceEntity bean : entity.sources) {
            View v = View.inflate(mContext, com.rallerel.player.R.layout.layout_player_change_definition_item, null);
            TextView title = v.findViewById(com.cyvenor.live.R.id.tvDefinition);
            title.setText(bean.name);
            // The tag is the only link from a row back to its source; showDefinition and onClick
            // both cast it back.
            v.setTag(bean);
            v.setOnClickListener(this);
            ViewUtil.addView(mContent, v);

            ImageView imgVip = v.findViewById(com.rallerel.player.R.id.ivDefinitionCorner);
            if (bean.cornerLabelStyle != null){
                // tint the corner badge with the label color, falling back to the VIP color
                int colorDefault = mContent.getResources().getColor(com.teltenix.R.color.color_v60_vip);
                int vipColor = ColorUtil.parseColor(bean.cornerLabelStyle.color, colorDefault);
                Drawable wrapDrawable = DrawableCompat.wrap(mContent.getResources().getDrawable(com.rallerel.player.R.drawable.player_viphd_icon));
                DrawableHelper.tintDrawable(imgVip, wrapDrawable, ColorStateList.valueOf(vipColor));
                imgVip.setVisibility(View.VISIBLE);
            }else {
                // Rows without a label style hide the badge.
                imgVip.setVisibility(View.GONE);
            }
        }
    }

    @WithTryCatchRuntime
    public void showDefinition() {
        final int count = mContent.getChildCount();
        if (count == 0) {
            return;
        }
        // Only the visual selection changes here. With current "2" and rows "1", "2", "3", only
        // the second row shows the check icon and selected text.
        for (int i=0 ; i<count ; i++) {
            View v = mContent.getChildAt(i);
            LiveItemSourceEntity info = (LiveItemSourceEntity) v.getTag();
            if (info != null && TextUtils.equals(currentDefinition, info.definition)) {
                v.findViewById(com.rallerel.player.R.id.ivDefinition).setVisibility(View.VISIBLE);
                v.findViewById(com.cyvenor.live.R.id.tvDefinition).setSelected(true);
            } else {
                v.findViewById(com.rallerel.player.R.id.ivDefinition).setVisibility(View.GONE);
                v.findViewById(com.cyvenor.live.R.id.tvDefinition).setSelected(false);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        // A root-view tap has no tag, so it must return before the cast below.
        if (v == getView()) {
            if (listener != null) {
                listener.clickDefinition(null);
            }
            return;
        }
        LiveItemSourceEntity info = (LiveItemSourceEntity) v.getTag();
        // Tapping the definition already in use does nothing, not even the click report.
        if (TextUtils.equals(currentDefinition, info.definition)) {
            return;
        }

        // Reported before the pay check, so blocked attempts are counted too. Switching from "2"
        // to "3" encodes "curdef=3&refdef=2&pt=1".
        String pfc = URLEncoder.encode("curdef=" + info.definition + "&refdef=" + currentDefinition + "&pt=1");
        EventClickData clickData = new EventClickData("pfc", "75", pfc);
        ClickEventReporter.getInstance(AppContext.get()).report(clickData);

        if (isPayRequired(info) && !VipState.isVip()) {
            // paid definition for a non-VIP user: open the VIP purchase page
            VipUrlBuilder s = VipUrlBuilder.getInstance(ImgoApplication.getContext());
            // The source code ends with the current definition, not the tapped one; with current
            // "2" it becomes "204162".
            VipUrlBuilder.setSourceCode("20416" + currentDefinition);
            // A null camera id is passed as an empty string; currentDefinition stays unchanged on
            // this path.
            String cameraId = listener.getCameraId();
            String url = s.buildUrl(com.cyvenor.personalcenter.account.UserAccount.getUserId(), AppGlobals.APP_VERSION, AppInfoUtil.getDeviceId(), AppInfoUtil.getVersionName(), "MH", "", "", "", "", "", "", cameraId == null ? "" : cameraId, "vip", "0", currentDefinition, "");
            new RouteBuilder().path("/mgtv/WebActivity").withString("url", url).build().navigate(mContext);
        } else {
            // Updated before the listener runs, so getCurrentDefinition already returns the new
            // value inside the callback. The highlight is not refreshed until showDefinition is
            // called again.
            currentDefinition = info.definition;
            if (listener != null) {
                listener.clickDefinition(info);
            }
            if (isPayRequired(info) && VipState.isVip()) {
                ToastUtil.show(com.rallerel.imgo.activity.R.string.live_vip_toast_def);
            }
        }
    }

    /**
     * Only the exact string "1" marks a source as paid; a null source counts as free.
     */
    private boolean isPayRequired(LiveItemSourceEntity def) {
        if (def == null) {
            return false;
        }
        return TextUtils.equals(def.needPay, "1");
    }

    @WithTryCatchRuntime
    public void setCurrentDefinition(@NonNull String currentDefinition) {
        this.currentDefinition = currentDefinition;
    }

    @Nullable
    @WithTryCatchRuntime
    public String getCurrentDefinition() {
        return currentDefinition;
    }

}

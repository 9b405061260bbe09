/*
 * Main promotion layer shown during playback. bindInfo draws the background, icon and title first,
 * then the summary in one of two forms chosen by summaryType, then the button and bubble. With
 * summaryType 0, parsePromotion splits the promotion text into plain, highlighted and deadline
 * items, which summaryAdapter shows in a horizontal RecyclerView. Any other value builds the
 * shared summarySpan for a single TextView. In both forms, text inside braces is the special part,
 * and an empty promotion falls back to a string resource; each summary path hides the other form's
 * view.
 */
package com.mirevio.vip.placement.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.ViewUtils2;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.mirevio.vip.placement.databinding.LayoutVipPlaceBinding;
import com.mirevio.vip.placement.dto.PlayPageVipTabInfo;
import com.cyvenor.imagelib.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import deadline.DeadlineError;
import deadline.DeadlineInfo;
import deadline.DeadlineParser;

import app.text.style.TextStyleUtil;
import ui.decoration.SpacingItemDecoration;
import textspan.ClickableLinkSpan;
import vipplace.R;

/**
 * 商业化Lego 播放页 [插播]
 * 行内推广
 */
public class VodInterLayerLayout extends BaseVodInterLayer {

    public VodInterLayerLayout(@NonNull Context context) {
        this(context, null);
    }

    public LayoutVipPlaceBinding binding;
    /**
     * Used only when new_bg_img is empty: the top default replaces an empty bg_img and the bottom
     * default replaces an empty pri_img.
     */
    public static final String DEFAULT_BG_TOP_URL = "https://cdn.example/placement/inter_top_bg.png";
    public static final String DEFAULT_BG_BOTTOM_URL = "https://cdn.example/placement/inter_bottom_bg.png";

    /**
     * Created once in the constructor and given a new list on each list-mode bind.
     */
    public final PlacementAdapter summaryAdapter;

    public VodInterLayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodInterLayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutVipPlaceBinding.inflate(LayoutInflater.from(context), this);
        LinearLayoutManagerWrapper lm = new LinearLayoutManagerWrapper(getContext(), RecyclerView.HORIZONTAL, false);
        binding.tvVipTitle.getPaint().setFakeBoldText(true);
        binding.tvVipBtn.getPaint().setFakeBoldText(true);
        binding.recyclerSummary.setLayoutManager(lm);
        // Spacing between summary items comes from the qb_dp_3 dimension in pixels.
        int spacing = getResources().getDimensionPixelOffset(R.dimen.qb_dp_3);
        binding.recyclerSummary.addItemDecoration(new SpacingItemDecoration(spacing, 0));
        summaryAdapter = new PlacementAdapter();
        binding.recyclerSummary.setAdapter(summaryAdapter);
        setBackgroundColor(0xFF000000);
    }

    /* 设置背景图 */
    private void setBg(@NonNull PlayPageVipTabInfo info) {

        // Two background modes. Without new_bg_img, separate top and bottom images are shown, each
        // with its own default. With new_bg_img, one global image replaces both. Visibility is set
        // both ways so a reused view does not keep the previous mode's images.
        if (TextUtils.isEmpty(info.new_bg_img)) {
            ViewUtils2.setVisibility(binding.globalBg, GONE);
            ViewUtils2.setVisibility(binding.topBg, VISIBLE);
            ViewUtils2.setVisibility(binding.bottomBg, VISIBLE);
            String url1 = TextUtils.isEmpty(info.bg_img) ? DEFAULT_BG_TOP_URL : info.bg_img;
            loadImage(binding.topBg, url1);
            // pri_img feeds the bottom image here, whereas the overseas layout uses it for the
            // whole background.
            String url2 = TextUtils.isEmpty(info.pri_img) ? DEFAULT_BG_BOTTOM_URL : info.pri_img;
            loadImage(binding.bottomBg, url2);
        } else {
            ViewUtils2.setVisibility(binding.globalBg, VISIBLE);
            ViewUtils2.setVisibility(binding.topBg, GONE);
            ViewUtils2.setVisibility(binding.bottomBg, GONE);
            loadImage(binding.globalBg, info.new_bg_img);
        }

    }

    /* 创建气泡 */
    private void setBubble(@NonNull PlayPageVipTabInfo info) {
        if (TextUtils.isEmpty(info.pop_text)) {
            ViewUtils2.setVisibility(binding.tvVipPop, GONE);
            return;
        }
        ViewUtils2.setVisibility(binding.tvVipPop, VISIBLE);
        binding.tvVipPop.setText(info.pop_text);
    }

    /* 按钮 */
    private void setButton(@NonNull PlayPageVipTabInfo info) {
        if (TextUtils.isEmpty(info.btn_text)) {
            ViewUtils2.setVisibility(binding.tvVipBtn, GONE);
            return;
        }
        ViewUtils2.setVisibility(binding.tvVipBtn, VISIBLE);
        binding.tvVipBtn.setText(info.btn_text);
    }

    /* 图标 */
    private void setIcon(@NonNull PlayPageVipTabInfo info) {
        if (TextUtils.isEmpty(info.icon)) {
            ViewUtils2.setVisibility(binding.icon, GONE);
            return;
        }
        ViewUtils2.setVisibility(binding.icon, VISIBLE);
        ImageLoader.displayImage(binding.icon, info.icon, ImageLoader.placeholder, null);
    }

    /* 以列表展示文案 */
    private void setSummaryByRecycler(@NonNull PlayPageVipTabInfo info) {
        try {
            // Hidden first so a span TextView left from an earlier bind with summaryType not 0
            // does not stay visible beside the list.
            ViewUtils2.setVisibility(binding.tvSummary, GONE);
            String def = getResources().getString(R.string.vipplace_def_inter_summary);
            // def and the fallback are the same resource string, so an empty promotion is parsed
            // as the default text.
            String finalPromotion = TextUtils.isEmpty(info.promotion) ? getResources().getString(R.string.vipplace_def_inter_summary) : info.promotion;
            List<PlacementAdapter.ItemData> list = parsePromotion(finalPromotion);
            // parsePromotion returns an empty list when any brace content is a malformed deadline,
            // so the whole summary falls back to the default text instead of showing part of it.
            if (list.size() <= 0) {
                list.add(new PlacementAdapter.ItemData(0, def));
            }
            summaryAdapter.setList(list);
            // The whole list is replaced, so every item is rebound.
            summaryAdapter.notifyDataSetChanged();
            ViewUtils2.setVisibility(binding.recyclerSummary, VISIBLE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /* 以富文本展示文案 */
    private void setSummaryBySpan(@NonNull PlayPageVipTabInfo info) {
        // Hides the list form so only the span TextView shows the summary.
        ViewUtils2.setVisibility(binding.recyclerSummary, GONE);
        String finalPromotion = TextUtils.isEmpty(info.promotion) ? getResources().getString(R.string.vipplace_def_inter_summary) : info.promotion;
        try {
            // Created on the first span-mode bind and cleared on every bind, so old text and spans
            // do not pile up.
            if (summarySpan == null) {
                summarySpan = new SpannableStringBuilder();
            }
            summarySpan.clear();
            // The lookarounds match the text between a '{' and the next '}' without the braces
            // themselves.
            List<String> matches = TextStyleUtil.findMatches(finalPromotion, "(?<=\\{)[^}]*(?=\\})");
            if (matches != null && matches.size() > 0) {
                // Splitting on each {…} group with limit -1 keeps trailing empty strings. For
                // example, "A{x}B{y}" gives ["A","B",""] with matches ["x","y"], and the loop
                // interleaves them as A x B y. The i check skips the extra last segment.
                String[] split = finalPromotion.split("\\{(.*?)\\}", -1);
                int i = 0;
                for (String s : split) {
                    summarySpan.append(s);
                    if (i < matches.size()) {
                        String match = matches.get(i);

                        // Content of the form ##FUNC#DEADLINE:<time>## becomes a countdown. The
                        // marker-free part is parsed to millis and the time left until then is
                        // formatted; for a time one hour ahead, diff is 3,600,000 ms. The
                        // countdown is computed once per bind and never refreshed.
                        if (match.startsWith("##FUNC#DEADLINE:") && match.endsWith("##")) {
                            String pattern = match.replace("##FUNC#DEADLINE:", "").replace("##", "");
                            int start = summarySpan.length();

                            long time = TextStyleUtil.parseTimeMillis(pattern);
                            long diff = (time - System.currentTimeMillis());
                            summarySpan.append(TextStyleUtil.formatDuration(diff));
                            // Deadline spans get the qb_dp_100 dimension in pixels as their size
                            // argument, while ordinary highlights pass 1000f.
                            float size = getResources().getDimensionPixelOffset(R.dimen.qb_dp_100);
                            summarySpan.setSpan(new ClickableLinkSpan(Color.parseColor("#FF0000"), size), start, summarySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // Empty braces "{}" add nothing, but the segments around them are
                            // still appended.
                            if (!TextUtils.isEmpty(match)) {
                                int start = summarySpan.length();
                                summarySpan.append(match);
                                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at the span's
                                // edges out of the highlight.
                                summarySpan.setSpan(new ClickableLinkSpan(Color.parseColor("#FF0000"), 1000f), start, summarySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }

                    }
                    i++;
                }

            } else {
                // Without brace groups, the whole promotion is shown as plain text.
                summarySpan.append(finalPromotion);
            }
            ViewUtils2.setVisibility(binding.tvSummary, VISIBLE);
            binding.tvSummary.setText(summarySpan);

        } catch (Throwable e) {
            // On failure the span TextView is hidden too, so no summary shows in this mode.
            e.printStackTrace();
            ViewUtils2.setVisibility(binding.tvSummary, GONE);
        }
    }

    /* 标题 */
    private void setTitle(@NonNull PlayPageVipTabInfo info) {
        // An empty title keeps the previous text rather than hiding the view.
        if (TextUtils.isEmpty(info.title)) {
            return;
        }
        binding.tvVipTitle.setText(info.title);
        binding.tvVipTitle.postDelayed(this::applyTitleGradient, 200);
    }

    /**
     * 标题色渐变，渐变色范围：#F6C371~#FFEAC3
     */
    private void applyTitleGradient(){
        String start = "#F6C371";
        String end = "#FFEAC3";
        TextView tv = binding.tvVipTitle;
        TextStyleUtil.applyColorGradient(tv, Color.parseColor(start), Color.parseColor(end));
    }

    /* 绑定数据，刷新布局 */
    @Override
    public void bindInfo(@NonNull PlayPageVipTabInfo info) {
        setBg(info);
        setIcon(info);
        setTitle(info);
        // Only 0 selects the list form; every other value, including unknown ones, uses the span
        // form.
        if (info.summaryType == 0) {
            setSummaryByRecycler(info);
        } else {
            setSummaryBySpan(info);
        }
        setButton(info);
        setBubble(info);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Clicks go only to the button; the null check skips calls made before the binding is
        // inflated.
        if (binding == null) return;
        binding.tvVipBtn.setOnClickListener(l);
    }

    /**
     * 解析文案
     * <ol>
     *     <li>大括号内为占位内容，如“已为你免费领取 {vip月卡}”</li>
     *     <li>解析出错时返回空列表</li>
     * </ol>
     */
    @NonNull
    public final List<PlacementAdapter.ItemData> parsePromotion(String promotion) {
        // Item types are 0 for a plain segment, 1 for highlighted brace text and 2 for a
        // DeadlineInfo result.
        List<PlacementAdapter.ItemData> list = new ArrayList<>();
        try {
            List<String> matches = TextStyleUtil.findMatches(promotion, "(?<=\\{)[^}]*(?=\\})");
            if (matches == null || matches.size() <= 0) {
                // Without brace groups, the result is a single plain item holding the whole text.
                list.add(new PlacementAdapter.ItemData(0, promotion));
            } else {
                String[] split = promotion.split("\\{(.*?)\\}", -1);
                int i = 0;
                for (String s : split) {
                    // Plain segments are added even when empty; for example, "{x}" splits into
                    // ["",""], giving an empty item, then x, then an empty item.
                    list.add(new PlacementAdapter.ItemData(0, s));
                    if (i < matches.size()) {
                        String match = matches.get(i);
                        // parse2 classifies each brace content. An error result aborts the whole
                        // parse, an info result becomes a type-2 item, and any other result, null
                        // included, makes the content a type-1 highlight.
                        DeadlineParser deadlineParser = DeadlineParser.parse2(match);
                        if (deadlineParser instanceof DeadlineError) {
                            // The throw jumps to the catch, which empties the list, so the caller
                            // falls back to the default summary.
                            throw new Exception("宏定义不规范");
                        } else if (deadlineParser instanceof DeadlineInfo) {
                            list.add(new PlacementAdapter.ItemData(2, deadlineParser));
                        } else {
                            if (!TextUtils.isEmpty(match)) {
                                list.add(new PlacementAdapter.ItemData(1, match));
                            }
                        }
                    }
                    i++;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Clearing discards items added before the failure, so the result is either complete
            // or empty.
            list.clear();
        }
        return list;
    }

    /**
     * Shared builder reused by setSummaryBySpan; it stays null until the first span-mode bind.
     */
    public SpannableStringBuilder summarySpan;
}

/*
 * Renders a feed card where the user picks tags from a flex layout and submits the choice once.
 * initializeUI reuses a CheckState kept in renderData.mTag, or creates one there, so selections
 * and the submitted flag persist across later binds of the same data. initView builds one
 * clickable item per named tag, and the shared tagClickListener toggles entries in
 * state.selectedTags, keyed by each tag's index in fdTags. The submit click builds a FeedBackInput
 * from all tag names plus the selected ones, reports it, sends it through ChannelFeedModel and
 * disables the button.
 */
package com.cyvenor.ui.channel.feed.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.model.ChannelFeedModel;
import com.cyvenor.ui.channel.utils.ChannelFeedReportHelper;
import com.cyvenor.widget.flex.VerticalFlexLayout;

import java.util.List;

/**
 * 用户推荐选项卡
 */
public class UserCheckRender extends VfdCardRender {
    /**
     * Built in the constructor with its own HttpTask and used only by getUserLikeCheck to send the
     * submission.
     */
    private final ChannelFeedModel feedModel;
    /**
     * The same object is referenced by renderData.mTag, so edits made here are what the next bind
     * of this data restores.
     */
    CheckState state;
    TextView submitButton;
    /**
     * A tag's position in this list is the key used in state.selectedTags, even for tags that get
     * no view.
     */
    List<ChannelIndexEntity.FdTags> fdTags;
    private String submitUrl;
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @WithTryCatchRuntime
        @Override
        public void onClick(View view) {
            // Once submitted, the button is disabled, so taps on tags are ignored; this also
            // applies when a bind restores a submitted state.
            if (!submitButton.isEnabled()) {
                return; // 提交后不能再改变
            }

            CheckTag checkTag = (CheckTag) view.getTag();
            TextView title = view.findViewById(R.id.tv_title);
            ImageView selectedIcon = view.findViewById(R.id.iv_check_select);
            // The toggle runs only when the card has an itemClickListener, although that listener
            // is never called here.
            if (checkTag != null && itemClickListener != null) {
                boolean checked = checkTag.checked;
                int tagIndex = checkTag.position;

                // The current state is read from the view's CheckTag, which initView seeded from
                // state.selectedTags.
                if (checked) {
                    state.selectedTags.remove(tagIndex);
                    title.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_666666));
                    selectedIcon.setVisibility(View.GONE);
                    view.setBackgroundResource(R.drawable.bg_uncheck_button);
                } else {
                    // Tapping the item at index 2 stores key 2 with fdTags.get(2), so the key and
                    // the list position always match.
                    state.selectedTags.put(tagIndex, fdTags.get(tagIndex));
                    title.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_FFFFFF_40));
                    selectedIcon.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.drawable.bg_selected_check_button);
                }

                // The submit button is shown only while at least one tag is selected.
                if (state.selectedTags.size() > 0) {
                    submitButton.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setVisibility(View.GONE);
                }

                // Flipping the stored flag makes the next tap on this item take the other branch.
                checkTag.checked = !checked;
                view.setTag(checkTag);
            }
        }
    };

    public UserCheckRender(Context context, CommonViewHolder viewHolder, RenderData renderData) {
        super(context, viewHolder, renderData);
        feedModel = new ChannelFeedModel(new HttpTask(AppContext.getContext()), null);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        if (dataBean == null || dataBean.fdModuleData == null || dataBean.fdModuleData.isEmpty()) {
            return false;
        }
        super.initializeUI();
        // The instanceof check also rejects null, so a missing or foreign tag gets a fresh
        // CheckState.
        if (renderData.mTag != null && renderData.mTag instanceof CheckState) {
            state = (CheckState) renderData.mTag;
        } else {
            // The new state is stored on renderData so a later initializeUI for the same data
            // picks it up.
            renderData.mTag = state = new CheckState();
        }
        // Only the first module is rendered; the emptiness check above guarantees it exists.
        initView(dataBean.fdModuleData.get(0));
        return true;
    }

    @WithTryCatchRuntime
    private void initView(@Nullable ChannelIndexEntity.FdModuleDataBean fdModuleDataBean) {
        if (fdModuleDataBean == null || dataBean == null) {
            return;
        }

        //提交地址
        submitUrl = dataBean.tagSubmitUrl;

        fdTags = fdModuleDataBean.fdTags;
        VerticalFlexLayout flexLayout = imageWidget.getView(R.id.flexbox);
        TextView title = imageWidget.getView(R.id.tv_title);
        submitButton = imageWidget.getView(R.id.tv_submit);
        // Text and enabled flag come from the restored state, so a card that was already submitted
        // shows as submitted and stays locked.
        submitButton.setText(state.submitted ? R.string.submited : R.string.submit);
        submitButton.setEnabled(!state.submitted);
        // If there are no tags, input is null and the click does nothing; otherwise the listener
        // is removed and the button is disabled so the choice is sent only once.
        submitButton.setOnClickListener(v -> {
            FeedBackInput input = generateFeedBackInput();
            if (input == null) {
                return;
            }

            clickSubmit(input);
            submitButton.setOnClickListener(null);
            submitButton.setEnabled(false);
            state.submitted = true;
        });

        // With no tags, the submit listener is still set, but the flex layout keeps its old
        // children and the title is not updated.
        if (fdTags == null || fdTags.isEmpty()) {
            return;
        }

        // The layout may still hold items from an earlier bind, so it is cleared before adding new
        // ones.
        flexLayout.removeAllViews();
        // The width limit is the screen width minus 10dp on each side; if 10dp is 30px on a 1080px
        // screen, the limit is 1020px.
        flexLayout.setMaxWidth(ScreenUtil.getScreenWidth(AppContext.getContext()) - ScreenUtil.dip2px(AppContext.getContext(), 10f) * 2);
        LinearLayout.LayoutParams layoutParams = getLayoutParams();
        int index = 0;
        for (ChannelIndexEntity.FdTags tag : fdTags) {
            boolean selected = state.selectedTags.containsKey(index);
            View checkItem = createCheckItemView(tag, selected);
            // A tag with an empty name gets no view, but index still advances so later items keep
            // their fdTags positions.
            if (checkItem == null) {
                index++;
                continue;
            }
            CheckTag checkTag = new CheckTag();
            checkTag.position = index;
            checkTag.checked = selected;
            checkItem.setTag(checkTag);
            checkItem.setOnClickListener(tagClickListener);
            flexLayout.addChildView(checkItem, layoutParams);
            index++;
        }

        title.setText(fdModuleDataBean.fdTitle);

        // This repeats the listener's visibility rule so restored selections show the button
        // straight away.
        submitButton.setVisibility(state.selectedTags != null && state.selectedTags.size() > 0 ? View.VISIBLE : View.GONE);

    }

    @Nullable
    @WithTryCatchRuntime
    final FeedBackInput generateFeedBackInput() {
        // Returning null here is what stops the submit click from sending anything.
        if (fdTags == null || fdTags.isEmpty()) {
            return null;
        }
        FeedBackInput feedBackInput = new FeedBackInput();
        // All names are joined with commas and no trailing comma, for example "A,B,C".
        for (int i = 0; i < fdTags.size(); i++) {
            if (i == fdTags.size() - 1) {
                feedBackInput.tagNames.append(fdTags.get(i).name);
            } else {
                feedBackInput.tagNames.append(fdTags.get(i).name).append(",");
            }

        }

        // ArrayMap orders keys by hash code, and an Integer's hash is its value, so entries come
        // out in ascending index order. Selecting tag 2 and then tag 0 gives "A,C". With no
        // selection both buffers stay empty.
        for (int i = 0; i < state.selectedTags.size(); i++) {
            if (i == state.selectedTags.size() - 1) {
                feedBackInput.selectedNames.append(state.selectedTags.valueAt(i).name);
                feedBackInput.selectedIds.append(state.selectedTags.valueAt(i).id);
            } else {
                feedBackInput.selectedNames.append(state.selectedTags.valueAt(i).name).append(",");
                feedBackInput.selectedIds.append(state.selectedTags.valueAt(i).id).append(",");
            }

        }
        feedBackInput.submitUrl = submitUrl;
        return feedBackInput;
    }

    @NonNull
    @WithTryCatchRuntime
    private LinearLayout.LayoutParams getLayoutParams() {
        // One params object is shared by every item, so all items get the same 5dp side margins
        // and 7.5dp top and bottom margins.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.leftMargin = ScreenUtil.dip2px(context, 5F);
        layoutParam.rightMargin = ScreenUtil.dip2px(context, 5F);
        layoutParam.topMargin = ScreenUtil.dip2px(context, 7.5F);
        layoutParam.bottomMargin = ScreenUtil.dip2px(context, 7.5F);
        return layoutParam;
    }

    @WithTryCatchRuntime
    private View createCheckItemView(ChannelIndexEntity.FdTags dataBean, boolean isSelected) {
        if (TextUtils.isEmpty(dataBean.name)) {
            return null;
        }
        // The item is inflated without a parent and gets its layout params when it is added to the
        // flex layout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.cell_check_child, null);
        TextView title = inflate.findViewById(R.id.tv_title);
        ImageView selectedIcon = inflate.findViewById(R.id.iv_check_select);
        title.setText(dataBean.name);
        selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        inflate.setBackgroundResource(isSelected ? R.drawable.bg_selected_check_button : R.drawable.bg_uncheck_button);
        // These colors and backgrounds match the ones the tag click listener applies, so a
        // restored item looks the same as a tapped one.
        title.setTextColor(isSelected ? AppContext.getContext().getResources().getColor(R.color.color_FFFFFF_40) : AppContext.getContext().getResources().getColor(R.color.color_666666));
        return inflate;
    }

    @WithTryCatchRuntime
    final void clickSubmit(FeedBackInput input) {
        // This guard checks renderData.feedData, not dataBean, which initializeUI checked; if
        // feedData has no modules, nothing is reported or sent.
        if (renderData == null || renderData.feedData == null || renderData.feedData.fdModuleData == null || renderData.feedData.fdModuleData.isEmpty()) {
            return;
        }
        // An empty channel id is reported when no channelCallback is set.
        ChannelFeedReportHelper.reportUserFeed(input, renderData.feedData.fdModuleData.get(0), channelCallback == null ? "" : channelCallback.getChannelId());
        getUserLikeCheck(input, submitButton);
    }

    @WithTryCatchRuntime
    private void getUserLikeCheck(FeedBackInput input, View view) {
        // The caller has already set state.submitted and disabled the button, so a failure only
        // shows a toast and leaves no way to resend.
        feedModel.getUserLikeCheck(input, new ImgoHttpCallBack<JsonEntity>() {
            @Override
            public void failed(@Nullable JsonEntity jsonEntity, int networkStatus, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(jsonEntity, networkStatus, errorCode, message, throwable);
                ToastUtils.show(R.string.submit_fail);
            }

            @Override
            public void previewCache(JsonEntity jsonEntity) {

            }

            @Override
            public void success(JsonEntity jsonEntity) {
                // The view passed in is submitSubmit's button, so success sets its submitted text
                // again.
                if (view instanceof TextView) {
                    ((TextView) view).setText(R.string.submited);
                }
                ToastUtils.show(R.string.submit_success);
            }
        });
    }

    /**
     * The private constructor still lets the outer class create instances; label is fixed, and the
     * three buffers are filled by generateFeedBackInput.
     */
    public static class FeedBackInput {
        public String label = "vfdlabel";
        public StringBuffer selectedNames = new StringBuffer();
        public StringBuffer selectedIds = new StringBuffer();
        public StringBuffer tagNames = new StringBuffer();  //所有选项的文案汇总
        public String submitUrl;

        private FeedBackInput() {

        }
    }

    /**
     * Each item view carries one of these as its tag, holding the item's fdTags index and whether
     * it is currently selected.
     */
    class CheckTag {
        public int position = 0;
        public boolean checked = false;
    }

    /**
     * This holds the selection and the submitted flag that persist in renderData.mTag across
     * binds.
     */
    static class CheckState {
        public boolean submitted;
        public ArrayMap<Integer, ChannelIndexEntity.FdTags> selectedTags = new ArrayMap<>();

        private CheckState() {

        }
    }

}

/*
 * Binds each VideoSourcesItem to a row in the definition list. The row shows its label text, a VIP
 * icon for paid items, and a text colour that depends on selection and payment. A tap forwards the
 * item to the owning dialog's callback and then closes that dialog. The adapter keeps the dialog
 * reference to reach the callback and the context used for strings.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.oversea.play.vod.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import app.res.R;
import app.model2.VideoSourcesItem;

class NBFoldDefinitionAdapter extends PlayerRecyclerAdapter<VideoSourcesItem> {
    private final Context context;
    private final NBFoldDefinitionDialog dialog;

    public NBFoldDefinitionAdapter(NBFoldDefinitionDialog dialog, List<VideoSourcesItem> definitions, Context context) {
        super(definitions);
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int itemViewType) {
        return R.layout.fold_definition_item_layout;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(PlayerRecyclerViewHolder holder, int position, VideoSourcesItem item, @NonNull List<Object> payloads) {
        bindUI(this, holder, position, item, payloads);
    }

    /**
     * The gold fallback applies when the item has no corner label style or its colour is empty.
     */
    private static final void bindUI(NBFoldDefinitionAdapter adapter, PlayerRecyclerViewHolder holder, int position, VideoSourcesItem item, @NonNull List<Object> payloads) {
        String color = "#DBB361";
        if (item.getCornerLabelStyle() != null) {
            color = item.getCornerLabelStyle().getColor();
        }
        if (TextUtils.isEmpty(color)) {
            color = "#DBB361";
        }
        TextView textView = (TextView) holder.findView(R.id.tvDefinition);
        String name = item.getStandardName();
        // A non-adaptive item shows its standard name. An adaptive item that is not selected shows
        // only the smart text, and a selected one shows the smart text, "·", and the standard
        // name.
        textView.setText(item.isAbrDefinition() ? (item.isAbrSelected() ? adapter.dialog.getContext().getString(R.string.vod_smart_text) + "·" + item.getStandardName() : adapter.dialog.getContext().getString(R.string.vod_smart_text)) : name);
        // The VIP icon shows only when needPay equals 1; a null needPay hides it.
        holder.setVisibility(R.id.ivVip, item.getNeedPay() != null && item.getNeedPay() == 1 ? View.VISIBLE : View.GONE);
        // Writes the default HDR intention into the item itself, so the value stays on the list
        // element after this bind.
        if (PlayerUtil.isHdrDefinition(item.getDefinitionValue())
                && TextUtils.isEmpty(item.getIntention())) {
            item.setIntention(adapter.context.getString(R.string.hdr_default_intention));
        }
        // A selected paid row uses the corner label colour, where Color.parseColor throws on a
        // malformed string. A selected free row uses the theme colour, and unselected rows are
        // white.
        if (item.isSelected()) {
            holder.setImageColor(R.id.tvDefinition, item.getNeedPay() != null && item.getNeedPay() == 1 ? Color.parseColor(color) : adapter.context.getResources().getColor(R.color.color_v60_mgtv));
        } else {
            holder.setImageColor(R.id.tvDefinition, adapter.context.getResources().getColor(R.color.color_FFFFFF));
        }
        holder.itemView.setOnClickListener(v -> adapter.onDefinitionClick(item, v));

    }

    /**
     * When no callback has been set through setData, the click only dismisses the dialog.
     */
    public final void onDefinitionClick(VideoSourcesItem item, View v) {
        if (NBFoldDefinitionDialog.getCallback(dialog) != null) {
            NBFoldDefinitionDialog.getCallback(dialog).onDefinitionSelected(item);
        }
        dialog.dismiss();
    }
}

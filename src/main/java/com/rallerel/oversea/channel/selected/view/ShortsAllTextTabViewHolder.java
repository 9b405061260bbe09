/*
 * Shows a short-video tab as plain text: bindData sets the tab name, and setSelected marks
 * selection by toggling fake-bold paint and recording the state in selected.
 */
package com.rallerel.oversea.channel.selected.view;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import res.R;
import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class ShortsAllTextTabViewHolder extends BaseShortsTabViewHolder {

    public TextView tabText;

    public ShortsAllTextTabViewHolder(View itemView) {
        super(itemView);
        tabText = itemView.findViewById(R.id.tv_channel_tab);
    }

    @Override
    @WithTryCatchRuntime
    public void bindData(ShortsAllListEntity.ItemList data, int position) {
        Log.e("jdoe@__", "Tab bindData  position: " + position + " data: " + data.getTabName());
        // Only the name is shown; position is used for nothing but logging.
        tabText.setText(data.getTabName());
    }

    @Override
    @WithTryCatchRuntime
    public void setSelected(boolean selected) {
        // Selection shows only as fake bold; text colour and size stay as bound.
        if (selected) {
            tabText.getPaint().setFakeBoldText(true);
            this.selected = true;
        } else {
            tabText.getPaint().setFakeBoldText(false);
            this.selected = false;
        }
    }

    @Override
    public void refreshViewColor(boolean fakeBoldText, @Nullable ColorStateList changeColors, int colorChange, boolean isOpenGradientTabAlphaFuction, boolean isIntervalUpdate) {

    }

}

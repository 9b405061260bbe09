package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;

import app.util7.AnimUtils;

import com.rallerel.oversea.play.vod.barrage.ui.praise.PraiseView;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;

import java.util.List;

/**
 * 点赞回调
 */
public class PraiseCallback implements PraiseView.OnPraiseListener {

    private final BarrageOldFeedbackDialog dialog;

    public PraiseCallback(BarrageOldFeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onPraise() {
        // Without a listener the praise counts as failed and no tip is shown.
        if (dialog.feedbackListener == null) return false;
        boolean praised = dialog.feedbackListener.onPraise();
        if (!praised) return false;

        // 随机显示一条点赞提示语, upListMaxIndex 为 upList 的长度减一.
        List<String> upList = ConfigManager.getInstance().getUpList();

        // An empty or missing tip list still reports the praise as successful.
        if (upList == null || upList.size() == 0) {
            return true;
        }
        dialog.upListMaxIndex = upList.size() - 1;
        // nextInt(n) already yields 0..n-1, so the modulo does not change it; 3 tips give an index
        // from 0 to 2.
        int nextInt = dialog.random.nextInt(dialog.upListMaxIndex + 1) % (dialog.upListMaxIndex + 1);

        dialog.praiseTipsView.setText(upList.get(nextInt));
        dialog.praiseTipsView.setVisibility(View.VISIBLE);

        // Posted so the fade starts after the tip becomes visible. It fades from 1 to 0 over 1500
        // ms, then INVISIBLE keeps its layout space.
        dialog.praiseTipsView.post(new Runnable() {
            @Override
            public void run() {
                dialog.praiseTipsView
                        .startAnimation(AnimUtils.fadeAnimation(1f, 0f, 1500L, new AnimUtils.AnimCallback() {
                            @Override
                            public void animationEnd() {
                                dialog.praiseTipsView.setVisibility(View.INVISIBLE);
                            }
                        }));
            }
        });

        return true;
    }
}

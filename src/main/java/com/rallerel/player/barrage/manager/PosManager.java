/*
 * Tracks the up and down barrage position styles: whether each is shown, the config entry for
 * each, the currently chosen type and its cost. initPosition, called from
 * MetadataManager.applyConfig, disables both positions when the AB flag is set and returns before
 * reading posList. Otherwise it hides the positions named in hideTabs and then picks the entries
 * with id 1 and 2. checkPosition decides whether a click on a style is allowed from that entry's
 * price type: 1 checks credits through SettingsManager, 2 checks the user's VIP level. reset
 * restores the flags and type but keeps the stored entries.
 */
package com.rallerel.player.barrage.manager;

import androidx.annotation.NonNull;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * 类描述：弹幕位置（上/下）管理器
 */
public class PosManager {
    private static final String TYPE_UP = "pos_up";
    private static final String TYPE_DOWN = "pos_down";

    /**
     * 0 is the normal style, 1 up and 2 down, matching getPosDataByType.
     */
    private int posType = 0;

    private boolean upEnabled;
    private boolean downEnabled;

    private boolean upPosAvailable;
    private boolean downPosAvailable;

    private BarrageApiConfigEntity.Data.Pos upPos;
    private BarrageApiConfigEntity.Data.Pos downPos;

    private PosManager() {
        // Both positions count as shown and available until a config says otherwise.
        upEnabled = true;
        downEnabled = true;

        upPosAvailable = true;
        downPosAvailable = true;
    }

    public static PosManager getInstance() {
        return PosManager.InstanceHolder.INSTANCE;
    }

    /**
     * 根据接口生效PosManager配置
     */
    @WithTryCatchRuntime
    void initPosition(@NonNull List<String> hideTabs, @NonNull List<BarrageApiConfigEntity.Data.Pos> posList) {
        // Reads MetadataManager state, so it depends on applyConfig having set abEnabled first.
        if (MetadataManager.getInstance().isAbEnabled()) {
            // ab实验组关闭弹幕
            upEnabled = false;
            downEnabled = false;
            return;
        } else if (hideTabs == null) {
            upEnabled = true;
            downEnabled = true;
        } else {
            // Flags are only cleared here; a position hidden earlier stays hidden until reset,
            // even if a later hideTabs omits it.
            for (String hideTab : hideTabs) {
                if (hideTab == null) {
                    continue;
                }
                if (hideTab.equals(TYPE_UP)) {
                    upEnabled = false;
                } else if (hideTab.equals(TYPE_DOWN)) {
                    downEnabled = false;
                }
            }
        }

        // A null list makes both positions unavailable, so isUpAvailable and isDownAvailable
        // return false even when enabled.
        if (posList == null) {
            upPosAvailable = false;
            downPosAvailable = false;
        } else {
            // A later entry with the same id overwrites an earlier one; ids other than 1 and 2 are
            // ignored, and an id missing from the list keeps its previous entry.
            for (BarrageApiConfigEntity.Data.Pos pos : posList) {
                if (pos == null) {
                    continue;
                }
                if (pos.id == 1) {
                    upPos = pos;
                } else if (pos.id == 2) {
                    downPos = pos;
                }
            }
        }

    }

    public boolean isUpEnabled() {
        return upEnabled;
    }

    public boolean isDownEnabled() {
        return downEnabled;
    }

    public boolean isUpAvailable() {
        return upEnabled && upPosAvailable;
    }

    public boolean isDownAvailable() {
        return downEnabled && downPosAvailable;
    }

    public int getPosType() {
        return posType;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    @WithTryCatchRuntime
    public BarrageApiConfigEntity.Data.Pos getPosDataByType(int posType) {
        switch (posType) {
            case 0: return null;
            case 1: return upPos;
            case 2: return downPos;
            default: return null;
        }
    }

    @WithTryCatchRuntime
    public boolean checkPosition(int clickedPosType) {
        // The normal style costs nothing and is always allowed.
        if (clickedPosType == 0) {
            // 普通样式
            return true;
        }
        final BarrageApiConfigEntity.Data.Pos clickedPos;

        // Any nonzero type other than 1 is looked up as the down position.
        if (clickedPosType == 1) {
            clickedPos = upPos;
        } else {
            clickedPos = downPos;
        }

        // A missing entry or price_type 0 means the style is free.
        if (clickedPos == null || clickedPos.price_type == 0) {
            return true;
        }

        switch (clickedPos.price_type) {
            case 1:
                // Passes the clicked style's price along with the current style's credits to
                // SettingsManager for the balance check.
                if (!SettingsManager.getInstance().checkCreditsEnough(clickedPos.price_amount, getCurPosCredits())) {
                    // 积分余额不足
                    return false;
                }
                break;
            case 2:
                final UserInfo info = UserManager.getInstance().getUserInfo();
                // The VIP type string is parsed as a float with default 0.0; a value of 0 or
                // below, e.g. "0", means no VIP and the click is rejected.
                if(info != null && info.vipinfo !=null && NumberUtil.parseFloat(info.vipinfo.type, 0.0F) <= 0.0F){
                    return false;
                }

                // vip不够
                if (info == null || info.vipinfo == null || info.vipinfo.growth == null) {
                    return false;
                }
                // For price_type 2, price_amount is the required VIP level, e.g. 3 against a level
                // of 2 is rejected.
                if (clickedPos.price_amount > info.vipinfo.growth.level) {
                    return false;
                }
                break;
        }
        return true;
    }

    @WithTryCatchRuntime
    public int getCurPosCredits() {
        final BarrageApiConfigEntity.Data.Pos data = getPosDataByType(posType);
        // VIP-priced entries report 0 credits, since their price_amount holds a level, not
        // credits.
        if (data == null || data.price_type == 2) {
            return 0;
        }
        return data.price_amount;
    }

    @WithTryCatchRuntime
    public int getClickedPosCredits(int clickedType) {
        // Same calculation as getCurPosCredits, but for the given type instead of the selected
        // one.
        final BarrageApiConfigEntity.Data.Pos data = getPosDataByType(clickedType);
        if (data == null || data.price_type == 2) {
            return 0;
        }
        return data.price_amount;
    }

    /**
     * upPos and downPos are not cleared, so the last config entries stay in place until
     * initPosition replaces them.
     */
    public void reset() {
        posType = 0;
        upEnabled = true;
        downEnabled = true;
        upPosAvailable = true;
        downPosAvailable = true;
    }

    private static class InstanceHolder {
        private static final PosManager INSTANCE = new PosManager();
    }
}

/*
 * Tracks which barrage positions a user may choose (0 normal, 1 up, 2 down), whether each is
 * allowed and visible, and the price data the server sends for each. ConfigManager.applyConfig
 * feeds server data in through initPosition, and reset restores every flag to its default. The
 * credit getters and checkPosition decide whether a clicked position is usable. Price type 1 is
 * checked as credits through SettingsManager, and price type 2 is checked against the user's VIP
 * growth level from the login provider.
 */
package com.rallerel.oversea.lansaza.barrage.manager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import login.LoginProvider;

import app.util7.ParseUtils;

/**
 * 弹幕位置管理类
 */
public class PosManager {

    /**
     * A hideTabs entry equal to one of these keys disables that position.
     */
    public static final String POS_UP = "pos_up";

    public static final String POS_DOWN = "pos_down";

    public PosManager() {
    }

    public static class InstanceHolder {
        public static final PosManager INSTANCE = new PosManager();

        public static PosManager getInstance() {
            return INSTANCE;
        }
    }

    public static PosManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Looked up through ARouter when the instance is built; checkPosition returns false for type-2
     * positions if this is null.
     */
    public LoginProvider loginProvider =
            (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
    /**
     * 0 means a normal message, 1 the up position, 2 the down position.
     */
    public int currentPos = 0;
    public boolean upAllowed = true;
    public boolean downAllowed = true;
    public boolean upPosVisible = true;
    public boolean downPosVisible = true;
    public BarrageApiConfigEntity.Data.Pos upPosData;
    public BarrageApiConfigEntity.Data.Pos downPosData;

    public boolean isDownAllowed() {
        return downAllowed;
    }

    public boolean isDownVisible() {
        // A position shows only when it is both allowed and marked visible.
        return downAllowed && downPosVisible;
    }

    public boolean isUpAllowed() {
        return upAllowed;
    }

    public boolean isUpVisible() {
        return upAllowed && upPosVisible;
    }

    public void reset() {
        currentPos = 0;
        upAllowed = true;
        downAllowed = true;
        upPosVisible = true;
        downPosVisible = true;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    @WithTryCatchRuntime
    public void initPosition(@NonNull List<String> hideTabs, @NonNull List<BarrageApiConfigEntity.Data.Pos> posList) {
        // With the AB flag on, both positions are disabled and the lists are not read, so any
        // earlier upPosData or downPosData stays in place.
        if (ConfigManager.getInstance().isAbEnabled()) {
            upAllowed = false;
            downAllowed = false;
        } else {
            if (hideTabs == null) {
                upAllowed = true;
                downAllowed = true;
            } else {
                // The loop only ever clears flags, so a position hidden by an earlier call stays
                // hidden until reset() runs or hideTabs arrives null.
                for (String hide : hideTabs) {
                    if (hide != null) {
                        if (hide.equals(POS_UP)) {
                            upAllowed = false;
                        } else if (hide.equals(POS_DOWN)){
                            downAllowed = false;
                        }
                    }
                }
            }

            // A null list hides both positions; a non-null list leaves the visible flags as they
            // are. Entry id 1 feeds the up data and id 2 the down data, and a later duplicate id
            // overwrites an earlier one.
            if (posList == null) {
                upPosVisible = false;
                downPosVisible = false;
            } else {
                for (BarrageApiConfigEntity.Data.Pos pos : posList) {
                    if (pos != null) {
                        if (pos.id == 1) {
                            upPosData = pos;
                        } else if (pos.id == 2){
                            downPosData = pos;
                        }
                    }
                }
            }
        }
    }

    public int getCurrentPos() {
        return currentPos;
    }

    @WithTryCatchRuntime
    public BarrageApiConfigEntity.Data.Pos getPosDataByType(int pos) {
        switch (pos) {
            case 1:
                return upPosData;
            case 2:
                return downPosData;
            default:
                return null;
        }
    }

    @WithTryCatchRuntime
    public int getCurPosCredits() {
        // Positions priced by VIP level (type 2) cost no credits, so they give 0, as does a
        // missing position.
        int result = 0;
        BarrageApiConfigEntity.Data.Pos posData = getPosDataByType(currentPos);
        if (posData != null && (posData.price_type != 2)) {
            result = posData.price_amount;
        }
        return result;
    }

    @WithTryCatchRuntime
    public int getClickedPosCredits(int clickedType) {
        int result = 0;
        BarrageApiConfigEntity.Data.Pos posData = getPosDataByType(clickedType);
        if (posData != null && (posData.price_type != 2)) {
            result = posData.price_amount;
        }
        return result;
    }


    /**
     * 检测点击之后的位置是否可以
     */
    @WithTryCatchRuntime
    public boolean checkPosition(int clickedPos) {
        // 如果是普通消息
        if (clickedPos == 0) {
            return true;
        }
        // Any value other than 0 or 1 is treated as the down position.
        BarrageApiConfigEntity.Data.Pos posData = clickedPos == 1 ? upPosData : downPosData;
        if (posData != null) {
            switch (posData.price_type) {
                case 1:
                    // Passes both the clicked position's price and the current position's credit
                    // cost to SettingsManager, which decides whether the balance covers it.
                    return SettingsManager.getInstance().checkCreditsEnough(posData.price_amount, getCurPosCredits());
                case 2: {
                    if (loginProvider == null) {
                        return false;
                    }
                    UserInfo userInfo = loginProvider.getUserInfo();
                    // 非会员不可用
                    if (userInfo != null && userInfo.vipinfo != null
                            && ParseUtils.parseFloatOrDefault(userInfo.vipinfo.type, 0f) <= 0f) {
                        return false;
                    }
                    if (userInfo != null && userInfo.vipinfo != null && userInfo.vipinfo.growth != null) {
                        // Example: with price_amount 3, a growth level of 5 passes and a level of
                        // 2 fails.
                        return posData.price_amount <= userInfo.vipinfo.growth.level;
                    }
                    return false;
                }
            }
        }
        // Missing position data, or a price type other than 1 or 2, is allowed.
        return true;
    }
}

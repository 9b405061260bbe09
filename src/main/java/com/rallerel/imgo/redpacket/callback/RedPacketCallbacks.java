/*
 * Groups three listener interfaces for the red packet flow (user actions, results and clicks)
 * along with two int constants; the outer class holds no state or logic.
 */
package com.rallerel.imgo.redpacket.callback;

import com.rallerel.imgo.redpacket.entity.RedPacketResultEntity;

public class RedPacketCallbacks {

    public interface ActionListener {
        /**
         * 打开红包
         * @param isGuestOpen 游客打开红包
         */
        void openRedPacket(boolean isGuestOpen);

        /**
         * 红包游戏结束
         * @param isClick 是否是点击中
         */
        void redPacketGameOver(boolean isClick);

        void closeRePacketView();

        void closeJumper();

        void login();

        /**
         * 点击领取了
         */
        void clickReceive();
    }

    /**
     * 结果监听
     */
    public interface ResultListener {

        /**
         * 打开红包结果
         */
        void openRedPacket(RedPacketResultEntity.RedWard redWard);

        /**
         * 游戏结束
         * @param reason 结束理由
         */
        void gameOver(int reason);
    }

    public interface ClickListener {

        void click(int progress, int status, int exception);
    }


    /**
     * Plain constants; nothing in this class reads them.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
}

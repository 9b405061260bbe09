/*
 * Carries the home-page response under MainPageData: the user profile, three game cost entries,
 * task rewards, invite rewards and the exchange rate. Each section is its own serializable class
 * with a short toString. MainPageData.toString joins whichever sections are present, and the outer
 * entity returns that joined text, or the inherited text when data is null.
 */
package com.cyvenor.ui.answer.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class AnswerMainPageEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 3180310169347480293L;

    public MainPageData data;

    public static class MainPageData implements JsonInterface, Serializable {
        private static final long serialVersionUID = 8190747668839258577L;

        public UserInfo user_info;
        /**
         * coin_game, vip_game and pk_game share the Game type, so each carries its own cost and
         * play count.
         */
        public Game coin_game;
        public Game vip_game;
        public Game pk_game;
        public Task task;
        public InviteInfo invite_info;
        public ExInfo ex_info;

        public int type;//0是普通 ，1是VIP用户
        /**
         * entrance is left out of toString, unlike type.
         */
        public String entrance;//button(组队房按钮)  topBar(组队房顶部)

        @Override
        public String toString() {
            // Sections are appended in field order and null ones are skipped. With only user_info
            // and task present, the text is the user text, then the task text, then " type:0" for
            // a normal user.
            StringBuffer buffer = new StringBuffer();
            if (user_info != null) {
                buffer.append(user_info.toString());
            }
            if (coin_game != null) {
                buffer.append(coin_game.toString());
            }
            if (vip_game != null) {
                buffer.append(vip_game.toString());
            }
            if (pk_game != null) {
                buffer.append(pk_game.toString());
            }
            if (task != null) {
                buffer.append(task.toString());
            }
            if (invite_info != null) {
                buffer.append(invite_info.toString());
            }
            if (ex_info != null) {
                buffer.append(ex_info.toString());
            }
            // type is always appended, since an int field cannot be null.
            buffer.append(" type:" + type);

            return buffer.toString();
        }
    }

    public static class UserInfo implements JsonInterface, Serializable {
        private static final long serialVersionUID = 7850060177626313106L;

        public String uid;
        public String nickname;
        public String avatar;//头像
        public int level;//等级
        /**
         * Per the comment, score is relative to the current level: e.g. 350 total activity with
         * 300 needed to reach this level gives 50.
         */
        public int score;//本级分数 =总活跃分数-达到本级的活跃分数
        public int next_level_score;//进入下级所需分数
        public int answer_sum_score;//超级赢取置顶分数
        public int progress;//进度条
        public int free_coin;//免费金币
        public int cost_coin;//获得的免费金币
        public int vip_days;//VIP天数
        public int life_card_num;//连续答题卡
        public String invite_code;//邀请码

        @Override
        public String toString() {
            // Only identity and score fields are printed; the coin counts, vip_days, life cards
            // and invite_code are left out.
            return " uid:" + uid + " nickname:" + nickname + " avatar:" + avatar + " level:" + level
                    + " score:" + score + " answer_sum_score:" + answer_sum_score + " progress:" + progress;
        }
    }

    public static class Game implements JsonInterface, Serializable {
        private static final long serialVersionUID = -5532443898254423637L;

        public int cost;//每盘消耗金币、钻石 等倍数金币数量
        public int play_number;//已玩次数

        @Override
        public String toString() {
            return " cost:" + cost + " play_number:" + play_number;
        }
    }

    public static class Task implements JsonInterface, Serializable {
        private static final long serialVersionUID = -2364109559618290760L;

        public int signin_coin_num;//每日签到赠送
        public int new_user_coin_num;//新手任务
        public int new_invited_user_num;//新手任务:邀请人数
        public int new_invite_coin_num;//新手任务:邀请奖励金币
        public int new_invite_life_card_num;//新手任务:邀请生命卡张数

        @Override
        public String toString() {
            // The invite coin and life-card reward fields of Task are not printed.
            return " signin_coin_num:" + signin_coin_num + " new_user_coin_num:" + new_user_coin_num + " new_invited_user_num:" + new_invited_user_num;
        }
    }

    public static class InviteInfo implements JsonInterface, Serializable {
        private static final long serialVersionUID = 5113473727469515290L;

        public int invite_coin_num;//每邀请一个好友、奖励免费金币
        public int invite_life_card_num;//每邀请一个好友,奖励生命卡张数

        @Override
        public String toString() {
            return " invite_coin_num:" + invite_coin_num + " invite_life_card_num:" + invite_life_card_num;
        }
    }

    public static class ExInfo implements JsonInterface, Serializable {
        private static final long serialVersionUID = 3747183940346877877L;

        public int ex_rate;//兑换比率

        @Override
        public String toString() {
            return " ex_rate:" + ex_rate;
        }
    }

    @Override
    public String toString() {
        if (data != null) {
            return data.toString();
        }
        // When data is null, the inherited JsonEntity text is returned instead.
        return super.toString();
    }
}

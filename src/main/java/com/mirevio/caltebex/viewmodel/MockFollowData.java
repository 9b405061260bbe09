/*
 * Builds a fixed list of follow items for rendering checks, switched by a compile-time flag that
 * FollowListViewModel checks before making a request. createMockList puts three edge-case items
 * first (very long nickname and description, long description, normal text), then one item per
 * nickname with descriptions taken round-robin from a shorter pool. Every item is made by
 * createItem, which gives each one the same UUID.
 */
package com.mirevio.caltebex.viewmodel;

import com.mirevio.caltebex.dto.FollowListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表 mock 数据（渲染调试用）。
 *
 * <p>构造多种典型样本来覆盖昵称、描述的多种长/短文本情况。
 */
public final class MockFollowData {

    /** mock 开关 */
    public static final boolean MOCK_ENABLED = false;

    /**
     * Shared by every mock item, so the items cannot be told apart by uuid.
     */
    public static final String MOCK_UUID = "cfc9f44c19f3555c8f39db14681a7d7f";

    // ── 样本池 ──

    public static final String[] NICKNAMES = {
            "芒果创作者阿飞",
            "乡村美食家",
            "数码评测老张",
            "旅行摄影小李",
            "健身达人卡卡",
            "游戏解说王大锤",
            "穿搭博主小美",
            "宠物日常阿黄",
            "音乐翻唱桃子",
            "科技解读阿明",
            "读书分享苏苏",
            "跑步训练营教练",
            "烘焙厨房小当家",
            "历史趣谈老刘",
            "书法爱好者清扬",
            "自驾游线路推荐官",
            "心理咨询师暖心",
            "街舞教学阿凯",
            "手绘插画师米娅",
            "剪辑技巧分享号",
            "萌娃日常记录",
            "职场干货阿强",
            "海外生活观察",
            "植物养护达人绿",
            "相声小品欢乐多",
            "汽车评测老哥",
            "钓鱼经验分享",
            "健身餐食谱号",
            "动画制作幕后",
            "方言搞笑博主",
    };

    /**
     * Twenty entries against thirty nicknames, so createMockList reuses them by index modulo this
     * length.
     */
    public static final String[] DESCRIPTIONS = {
            "每天分享最新美食做法，简单又好吃",
            "专注数码评测十五年，只说真话",
            "用镜头记录旅行的每一刻美好瞬间",
            "跟着我一起健身，遇见更好的自己",
            "游戏高玩带你上分，只讲干货",
            "分享每日穿搭，做最潮的自己",
            "记录狗狗的日常，超治愈",
            "翻唱经典老歌，重温美好回忆",
            "深入浅出讲科技，人人都能懂",
            "一起读书，一起成长，遇见更好的自己",
            "科学训练，快乐跑步",
            "烘焙新手也能一次成功的美味配方",
            "历史原来可以这么有趣",
            "一笔一画，静心养性",
            "自驾游线路推荐，玩遍中国",
            "用专业陪伴你的每一次倾诉",
            "零基础学街舞，跳出自信",
            "手绘插画教程，教你画出美好",
            "剪辑技巧分享，让你的视频更高级",
            "记录萌娃的成长瞬间",
    };

    /**
     * MOCK_ENABLED is a constant false, so this returns false and loadFollowList goes on to the
     * network request.
     */
    public static boolean isMockEnabled() {
        return MOCK_ENABLED;
    }

    /** 开头三条固定样本，其余按 {@link #NICKNAMES} 逐条构造、描述循环取用 */
    public static List<FollowListResp.Item> createMockList() {
        // The result holds 3 plus NICKNAMES.length items, which is 33 with the current pools.
        List<FollowListResp.Item> list = new ArrayList<>();
        // 三条开头加强边界覆盖（超长昵称 + 超长描述 + 正常），其余走循环池
        list.add(createItem("超长昵称测试用户特别特别特别特别特别特别特别特别长的名字",
                "这是一个超长的个人简介描述，用来测试描述文本超长时能否正确显示省略号，内容非常非常非常非常非常非常非常长"));
        list.add(createItem("长昵称阿明", "超长描述测试：每天分享超级多的美食做法、烘焙配方、家常菜教程、地方特色小吃，还会定期更新健康饮食和减脂餐单，内容非常丰富"));
        list.add(createItem("正常昵称小美", "普通描述内容"));

        for (int i = 0; i < NICKNAMES.length; i++) {
            // Nickname i takes description i % 20, so nickname 25 gets description 5 and
            // descriptions 0 to 9 are each used twice.
            String desc = DESCRIPTIONS[i % DESCRIPTIONS.length];
            list.add(createItem(NICKNAMES[i], desc));
        }
        return list;
    }

    /**
     * Only uuid, nickname, avatar and desc are set; any other fields of the item keep their
     * defaults.
     */
    public static FollowListResp.Item createItem(String nickname, String desc) {
        FollowListResp.Item item = new FollowListResp.Item();
        item.uuid = MOCK_UUID;
        item.nickname = nickname;
        item.avatar = "";   // 空头像
        item.desc = desc;
        return item;
    }
}

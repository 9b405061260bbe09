/*
 * Turns server card data into card views in two steps. getModuleType maps a bean's moduleName
 * string to one of the TYPE_ constants, and createCardView maps that int to a new BaseCardView
 * subclass. Several names and several types share one target, so both steps are many-to-one.
 */
package com.rallerel.oversea.me.view.main;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.rallerel.oversea.me.data.CardData;

public class CardViewFactory {

    /**
     * getModuleType returns this for a null bean, an empty name or a name it does not match, and
     * createCardView turns it into a DividerCardView.
     */
    public static final int TYPE_DEFAULT= 0;
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_CARD = 2;
    public static final int TYPE_PLAY_HISTORY = 3;
    public static final int TYPE_COLLECT = 4;
    public static final int TYPE_ACCOUNT = 5;
    public static final int TYPE_BOTTOM_PADDING = 6;
    public static final int TYPE_VIDEOS = 7;
    public static final int TYPE_AD = 8;

    /**
     * Never returns null, because the default branch also builds a view. Only the account and ad
     * cards are given the lifecycle owner.
     */
    public static BaseCardView createCardView(Context context, int type, LifecycleOwner lifecycleOwner) {
        BaseCardView cardView = null;
        switch (type) {
            case TYPE_HEAD:
                cardView = new UserHeadCardView(context);
                break;
            case TYPE_CARD:
                cardView = new UserCardCardView(context);
                break;
            // Play history, collect and videos cards all use PlayHistoryCardView.
            case TYPE_PLAY_HISTORY:
            case TYPE_COLLECT:
            case TYPE_VIDEOS:
                cardView = new PlayHistoryCardView(context);
                break;
            case TYPE_ACCOUNT:
                cardView = new CommonCardView(context, lifecycleOwner);
                break;
            case TYPE_AD:
                cardView = new AdCardView(context, lifecycleOwner);
                break;
            // Reached by TYPE_DEFAULT, by TYPE_BOTTOM_PADDING and by any unknown int.
            default:
                cardView = new DividerCardView(context);
                break;
        }
        return cardView;
    }

    public static int getModuleType(CardData.CardDataBean cardDataBean) {
        int moduleType = TYPE_DEFAULT;

        // A switch on a null String throws NullPointerException, so a null bean or name is
        // answered here, before the switch.
        if (cardDataBean == null || TextUtils.isEmpty(cardDataBean.moduleName)) {
            return moduleType;
        }

        // Matching is exact and case-sensitive. For example, "tab" gives 5 and so a
        // CommonCardView, while "UserHead" matches nothing and gives 0.
        switch (cardDataBean.moduleName) {
            case "userHead":
                moduleType = TYPE_HEAD;
                break;
            case "userCard":
                moduleType = TYPE_CARD;
                break;
            case "userPlay":
                moduleType = TYPE_PLAY_HISTORY;
                break;
            //现在与我的视频一起公用控件
            case "userCollect":
                moduleType = TYPE_COLLECT;
                break;
            case "userVideos":
                moduleType = TYPE_VIDEOS;
                break;
            case "bottom_padding":
                moduleType = TYPE_BOTTOM_PADDING;
                break;
            case "userAccount":
            case "tab":
                moduleType = TYPE_ACCOUNT;
                break;
            case "intelAd":
                moduleType = TYPE_AD;
                break;
            default:
                break;
        }
        return moduleType;
    }
}

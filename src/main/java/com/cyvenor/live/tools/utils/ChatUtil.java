/*
 * Process-wide cache of gift catalogue data grouped by classify id, plus a shortcut gift, a shout
 * gift and a contributor list. Chat messages are turned into view models from this data. Gift
 * lookups by id scan every group in mClassifyGifts. The conversion methods use a caller-supplied
 * gift when its id matches the message's product id; otherwise they fall back to that scan. The
 * resulting ChatDataModel or GiftShowViewDataModel carries the sender's fields, the gift's name
 * and photo, and the star name in name2 when one is given.
 */
package com.cyvenor.live.tools.utils;

import android.text.TextUtils;

import com.cyvenor.live.tools.data.ChatDataModel;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.data.GiftShowViewDataModel;
import com.cyvenor.live.tools.data.entertainer.ContrData;
import com.cyvenor.live.tools.data.gift.ClassifyGiftModel;
import com.cyvenor.live.tools.data.live.ChatData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatUtil {
    private static volatile ChatUtil sInstance;

    /**
     * Keyed by classify id; setGifts merges into it, so a group whose id is already present is
     * replaced and groups missing from a new list stay.
     */
    private Map<String, ClassifyGiftModel> mClassifyGifts = new HashMap<>();

    public GiftDataModel getShortcutGift() {
        return mShortcutGift;
    }

    public void setShortcutGift(GiftDataModel shortcutGift) {
        this.mShortcutGift = shortcutGift;
    }

    private GiftDataModel mShortcutGift;

    private GiftDataModel mShout;

    private List<ContrData> mContrs;


    private ChatUtil() {
    }

    public static ChatUtil getInstance() {
        if (sInstance == null) {
            synchronized (ChatUtil.class) {
                if (sInstance == null) {
                    sInstance = new ChatUtil();
                }
            }
        }

        return sInstance;
    }

    public Map<String, ClassifyGiftModel> getGifts() {
        return mClassifyGifts;
    }

    public void setGifts(List<ClassifyGiftModel> classifyGiftModels) {
        // A null or empty list leaves the cache unchanged.
        if (classifyGiftModels != null && classifyGiftModels.size() > 0) {
            for (int i = 0; i < classifyGiftModels.size(); i++) {
                ClassifyGiftModel classifyGiftModel = classifyGiftModels.get(i);
                mClassifyGifts.put(classifyGiftModel.getClassifyId(), classifyGiftModel);
            }
        }
    }

    /**
     * Linear scan over all groups and their gift lists, comparing gid with the text form of each
     * gift's numeric id, e.g. "1024" matches getGid() 1024. The labeled break stops at the first
     * match across all groups. HashMap order is unspecified, so if two groups hold the same gid,
     * either may be returned; an empty cache or empty gid gives null.
     */
    public GiftDataModel getGiftModel(String gid) {
        if (mClassifyGifts.size() > 0 && !TextUtils.isEmpty(gid)) {
            GiftDataModel mGiftDataModel = null;
            Iterator<ClassifyGiftModel> it = mClassifyGifts.values().iterator();
            forHere:
            while (it.hasNext()) {
                ClassifyGiftModel mClassifyGift = it.next();
                if (mClassifyGift != null && mClassifyGift.getGifts() != null && mClassifyGift.getGifts().size() > 0) {
                    for (int j = 0; j < mClassifyGift.getGifts().size(); j++) {
                        GiftDataModel giftDataModel = (GiftDataModel) mClassifyGift.getGifts().get(j);
                        if (gid.equals(String.valueOf(giftDataModel.getGid()))) {
                            mGiftDataModel = giftDataModel;
                            break forHere;
                        }
                    }
                }
            }
            return mGiftDataModel;
        }
        return null;
    }

    public boolean isLoadGifts() {
        // True only once at least one group has been stored.
        return mClassifyGifts == null || mClassifyGifts.size() == 0 ? false : true;
    }

    public GiftDataModel getShout() {
        return mShout;
    }

    public void setShout(GiftDataModel shout) {
        this.mShout = shout;
    }

    public List<ContrData> getContrs() {
        return mContrs;
    }

    public void setContrs(List<ContrData> contrs) {
        this.mContrs = contrs;
    }

    /**
     * Goes through the same linear scan, so an absent gift costs a full pass over every group.
     */
    public boolean isGiftExists(long gid) {
        GiftDataModel giftModel = getInstance().getGiftModel(String.valueOf(gid));
        if (null == giftModel) {
            return false;
        }
        return true;
    }

    public String getGiftIcon(long gid) {
        GiftDataModel giftModel = getInstance().getGiftModel(String.valueOf(gid));
        if (giftModel != null) {
            return giftModel.getPhoto();
        } else {
            return null;
        }
    }


    /**
     * 获取礼物显示区动画对象
     *
     * @param chatData  聊天信息
     * @param starName  明星名称
     * @return
     */
    public GiftShowViewDataModel getGiftShowDataModel(String starName, ChatData chatData) {
        // Needs both a star name and a message; the gift is looked up by the message's product id,
        // and a cache miss yields null from the overload below.
        if (!TextUtils.isEmpty(starName) && chatData != null) {
            GiftDataModel giftDataModel = getInstance().getGiftModel(String.valueOf(chatData.getProductId()));
            GiftShowViewDataModel giftShowViewDataModel = getGiftShowDataModel(chatData, giftDataModel, starName);
            return giftShowViewDataModel;
        }
        return null;
    }


    public GiftShowViewDataModel getGiftShowDataModel(ChatData chatData, GiftDataModel giftModel, String starNmame) {
        //动画
        if (chatData == null || giftModel == null || TextUtils.isEmpty(starNmame)) {
            return null;
        }

        // Gives no model when the gift does not match the message's product id or when its
        // animation type is 0.
        if (giftModel.getGid() != chatData.getProductId() || giftModel.getAnimType()==0) {
            return null;
        }

        GiftShowViewDataModel mGiftShowViewDataModel = new GiftShowViewDataModel();
        mGiftShowViewDataModel.setIcon(chatData.getAvatar());
        mGiftShowViewDataModel.setImage(giftModel.getPhoto());
        mGiftShowViewDataModel.setNum(chatData.getCount());
        mGiftShowViewDataModel.setStarName(starNmame);
        mGiftShowViewDataModel.setUserName(chatData.getNickname());
        mGiftShowViewDataModel.setRole(chatData.getRole());
        mGiftShowViewDataModel.setLevel(chatData.getLevel());
        return mGiftShowViewDataModel;


    }

    /**
     * Returns the given gift if its gid equals productId, otherwise scans the cache; null when
     * neither matches.
     */
    public GiftDataModel getHots(long productId, GiftDataModel giftModel) {
        if (giftModel != null) {
            if (productId == giftModel.getGid()) {
                return giftModel;
            }
        }
        return getInstance().getGiftModel(String.valueOf(productId));
    }

    /**
     * Builds the base model with gift details, then puts the star name in name2, even when
     * starName is null.
     */
    public ChatDataModel toChatModle(ChatData chatData, GiftDataModel giftModel, String starName) {

        if (chatData == null) {
            return null;
        }
        ChatDataModel chatDataModel = toChatModle(chatData, giftModel);
        chatDataModel.name2 = starName;
        return chatDataModel;
    }

    private ChatDataModel toChatModle(ChatData chatData, GiftDataModel giftModel) {

        if (chatData == null) {
            return null;
        }
        ChatDataModel chatDataModel = null;
        // A supplied gift matching the product id is used directly; otherwise toChatDataModel
        // looks the gift up in the cache, so a non-matching giftModel is ignored.
        if (giftModel != null && giftModel.getGid() == chatData.getProductId()) {
            String giftName = giftModel.getName();
            chatDataModel = toChatModle(chatData);
            chatDataModel.giftName = giftName;
            chatDataModel.giftPhoto = giftModel.getPhoto();

        } else {
            chatDataModel = toChatDataModel(chatData);
        }

        return chatDataModel;
    }

    private ChatDataModel toChatDataModel(ChatData chatData) {
        if (chatData == null) {
            return null;
        }
        ChatDataModel chatDataModel = toChatModle(chatData);
        // A product id with no cached gift leaves giftName and giftPhoto unset.
        GiftDataModel giftDataModel = ChatUtil.getInstance().getGiftModel(String.valueOf(chatData.getProductId()));
        if (giftDataModel != null) {
            chatDataModel.giftName = giftDataModel.getName();
            chatDataModel.giftPhoto = giftDataModel.getPhoto();
        }
        return chatDataModel;
    }


    /**
     * Like the three-argument toChatModle, but never attaches a gift name or photo.
     */
    public ChatDataModel toCharModelByGrund(ChatData chatData, String startName) {
        if (chatData == null) {
            return null;
        }

        ChatDataModel chatDataModel = toChatModle(chatData);
        chatDataModel.name2 = startName;
        return chatDataModel;
    }


    /**
     * Copies sender and message fields only; gift name and photo are left for the callers above to
     * fill in.
     */
    public ChatDataModel toChatModle(ChatData chatData) {
        if (chatData == null) {
            return null;
        }

        ChatDataModel chatDataModel = new ChatDataModel();
        chatDataModel.chatType = chatData.getType();
        chatDataModel.content = chatData.getBarrageContent();
        chatDataModel.name1 = chatData.getNickname();
        chatDataModel.giftId = chatData.getProductId();
        chatDataModel.giftNum = chatData.getCount();
        chatDataModel.grade = chatData.getGrade();
        chatDataModel.uuid = chatData.getUuid();
        chatDataModel.role = chatData.getRole();
        chatDataModel.avatar = chatData.getAvatar();
        return chatDataModel;
    }


}

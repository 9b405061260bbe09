package channel;

import androidx.annotation.Nullable;

import com.rallerel.oversea.share.core.facebook.FacebookShareItem;
import com.rallerel.oversea.share.core.ins.InsShareItem;
import com.rallerel.oversea.share.core.other.CopyLinkItem;
import com.rallerel.oversea.share.core.weibo.WeiboShareItem;
import com.rallerel.oversea.share.core.weixin.WeChatFriendCircleShareItem;
import com.rallerel.oversea.share.core.weixin.WeChatShareItem;
import com.rallerel.oversea.share.core.zalo.ZaloShareItem;

import app.share.ShareChannel;
import app.share.item.OpenInBrowserItem;
import app.share.item.RefreshItem;

/**
 * Builds the share panel's item for a share type, the value each item's {@link ShareChannel#type()}
 * returns.
 */
public final class ChannelFactory {

    private ChannelFactory() {
    }

    /**
     * A new item for {@code type}, or null for a type no item has.
     */
    @Nullable
    public static ShareChannel getChannel(int type) {
        switch (type) {
            case 0:
                return new WeChatShareItem();
            case 1:
                return new WeChatFriendCircleShareItem();
            case 2:
                return new WeiboShareItem();
            case 3:
                return new CopyLinkItem();
            case 4:
                return new FacebookShareItem();
            case 5:
                return new RefreshItem();
            case 6:
                return new ZaloShareItem();
            case 8:
                return new InsShareItem();
            case 9:
                return new OpenInBrowserItem();
            default:
                return null;
        }
    }
}

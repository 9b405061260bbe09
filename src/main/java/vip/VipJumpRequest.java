package vip;

import android.text.TextUtils;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

/**
 * What the erlang room's VIP helper (ErlangLiveVipHelper.vipJump) is asked to open: the pay
 * component's action (its url or tag picks the page), whether the jump comes from the try-look
 * button (then the pay page's visit is reported), and the pay type the helper settles on.
 */
public class VipJumpRequest {
    private ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action;
    private boolean tryLook;
    private String title;
    private String payType;
    private String actId;
    private String extra;

    public void setAction(ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action) {
        this.action = action;
    }

    public ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action getAction() {
        return action;
    }

    public void setTryLook(boolean tryLook) {
        this.tryLook = tryLook;
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    public String getTitle() {
        return title;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean shouldReport() {
        return tryLook;
    }

    public String getActId() {
        return actId;
    }

    public boolean hasExtra() {
        return !TextUtils.isEmpty(extra);
    }

    public String getExtra() {
        return extra;
    }
}

/*
 * Ties the Tracker lifecycle to the ChannelSupportUtils singleton. init reads a key and secret
 * from the metadata entries named by the two META_KEY constants, registers with a callback and
 * then activates; start, stop and report enable, disable or tag that same singleton. On successful
 * registration the register ID is passed to PushMsgReceiver for channel 15, and getSessionId reads
 * that ID back from the singleton. The registered flag that isEnabled returns is set false by
 * start and init and true by stop.
 */
package app.push.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.mcs.ChannelSupportUtils;
import mcscallback.RegisterCallback;
import app.push.notify.PushMsgReceiver;
import app.tracking.lifecycle.Tracker;

import com.rallerel.oversea.push.domain.entity.PushMsgEntity;

import java.util.ArrayList;
import java.util.Set;

import push2.PushEnvUtils;
import push2.PushFirmFactory;

/**
 * OPPO 推送处理器
 */
public class OppoPushHandler implements Tracker {

    /**
     * Metadata names looked up through PushEnvUtils in init; their values become the key and
     * secret passed to register.
     */
    public static final String APP_KEY_META_KEY = "OPPO_APP_KEY";
    public static final String APP_SECRET_META_KEY = "OPPO_APP_SECRET";

    public static final String TAG = "OppoPushHandler";
    public boolean registered = false;

    @Override
    public void start(Context pCtx) {
        ChannelSupportUtils.getInstance().enable();
        registered = false;
    }

    @Override
    public int getVersion() {
        return 15;
    }

    @Override
    public void stop(Context pCtx) {
        ChannelSupportUtils.getInstance().disable();
        registered = true;
    }

    @Override
    public void report(Context pCtx, Set<String> pTags, int pAction) {
        try {
            // A null set or any failure from the channel is caught here and only printed, so
            // report never throws to its caller.
            ChannelSupportUtils.getInstance().setTags(new ArrayList<>(pTags));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSessionId(Context pCtx) {
        return ChannelSupportUtils.getInstance().getRegisterId();
    }

    @Override
    public boolean isEnabled(Context pCtx) {
        return registered;
    }

    @Override
    public void setDebugMode(boolean pEnable) {
        //do nothing
    }

    @Override
    public void init(Context pCtx) {
        try {
            String key = PushEnvUtils.getMetaDataString(pCtx, APP_KEY_META_KEY);
            String secret = PushEnvUtils.getMetaDataString(pCtx, APP_SECRET_META_KEY);
            ChannelSupportUtils.getInstance().register(pCtx, key, secret, new RegisterCallback() {
                @Override
                public void onRegister(int pCode, String pMsg) {
                    // Success needs both code 0 and a non-empty message, because the message is
                    // taken as the register ID; any other pair is only logged.
                    if (pCode == 0 && !TextUtils.isEmpty(pMsg)) {
                        Log.i(TAG, "initOpush Register Success,RegisterId=" + pMsg);
                        // Every text field except the register ID is empty, and both ints are 15,
                        // the same value getVersion returns and the channel asked of
                        // PushFirmFactory.
                        PushMsgEntity dataPack = new PushMsgEntity(
                                "", "", "", "", pMsg, 15, 15, "");

                        PushMsgReceiver lProcessor = new PushMsgReceiver(
                                PushFirmFactory.getChannel(15));
                        lProcessor.onDestroy(dataPack);
                    } else {
                        Log.i(TAG, "initOpush Register Failed,code=" + pCode +",msg="+ pMsg);
                    }
                }
            });
            // activate runs right after register is called, without waiting for the callback; a
            // throw from the metadata lookup, register or activate skips the next line and leaves
            // registered unchanged.
            ChannelSupportUtils.getInstance().activate();
            registered = false;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}

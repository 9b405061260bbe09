/*
 * Registers the app with the vivo push client under channel 16. init initializes the client and
 * turns push on. When the listener reports state 0, it reads the registration id and forwards it
 * to PushMessageReceiver. getRegId2 reads the same id straight from the client, and isRegistered
 * always reports false.
 */
package com.cyvenor.push.repository.vivo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.push.domain.api.PushFirm;
import com.cyvenor.push.domain.entity.PushMsgEntity;
import com.cyvenor.push.repository.PushFirmFactory;
import com.cyvenor.push.support.PushMessageReceiver;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.Set;

public class VivoPushHandler implements PushFirm {
	
	private static final String LOG_TAG = "VivoPushHandler";

    @Override
    public void init(final Context context) {
        // Any exception from the client calls is caught and printed, so a failure here never
        // reaches the caller of init.
        try {
            PushClient.getInstance(context).initialize();
            PushClient.getInstance(context).turnOnPush(new IPushActionListener() {

            @Override
                public void onStateChanged(int state) {
                    // Any non-zero state is logged and ends the callback, so nothing is forwarded.
                    if (state != 0){
                        Log.i(LOG_TAG, "initOpush Register Failed,state=" + state);
                        return;
                    }
                    String token = PushClient.getInstance(context).getRegId();
                    // A null or empty id is dropped silently even when the state is 0. Otherwise
                    // it becomes the fifth entity argument, with 16 in both int slots, matching
                    // getChannel.
                    if (!TextUtils.isEmpty(token)){
                        Log.i(LOG_TAG,"initOpush Register Success,RegisterId=" + token);
                        PushMsgEntity param = new PushMsgEntity("", "", "", "", token, 16, 16, "");
                        PushFirm xmHandler = PushFirmFactory.getFirm(16);
                        new PushMessageReceiver(xmHandler).onRegistered(param);
                    }
                }
            });   
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getRegId2(Context context) {
        return PushClient.getInstance(context).getRegId();
    }

    @Override
    public void stop(Context context) {
    }

    @Override
    public void refresh(Context context) {
    }

    @Override
    public boolean isRegistered(Context context) {
        return false;
    }

    @Override
    public int getChannel() {
        return 16;
    }

    @Override
    public void register(Context context, Set<String> alias, int from) {
    }

    @Override
    public void setPushEnabled(boolean enable) {
    }
}

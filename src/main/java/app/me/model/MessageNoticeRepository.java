/*
 * Builds request parameters for the interaction-message list and sends the request through the
 * request starter inherited from BaseViewModel.
 */
package app.me.model;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.me.data.MessageGetListNoticeEntity;
import com.cyvenor.task.http.HttpParams;

import app.bridge.LoginFacade;
import app.util7.DeviceInfo;

public class MessageNoticeRepository extends BaseViewModel {

    @NonNull
    public final HttpParams buildNoticeParams(int messageType, int pageNo, int pageSize) {
        HttpParams params = new ImgoHttpParams();
        params.put("uuid", LoginFacade.getUuid());
        params.put("ticket", LoginFacade.getTicket());
        params.put("from", "2");
        params.put("did", DeviceInfo.getDeviceId());
        params.put("eid", DeviceInfo.getEid());
        params.put("isInteract", 1);
        params.put("messageType", String.valueOf(messageType));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("isInteract", 1);
        return params;
    }

    /**
     * 拉取互动消息列表
     */
    public boolean fetchNoticeList(int messageType, int pageNo, int pageSize, ImgoHttpCallBack<MessageGetListNoticeEntity> callback) {
        // Returns false without sending when no request starter is available; in that case the
        // callback is never called.
        if (getRequestStarter() == null) return false;
        getRequestStarter()
                .setHttpWholeResponse(true)
                .request("https://courier.example/message/getList", buildNoticeParams(messageType, pageNo, pageSize), callback);
        return true;
    }

}

/*
 * Finds the first childbabymessage module in the render list. When no user is logged in, it only
 * refreshes and forwards. When one is, it fetches child info with the shared HttpTask and stores
 * the first child's nickname, birthday, sex and id in preferences. When the request finishes, it
 * sends an update for that module's position, passes the list to the parent, and refreshes the
 * first zhuifeed2 module. If no such module exists, the list goes straight to the parent.
 */
package com.cyvenor.ui.channel.extra;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.global.UserManager;
import com.cyvenor.net.entity.ChildInfoEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;

import java.util.List;

public class ChildMessageExtraProcess extends AbstractExtraProcess {

    /**
     * The preference keys under which saveChildInfo stores the first child's fields.
     */
    public static final String NICKNAME_KEY = "pref_child_nickname";
    public static final String BIRTHDAY_KEY = "pref_child_birthday";
    public static final String SEX_KEY = "pref_child_sex";
    public static final String ID_KEY = "pref_child_id";

    ChildMessageExtraProcess(AbstractExtraProcess parent) {
        super(parent);
    }

    @Override
    public void handle(List<RenderData> renderDatas) {
        boolean shouldProcess = false;
        RenderData dataToProcess = null;
        for (int i = 0; i < renderDatas.size(); i++) {
            dataToProcess = renderDatas.get(i);
            // Each entry's data is dereferenced here, so entries checked before a match must be
            // non-null and carry data.
            if (ModuleType.getModuleType(dataToProcess.data.moduleType) == ModuleType.childbabymessage) {
                shouldProcess = true;
                break;
            }
        }
        // Without a match, dataToProcess is left pointing at the last entry, but it is not used.
        if (shouldProcess) {//请求孩子数据
            get(renderDatas, dataToProcess, true);
        } else {
            dispatchChildProcess(renderDatas, getCenter(), true);
        }
    }

    @Override
    public void get(final List<RenderData> renderDatas, final RenderData dataToProcess, final boolean dispatch) {
        if (UserManager.isLogin()) {
            HttpParams params = new ImgoHttpParams();
            params.put("invoker", "streamphone");
            params.put("platform", "android");
            String url = "https://nuc.api.video.example/children/info";

            taskRunner.request(url, params, new ImgoHttpCallBack<ChildInfoEntity.Data>() {
                @Override
                public void success(ChildInfoEntity.Data data) {
                    saveChildInfo(data);
                }

                @Override
                public void previewCache(ChildInfoEntity.Data data) {
                    previewChildInfo(data);
                }

                public void previewChildInfo(ChildInfoEntity.Data data) {
                }

                public void saveChildInfo(ChildInfoEntity.Data data) {
                    // Only the first child is stored. A null response, an empty list or a null
                    // first entry leaves the saved values unchanged.
                    if (data != null && !ListUtil.isEmpty(data.list) && data.list.get(0) != null) {
                        PrefUtils.put(NICKNAME_KEY, data.list.get(0).nickname);
                        PrefUtils.put(BIRTHDAY_KEY, data.list.get(0).birthday);
                        PrefUtils.put(SEX_KEY, data.list.get(0).sex);
                        PrefUtils.put(ID_KEY, data.list.get(0).id);
                    }
                }

                @Override
                public void onPostExecute(HttpResponseObject reqeustObject, Object result, Throwable error) {
                    super.onPostExecute(reqeustObject, result, error);
                    // The refresh and the forward to the parent happen in this completion hook,
                    // not in success, so they follow the request along with the stored values.
                    sendUpdateMsg(dataToProcess.position);
                    dispatchChildProcess(renderDatas, getCenter(), dispatch);

                    for (RenderData data : renderDatas) {
                        // Stops at the first zhuifeed2 module, so at most one extra row is
                        // refreshed.
                        if (data != null && ModuleType.getModuleType(data.data.moduleType) == ModuleType.zhuifeed2) {
                            sendUpdateMsg(data.position);
                            break;
                        }
                    }
                }
            });
        } else {
            // When logged out, no request is made, but the module is still refreshed and the list
            // is still forwarded, as on completion.
            sendUpdateMsg(dataToProcess.position);
            dispatchChildProcess(renderDatas, getCenter(), dispatch);
        }
    }


    @Override
    protected String getType() {
        return "childbabymessage";
    }

}

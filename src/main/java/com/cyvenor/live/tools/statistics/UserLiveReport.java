/*
 * Uploads an already flattened parameter map to one fixed endpoint with a gzip content-encoding
 * header and reports whether the server answered with code 0. After an EOFException it sends the
 * next five uploads with a second header set that adds Connection: close, counting them down in
 * mShortConnectTimes.
 */
package com.cyvenor.live.tools.statistics;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.Response;
import com.cyvenor.live.tools.statistics.core.IParams;

import java.io.EOFException;
import java.util.HashMap;

/**
 * 统计上报数据<br/>
 */
public class UserLiveReport extends AbstractReport {

    /*
    *
        log_type=1001
        uid=[用户ID]
        session_id=xxxxxxxxxxxxxxxxxxxxxx
        device=[设备型号]大写、数字或".",没有空格
        os_version=[手机操作系统版本]
        os_type=0
        app_version=[当前app的版本号]
        time=1416892041（访问成功时，记录时间戳）
        data={"log_type":"xxx","param":[{key1:value1},{key2:value2}]}
        返回：
        {"code":0,"msg":""}
    * */
    private static final String ACTION = "http://log.stats.example/event/upload";
    private HashMap<String, String> mHeads = new HashMap<String, String>();
    private HashMap<String, String> mShortConnectHeads = new HashMap<String, String>();
    // 短链剩余次数
    private int mShortConnectTimes = 0;

    public UserLiveReport() {
        super(1);
        mHeads.put("Content-Encoding", "gzip");
        // Copied after gzip is added, so both header sets carry Content-Encoding and only the
        // short-connection set also closes the connection.
        mShortConnectHeads.putAll(mHeads);
        mShortConnectHeads.put("Connection", "close");
    }
    
    @Override
    public void report(IParams param) {
    }
    
    public boolean report(HashMap<String, Object> params) {
        try {
            
            Response resp = null;
            if(mShortConnectTimes>0){
                // Counted down before sending, so a request that fails still uses up one of the
                // five short-connection tries.
                mShortConnectTimes--;
                resp = HttpTaskManager.syncPost(getAction(1, false), params, mShortConnectHeads, true, null);
            } else {
                resp = HttpTaskManager.syncPost(getAction(1, false), params, mHeads, true, null);
            }
            
            if(resp == null) {
                return false;
            }

            String bodyString = resp.bodyString();

            // Success needs a non-empty body whose code field is 0; a missing code, any other code
            // or an empty body gives false, and a body that is not JSON fails in parseObject and
            // lands in the generic catch.
            if (!TextUtils.isEmpty(bodyString)) {
                JSONObject obj = JSON.parseObject(bodyString);
                Integer code = obj.getInteger("code");
                if (code != null && code == 0) {
                    return true;
                }
            }

            return false;
        } catch (EOFException e) {
            e.printStackTrace();
            // 连接异常后,切换5次短链接的线路
            mShortConnectTimes = 5;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    @Override
    public String getAction(int type, boolean isOverSea) {
        // Both arguments are ignored; the endpoint is always ACTION.
        return ACTION;
    }
    
}

/*
 * Callback that receives one ErlangPushMission through onPush.
 */
package erlang.mission;

import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission;

public interface MissionPushListener {
    void onPush(ErlangPushMission erlangPushMission);
}

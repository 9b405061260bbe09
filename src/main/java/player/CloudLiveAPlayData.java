package player;

import androidx.annotation.Nullable;

import com.rallerel.mpdt.data.LiveAPlayData;

/**
 * A cloud live play (aplay) report: the live play fields plus the log type, the room, the
 * content's play source code, category and page type.
 */
public class CloudLiveAPlayData extends LiveAPlayData {

    private static final long serialVersionUID = 1L;

    public String logtype;
    public Object roomid;
    public int cpt;
    public Object cpid;
    public String cntp;

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public void setRoomid(@Nullable Object roomid) {
        this.roomid = roomid;
    }

    public void setCpt(int cpt) {
        this.cpt = cpt;
    }

    public void setCpid(@Nullable Object cpid) {
        this.cpid = cpid;
    }

    public void setCntp(String cntp) {
        this.cntp = cntp;
    }
}

/*
 * Holds page-view source fields as public strings and flattens them into a key-value map by
 * reflection. Creating an instance consumes the session's lastPlayerId, so only the first object
 * built after that id is set carries it in fpa.
 */
package com.mirevio.caltebex.player.report;

import com.mg.mgdc.interfaces.JsonInterface;

import channel.AppSession;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class NewPvLob implements JsonInterface {
    public String abt;
    public String auto;
    public String fsf;
    public String cid;
    public String albumid;
    public String stid;
    public String cpa;
    public String ctl;
    public String fpos;
    public String fpt;
    public String ftl;
    public String idfa;
    public String cpid = "";
    public String bdid;
    public String scene;
    public String sores;
    public String datano;
    public String slevel;
    public String themetype;
    public String dlevel;
    public String isfull;
    public String parentref;
    public String touuid;

    public String refmdid;
    public String pt;
    // takes the pending value from the session before the constructor clears it
    public String fpa = AppSession.getInstance().lastPlayerId;
    public String fpid;
    public String fcv;

    public String songid;
    public String spid;
    public String skw;
    public String bsid;
    public String plid;

    public String roomid;

    public NewPvLob() {
        AppSession.getInstance().lastPlayerId = "";
    }

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        // Reads only the fields declared by the runtime class, so a subclass instance would list
        // its own String fields and not these.
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.getType() == String.class) {
                field.setAccessible(true);
                try {
                    String key = field.getName();
                    Object value = field.get(this);
                    // Null and empty values are left out, so cpid, which starts as "", appears
                    // only after something non-empty is assigned to it.
                    if (value != null && !((String) value).isEmpty()) {
                        params.put(key, (String) value);
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
        return params;
    }
}

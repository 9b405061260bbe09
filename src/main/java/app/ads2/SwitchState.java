/*
 * Holds one process-wide enabled flag, starting false; the pause ad managers read it and skip
 * building a pause view while it is true.
 */
package app.ads2;

import com.teltenix.ads.api.manager.ReactItemCache;

public class SwitchState {
    public static SwitchState instance;
    public boolean enabled = false;

    public static SwitchState getInstance(){
        if(instance == null){
            synchronized (ReactItemCache.class){
                if(instance == null){
                    instance = new SwitchState();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }
}

/*
 * A boot strategy entry with a bst int, a channel flag, a scene, two business type and key pairs
 * (one of them under the rePort prefix) and a mini-app flag. SdkConfigData keeps these in a
 * LinkedList as boot_strategy.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class BootStrategyBean implements Serializable, JsonInterface {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled.
     * Changing it makes previously stored forms fail to deserialize.
     */
    private static final long serialVersionUID = 3874108994312679259L;
    private int bst;
    private String channel_flag;
    private String scene;
    private String bsn_type;
    private String bsn_key;

    /**
     * Stored apart from bsn_type and bsn_key, so setting one pair never changes the other.
     */
    private String rePortBsnType;
    private String rePortBsnKey;
    private boolean isHasMiniApp;

    public boolean isHasMiniApp() {
        return isHasMiniApp;
    }

    public void setHasMiniApp(boolean hasMiniApp) {
        isHasMiniApp = hasMiniApp;
    }

    /**
     * Despite the parameter names, this setter and setRePortBsnKey write only the rePort fields
     * and leave bsn_type and bsn_key untouched.
     */
    public void setRePortBsnType(String bsn_type) {
        this.rePortBsnType = bsn_type;
    }

    public String getRePortBsnType() {
        return rePortBsnType;
    }

    public void setRePortBsnKey(String bsn_key) {
        this.rePortBsnKey = bsn_key;
    }

    public String getRePortBsnKey() {
        return rePortBsnKey;
    }

    public String getBsn_key() {
        return bsn_key;
    }

    public String getBsn_type() {
        return bsn_type;
    }

    public int getBst() {
        return bst;
    }

    public String getChannel_flag() {
        return channel_flag;
    }

    public String getScene() {
        return scene;
    }

    public void setBsn_key(String bsn_key) {
        this.bsn_key = bsn_key;
    }

    public void setBsn_type(String bsn_type) {
        this.bsn_type = bsn_type;
    }

    public void setBst(int bst) {
        this.bst = bst;
    }

    public void setChannel_flag(String channel_flag) {
        this.channel_flag = channel_flag;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    @Override
    public String toString() {
        // Prints all eight fields, with string values wrapped in single quotes so that a null
        // string shows as 'null'.
        return "BootStrategyBean{" +
                "bst=" + bst +
                ", channel_flag='" + channel_flag + '\'' +
                ", scene='" + scene + '\'' +
                ", bsn_type='" + bsn_type + '\'' +
                ", bsn_key='" + bsn_key + '\'' +
                ", rePortBsnType='" + rePortBsnType + '\'' +
                ", rePortBsnKey='" + rePortBsnKey + '\'' +
                ", isHasMiniApp=" + isHasMiniApp +
                '}';
    }
}

package com.rallerel.mpdt.data;

/**
 * An application event (router retries, ads ...) sent as JSON: act and type name it, desc
 * carries its value.
 */
public class ApplicationData extends CommonData {

    private static final long serialVersionUID = 1L;

    private String act;
    private String type;
    private String desc;

    public void setAct(String act) {
        this.act = act;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDesc(Object desc) {
        this.desc = desc == null ? null : String.valueOf(desc);
    }
}

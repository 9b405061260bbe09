/*
 * Shared base of BootDataItem, FlashPic and FlashVideo, holding an Enc, an sdk int and an
 * sdk_domain list.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class BootBaseReport implements Serializable, JsonInterface {

    public Enc enc;
    public int sdk;
    public List<String> sdk_domain;
}

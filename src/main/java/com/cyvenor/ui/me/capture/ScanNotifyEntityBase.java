/*
 * Base JSON entity holding the seqid, err and status fields its subclasses share.
 */
package com.cyvenor.ui.me.capture;

import com.mg.mgdc.interfaces.JsonInterface;

class ScanNotifyEntityBase implements JsonInterface {
    public String seqid;
    public int err;
    public String status;
}

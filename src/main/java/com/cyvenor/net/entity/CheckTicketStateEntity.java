/*
 * Response wrapper whose data holds only an operation string.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CheckTicketStateEntity extends JsonEntity {
    public static class Data implements JsonInterface {
        public String operation;
    }

    public Data data;
}

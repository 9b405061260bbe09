package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.json.JsonInterface;

public class CheckTicketStateEntity extends JsonEntity {
    public static class Data implements JsonInterface {
        /**
         * operation is the only field and stays the raw response string.
         */
        public String operation;
    }

    public Data data;
}

/*
 * JSON response model whose optional data object carries a single operation string; callers must
 * check data for null, since nothing here supplies a default.
 */
package com.rallerel.oversea.session.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CheckTicketStateEntity extends JsonEntity {
    private static final long serialVersionUID = -6065703845087617315L;

    public Data data;


    public static class Data implements JsonInterface{
        private static final long serialVersionUID = -5112151405645371511L;

        public String operation;
    }
}

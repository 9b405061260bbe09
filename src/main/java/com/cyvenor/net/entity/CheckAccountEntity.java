/*
 * Wraps a CheckAccount payload holding an integer account type and an integer exist value.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CheckAccountEntity extends JsonEntity implements JsonInterface {

    public CheckAccount data;

    public static final class CheckAccount implements JsonInterface {
        public int accountType; // 账号类型
        public int exist; // 是否存在

    }
}

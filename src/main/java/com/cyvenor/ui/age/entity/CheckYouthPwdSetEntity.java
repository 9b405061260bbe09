/*
 * Response entity for the password-set check. The status code comes from JsonEntity, and data
 * carries exist as an int.
 */
package com.cyvenor.ui.age.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * @desc : 检查当前用户是否已设定密码接口实体
 */

public class CheckYouthPwdSetEntity extends JsonEntity implements JsonInterface {


    public DataEntity data;


    public static final class DataEntity implements JsonInterface {

        public int exist;
    }
}

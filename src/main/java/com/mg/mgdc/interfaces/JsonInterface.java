package com.mg.mgdc.interfaces;

import java.io.Serializable;

/**
 * 配置接口
 */
public interface JsonInterface extends Serializable {

}

/*
 * Plain data holder with a single public list of strings, names.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * APK安装--数据实体
 */
public class ApkInstaller implements JsonInterface {

    public List<String> names;
}

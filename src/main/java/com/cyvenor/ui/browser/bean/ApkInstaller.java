/*
 * Carries one public list of name strings, which stays null until assigned.
 */
package com.cyvenor.ui.browser.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * @desc 处理web调用app安装的Bean
 */
public class ApkInstaller implements JsonInterface {
    public List<String> names;
}

/*
 * JSON bean that only wraps a list of LoginChannel entries.
 */
package com.rallerel.oversea.login.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class LoginChannelConfig implements JsonInterface {

    public List<LoginChannel> loginChannels;

}

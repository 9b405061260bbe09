/*
 * Empty base type that makes its subclasses both Serializable and JsonInterface.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class MgmiBaseBean implements Serializable,JsonInterface {
}

/*
 * JSON model for one entry: rtype, title, icon and subtitle strings.
 */
package com.rallerel.oversea.me.data;

import com.mg.mgdc.interfaces.JsonInterface;

public class ImgoThirdItem implements JsonInterface {

 public String rtype;
 public String title;
 public String icon;
 public String subtitle;
}

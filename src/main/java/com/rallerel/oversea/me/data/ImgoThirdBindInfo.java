/*
 * JSON model wrapping a list of ImgoThirdItem entries.
 */
package com.rallerel.oversea.me.data;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ImgoThirdBindInfo implements JsonInterface {

 public List<ImgoThirdItem> list;
}

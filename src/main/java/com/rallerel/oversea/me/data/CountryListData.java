/*
 * Serializable JSON model holding one list of country strings.
 */
package com.rallerel.oversea.me.data;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class CountryListData implements Serializable, JsonInterface {

 public List<String> countryList;
}

/*
 * Empty interface with no methods, so implementers take on no obligations.
 */
package com.rallerel.oversea.lansaza.external.data;

public interface PlayerDataModel {

}

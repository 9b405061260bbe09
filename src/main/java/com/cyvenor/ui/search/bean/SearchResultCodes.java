/*
 * Holds five int constants, each named for its own value.
 */
package com.cyvenor.ui.search.bean;

public interface SearchResultCodes {

    int VALUE_ZERO = 0;
    int VALUE_ONE = 1;
    int VALUE_TWO = 2;
    int VALUE_THREE = 3;
    int VALUE_FIFTY_SEVEN = 57;
}

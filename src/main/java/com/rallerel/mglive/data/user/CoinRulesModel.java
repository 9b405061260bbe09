/*
 * Holds two lists of RuleModel entries, one for diamonds and one for coins; setters store the
 * caller's list itself, so later changes to that list show through the getters.
 */
package com.rallerel.mglive.data.user;

import java.util.ArrayList;

public class CoinRulesModel {

    private ArrayList<RuleModel> diamondArray;


    private ArrayList<RuleModel> coinArray;

    public ArrayList<RuleModel> getDiamondArray() {
        return diamondArray;
    }

    public void setDiamondArray(ArrayList<RuleModel> diamondArray) {
        this.diamondArray = diamondArray;
    }

    public ArrayList<RuleModel> getCoinArray() {
        return coinArray;
    }

    public void setCoinArray(ArrayList<RuleModel> coinArray) {
        this.coinArray = coinArray;
    }

}

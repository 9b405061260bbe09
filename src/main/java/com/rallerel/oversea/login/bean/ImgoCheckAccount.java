/*
 * JSON bean for an account check; exist() is true only when the exist field equals 1.
 */
package com.rallerel.oversea.login.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class ImgoCheckAccount implements JsonInterface {

    public int accountType;

    public int exist; // 0->not exists 1->exists

    public boolean exist() {
        return exist == 1;
    }
}

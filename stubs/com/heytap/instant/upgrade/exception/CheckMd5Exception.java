/*
 * Stand-in for com.heytap.instant.upgrade.exception.CheckMd5Exception (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.exception;

/** A downloaded file's MD5 is not the expected one. */
public class CheckMd5Exception extends UpgradeException {

    public CheckMd5Exception(String actualMd5, String expectedMd5) {
        super("md5 " + actualMd5 + ", expected " + expectedMd5);
    }

    /** The same, naming which file (for example "patch") failed the check. */
    public CheckMd5Exception(String what, String actualMd5, String expectedMd5) {
        super(what + " md5 " + actualMd5 + ", expected " + expectedMd5);
    }
}

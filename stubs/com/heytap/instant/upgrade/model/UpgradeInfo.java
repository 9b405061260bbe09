/*
 * Stand-in for com.heytap.instant.upgrade.model.UpgradeInfo (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.model;

/** What an upgrade check found; the listeners only pass it on. */
public class UpgradeInfo {
}

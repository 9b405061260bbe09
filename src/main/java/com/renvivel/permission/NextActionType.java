/*
 * Three constants, IGNORE, NEXT and STOP, with no fields or methods.
 */
package com.renvivel.permission;

public enum NextActionType {
    IGNORE,
    NEXT,
    STOP
}

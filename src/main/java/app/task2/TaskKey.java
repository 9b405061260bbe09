/*
 * Identity-only key with no equals or hashCode, so dispatcher lookups match by reference.
 */
package app.task2;

public class TaskKey {}

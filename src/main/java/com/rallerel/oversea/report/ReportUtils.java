/*
 * Declares a final class with no fields or methods of its own.
 */
package com.rallerel.oversea.report;

public final class ReportUtils {
}

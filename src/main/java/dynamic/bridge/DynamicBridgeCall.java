/*
 * Declares a final class that adds no members to DatabaseManager.
 */
package dynamic.bridge;

public final class DynamicBridgeCall extends DatabaseManager {
}

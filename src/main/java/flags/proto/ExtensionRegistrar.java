package flags.proto;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Extension registration hook; there are no extensions to add.
 */
public final class ExtensionRegistrar {
  /**
   * Leaves the registry unchanged, so repeated calls have no effect.
   */
  public static void registerExtensions(ExtensionRegistryLite registry) {
  }
}

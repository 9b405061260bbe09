package flags.proto;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Extension registration hook; there are no extensions to add.
 */
public final class ExtensionRegistrarCompat {
  /**
   * Same empty hook as ExtensionRegistrar; the registry passed in is left unchanged.
   */
  public static void registerExtensions(ExtensionRegistryLite registry) {}
}

package flags.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

import org.chromium.net.httpflags.FlagValue;

/**
 * Read access to a message that holds flag values by name.
 */
public interface FlagStore extends
    MessageLiteOrBuilder {

  /**
   * Use {@link #getFlagMap()} instead.
   */
  @Deprecated
  java.util.Map<String, FlagValue>
  getFlags();

  java.util.Map<String, FlagValue>
  getFlagMap();

  FlagValue getFlag(
      String key,
FlagValue defaultValue);

  FlagValue getFlagOrThrow(
      String key);

  /**
   * Lets callers check for a key before getFlagOrThrow, which takes no default value.
   */
  boolean containsFlag(String key);

  int getFlagCount();
}

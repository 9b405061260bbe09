package regex

import kotlin.text.MatchGroup

/**
 * Returns the group with the specified [name] from this collection.
 *
 * The operation is _optional_, its support depends on the regular expression matching backend library.
 * @throws UnsupportedOperationException if retrieving groups by name is not supported on the current platform
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? {
    // Only collections that also implement MatchNamedGroupCollection support lookup by name; any
    // other collection throws instead of returning null.
    val namedGroups = this as? MatchNamedGroupCollection ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups[name]
}

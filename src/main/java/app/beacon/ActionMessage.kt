/*
 * Pairs an action string with an optional payload of any type.
 */
package app.beacon

data class ActionMessage(
        val action: String,
        val value: Any?
) {
    override fun toString(): String {
        return "ActionMessage(action=$action, value=$value)"
    }
}

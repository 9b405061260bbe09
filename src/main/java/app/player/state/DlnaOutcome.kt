package app.player.state

/**
 * Three singleton states, so a when over DlnaOutcome can cover every case without an else branch.
 */
internal sealed class DlnaOutcome {
    object Pending : DlnaOutcome()
    object Ready : DlnaOutcome()
    object Failed : DlnaOutcome()
}

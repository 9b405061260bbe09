package template

/**
 * The module types (the server's dataType) of the VOD info page: which the page's list renders
 * (the renders NBPlayerInfoAdapter creates) and which hold a list of videos the page plays from.
 */
object ModuleTypeHelper {

    /** Modules whose media list holds videos: episodes, single lists, play lists, clips, audio. */
    private val videoModules = setOf(201, 202, 203, 204, 205, 207)

    /** Every module type the info list has a render for. */
    private val supported = videoModules + setOf(101, 102, 206, 301, 302, 403, 601, 602, 701, 702, 801)

    fun isSupported(dataType: Int): Boolean = dataType in supported

    fun isVideoModule(dataType: Int): Boolean = dataType in videoModules
}

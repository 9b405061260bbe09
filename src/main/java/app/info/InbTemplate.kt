package app.info

/**
 * A template of the play-info page's list: it binds one [ModuleItem] into the row view it was
 * created with. The page's adapter creates one per view type and calls [render] on each bind.
 */
interface InbTemplate {
    fun render(inbDataBase: ModuleItem)
}

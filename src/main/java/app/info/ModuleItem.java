package app.info;

/**
 * One item of the play-info page's template list: a module of the page
 * ({@code PlayInfoData.Template.Module}) or one media item that a module's list has flattened
 * into the page ({@code PlayInfoData.Template.Module.Medias.MediaItem}). The page's adapter picks
 * the renderer by {@link #getDataInfoType()} and finds an item's module by
 * {@link #getModuleDataId()}.
 */
public interface ModuleItem {

    /** The content type (the server's {@code dataType}) that selects the item's renderer. */
    int getDataInfoType();

    /** The id of the module the item belongs to, or null when it has none. */
    String getModuleDataId();

    /** How the module is laid out (the server's {@code displayType}). */
    int getModuleDisplayType();

    /** The business line of the module, or null when the item names none. */
    default String getBId() {
        return null;
    }

    /** The module's name for reports, or null when the item names none. */
    default String getModName() {
        return null;
    }

    /** The module's title for reports, or null when the item names none. */
    default String getModTitle() {
        return null;
    }
}

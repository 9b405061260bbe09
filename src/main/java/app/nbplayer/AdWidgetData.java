/*
 * Holds a name, a url, an integer type and an AdWidgetInfoImp; the name-only constructor leaves
 * url and widgetInfo null and type zero.
 */
package app.nbplayer;

import com.teltenix.ads.api.AdWidgetInfoImp;

public class AdWidgetData {
    public String name;
    public String url;
    public int type;
    public AdWidgetInfoImp widgetInfo;

    public AdWidgetData(String name, String url, int type, AdWidgetInfoImp widgetInfo) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.widgetInfo = widgetInfo;
    }

    public AdWidgetData(String name) {
        this.name = name;
    }
}

package model;

/**
 * The recommendation context of a shown, clicked or watched item, which OtherReporter hands to
 * RecommendEvent: the recommend request, the page and module it came in, the item and any extra
 * data of the module.
 */
public class EventInfo {
    public String requestId;
    public String pageName;
    public String moduleId;
    public String moduleType;
    public String itemId;
    public String itemType;
    public String itemIndex;
    public String itemName;
    public String extraData;
}

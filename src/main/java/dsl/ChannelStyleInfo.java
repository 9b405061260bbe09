package dsl;

import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One element of a dynamic-view layout as read from its DSL: its tag, ids and card data, its
 * flex layout, its attributes (text, image ...), its click and show actions, its animations and
 * its children. The element inside an "li" list tag is not a child but the template of the list's
 * items ({@link #item}).
 */
public class ChannelStyleInfo implements ParsedData {

    public String tag;
    public String layoutID;
    public String name;
    public String external;
    public String card;
    public String adInfo;
    public String contentDescription;
    public StyleLayout layout;
    public Map<String, String> attrs;
    public ActionEntity action;
    public AnimationStates animation;
    public List<ChannelStyleInfo> children;
    /** The template of a list's items; a list element has no children. */
    public ChannelStyleInfo item;
    /** The ids of the views built from this element's tree that are bound to data, parents first. */
    public ArrayList<Integer> viewIds;
}

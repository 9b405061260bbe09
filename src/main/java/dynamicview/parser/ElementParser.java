/*
 * Builds a tree of ChannelStyleInfo nodes from nested layout elements, one node per element.
 * startElement files each node in nodeStack under its depth, attaches it to the node one level up,
 * then fills it from plain attributes and from the semicolon-separated layout, attr, click, show,
 * src and animation attributes. characters adds element text to the current node's attribute map,
 * and endElement lowers the depth again. getData returns the first element's node as the root of
 * the tree.
 */
package dynamicview.parser;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;

import dsl.AnimationStates;
import dsl.ChannelStyleInfo;
import dsl.DataProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import dsl.ValueParser;

public class ElementParser extends DefaultHandler implements DataProvider<ChannelStyleInfo> {

    /**
     * Nesting level of the element being built; the root sits at 1 while open, and lookups at
     * depth-1 find the parent.
     */
    public int depth = 0;
    /**
     * The most recently started node, which characters writes into; endElement does not reset it.
     */
    public ChannelStyleInfo current;
    public ChannelStyleInfo root;

    /**
     * Holds only the open path: put replaces the entry for a depth, so a sibling overwrites the
     * previous sibling at the same key.
     */
    public SimpleArrayMap<Integer, ChannelStyleInfo> nodeStack = new SimpleArrayMap<>();

    /**
     * Node that last received text, used to tell a continued text chunk from a new one.
     */
    private ChannelStyleInfo textNode;

    @Override
    public ChannelStyleInfo getData() {
        return root;
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        ChannelStyleInfo node = new ChannelStyleInfo();
        // Only the first element starts at depth 0, so it becomes the root; its parent lookup at
        // key 0 finds nothing.
        if (depth == 0) {
            root = node;
        }
        depth++;
        nodeStack.put(depth, node);

        ChannelStyleInfo p = nodeStack.get(this.depth - 1);
        if (p != null) {
            // A child of an li element is not kept under the li: it becomes the item of the li's
            // own parent, whose children list is dropped, li included. E.g.
            // <list><li><view/></li></list> leaves list.item = view and list.children = null; a
            // second child of the li would replace item.
            if ("li".equals(p.tag)) {
                p = nodeStack.get(this.depth - 2);
                if (p != null) {
                    //用自已覆盖，child
                    p.item = node;
                    //不再有children
                    p.children = null;
                }
            } else {
                // Lists are created lazily, so a node without child elements keeps children null.
                if (p.children == null) {
                    p.children = new ArrayList<>();
                }
                p.children.add(node);
            }
        }

        current = node;
        // tag
        node.tag = localName;

        // attr 1.id
        String val = attributes.getValue("layoutID");
        if (val != null) {
            node.layoutID = val.trim();
        }

        //attr 2.name
        val = attributes.getValue("name");
        if (val != null) {
            node.name = val.trim();
        }

        //attr 3.external
        val = attributes.getValue("external");
        if (val != null) {
            node.external = val.trim();
        }

        // attr 4.card
        val = attributes.getValue("card");
        if (val != null) {
            node.card = val.trim();
        }

        // attr 5.adInfo
        val = attributes.getValue("adInfo");
        if (val != null) {
            node.adInfo = val.trim();
        }

        val = attributes.getValue("contentDescription");
        if (val != null) {
            node.contentDescription = val.trim();
        }

        // 布局
        parseLayout(attributes, node);

        // attr 自定义属性
        parseAttributes(attributes, node);

        // click
        parseClick(attributes, node);

        //image
        parseImage(attributes, node);

        // Animation
        parseAnimation(attributes, node);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        String val = new String(ch, start, length);
        // Whitespace-only chunks are ignored, while a kept chunk keeps its own leading and
        // trailing spaces.
        if (!TextUtils.isEmpty(val.trim())) {
            // Text is stored only on nodes that already have an attrs map, i.e. ones with an attr
            // or src attribute; otherwise it is dropped.
            if (current.attrs != null) {
                String prev = current.attrs.get("text");
                // SAX may deliver one text run in several calls, so further chunks for the same
                // node append: "Hel" then "lo" give "Hello". The first chunk for a node replaces
                // any text set through the attr attribute.
                if (current == textNode && prev != null) {
                    current.attrs.put("text", prev + val);
                } else {
                    current.attrs.put("text", val);
                }
                textNode = current;
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Closing a DSLElement leaves depth raised, so an element that starts after it takes the
        // DSLElement's node as parent.
        if (!localName.equals("DSLElement")) {
            depth--;
        }
    }

    /**
     * Reads pairs like "width:100;flexGrow:1"; keys must match exactly with no spaces, unknown
     * keys are ignored, and flex, flexGrow, flexShrink and aspectRatio go through
     * ValueParser.parseFloat while the rest stay strings.
     */
    public final void parseLayout(Attributes attributes, ChannelStyleInfo node) {
        String val = attributes.getValue("layout");
        if (!TextUtils.isEmpty(val)) {
            StyleLayout layout = new StyleLayout();
            String[] styles = val.split(";");
            for (String style : styles) {
                String[] kv = style.split(":");
                // Split without a limit, so a value containing ':' yields more than two parts and
                // the pair is skipped.
                if (kv.length != 2) {
                    continue;
                }
                switch (kv[0]) {
                    case "alignItems":
                        layout.alignItems = kv[1];
                        break;
                    case "alignSelf":
                        layout.alignSelf = kv[1];
                        break;
                    case "aspectRatio":
                        layout.aspectRatio = ValueParser.parseFloat(kv[1]);
                        break;
                    case "baseScreenWidth":
                        layout.baseScreenWidth = kv[1];
                        break;
                    case "bottom":
                        layout.bottom = kv[1];
                        break;
                    case "flex":
                        layout.flex = ValueParser.parseFloat(kv[1]);
                        break;
                    case "flexDirection":
                        layout.flexDirection = kv[1];
                        break;
                    case "flexGrow":
                        layout.flexGrow = ValueParser.parseFloat(kv[1]);
                        break;
                    case "flexShrink":
                        layout.flexShrink = ValueParser.parseFloat(kv[1]);
                        break;
                    case "height":
                        layout.height = kv[1];
                        break;
                    case "justifyContent":
                        layout.justifyContent = kv[1];
                        break;
                    case "left":
                        layout.left = kv[1];
                        break;
                    case "margin":
                        layout.margin = kv[1];
                        break;
                    case "marginBottom":
                        layout.marginBottom = kv[1];
                        break;
                    case "marginLeft":
                        layout.marginLeft = kv[1];
                        break;
                    case "marginRight":
                        layout.marginRight = kv[1];
                        break;
                    case "marginTop":
                        layout.marginTop = kv[1];
                        break;
                    case "maxHeight":
                        layout.maxHeight = kv[1];
                        break;
                    case "maxWidth":
                        layout.maxWidth = kv[1];
                        break;
                    case "padding":
                        layout.padding = kv[1];
                        break;
                    case "paddingBottom":
                        layout.paddingBottom = kv[1];
                        break;
                    case "paddingLeft":
                        layout.paddingLeft = kv[1];
                        break;
                    case "paddingRight":
                        layout.paddingRight = kv[1];
                        break;
                    case "paddingTop":
                        layout.paddingTop = kv[1];
                        break;
                    case "position":
                        layout.position = kv[1];
                        break;
                    case "right":
                        layout.right = kv[1];
                        break;
                    case "top":
                        layout.top = kv[1];
                        break;
                    case "width":
                        layout.width = kv[1];
                        break;
                }
            }
            // A layout is attached whenever the attribute is non-empty, even if no pair matched.
            node.layout = layout;
        }
    }

    /**
     * Runs after parseAttributes in startElement because parseAttributes replaces node.attrs with
     * a new map, which would discard the image entry.
     */
    public final void parseImage(Attributes attributes, ChannelStyleInfo node) {
        String val = attributes.getValue("src");
        if (!TextUtils.isEmpty(val)) {
            if (node.attrs == null) {
                node.attrs = new HashMap<>();
            }
            node.attrs.put("image", val.trim());
        }
    }

    /**
     * Parses "key:value;..." into a new map that replaces node.attrs.
     */
    public final void parseAttributes(Attributes attributes, ChannelStyleInfo node) {
        String val = attributes.getValue("attr");
        if (!TextUtils.isEmpty(val)) {
            Map<String, String> param = new HashMap<>();
            String[] attrs = val.split(";");
            for (String attr : attrs) {
                // 以 "2" 结尾的键去掉末尾的 "2"
                String[] attrItem = attr.split(":", 2);
                if (attrItem.length != 2) {
                    continue;
                }
                // Only one trailing 2 is removed ("size22" becomes "size2"), and if both "color"
                // and "color2" appear, whichever comes later overwrites the other.
                if (attrItem[0].endsWith("2")) {
                    String key = attrItem[0];
                    key = key.substring(0, key.length() - 1);
                    attrItem[0] = key;
                }
                param.put(attrItem[0], attrItem[1]);
            }
            node.attrs = param;
        }
    }

    public final void parseClick(Attributes attributes, ChannelStyleInfo node) {
        // An ActionEntity is attached even when neither click nor show is present, so node.action
        // is never null after startElement.
        ActionEntity actionEntity = new ActionEntity();
        String val = attributes.getValue("click");
        if (!TextUtils.isEmpty(val)) {
            ActionEntity.ClickBean bean = new ActionEntity.ClickBean();
            actionEntity.click = bean;
            String[] clicks = val.split(";");
            for (String click : clicks) {
                // Click values may contain colons thanks to the limit of 2; show pairs below split
                // without a limit, so a show value with a colon is skipped.
                String[] kv = click.split(":", 2);
                if (kv.length != 2) {
                    continue;
                }
                switch (kv[0]) {
                    case "params":
                        bean.params = kv[1];
                        break;
                    case "report":
                        bean.report = kv[1];
                        break;
                    case "operation":
                        bean.operation = kv[1];
                        break;
                }
            }
        }
        val = attributes.getValue("show");
        if (!TextUtils.isEmpty(val)) {
            ActionEntity.ShowBean bean = new ActionEntity.ShowBean();
            actionEntity.show = bean;
            String[] shows = val.split(";");
            for (String sh : shows) {
                String[] kv = sh.split(":");
                if (kv.length != 2) {
                    continue;
                }
                if ("report".equals(kv[0])) {
                    bean.report = kv[1];
                } else if ("source".equals(kv[0])) {
                    bean.source = kv[1];
                }
            }
        }

        node.action = actionEntity;
    }

    /**
     * Maps pairs like "init:fadeIn;click:pulse" to AnimationStates fields; unknown states are
     * ignored, and without the attribute node.animation is left unset.
     */
    public final void parseAnimation(Attributes attributes, ChannelStyleInfo node) {
        String val = attributes.getValue("animation");
        if (TextUtils.isEmpty(val)) {
            return;
        }
        String[] anis = val.split(";");
        AnimationStates result = new AnimationStates();
        for (String item : anis) {
            String[] p = item.split(":");
            if (p.length != 2) {
                continue;
            }
            switch (p[0]) {
                case "init":
                    result.init = p[1];
                    break;
                case "changeBefore":
                    result.changeBefore = p[1];
                    break;
                case "changeAfter":
                    result.changeAfter = p[1];
                    break;
                case "click":
                    result.click = p[1];
                    break;
                case "disAppear":
                    result.disAppear = p[1];
                    break;
                default:
                    break;
            }
        }
        node.animation = result;
    }
}

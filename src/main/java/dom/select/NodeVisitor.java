/*
 * Callbacks for NodeTraversor: tail when a node is entered and head when its subtree has been
 * fully walked, each given the node's depth.
 */
package dom.select;

import org.jsoup.nodes.Node;

public interface NodeVisitor {
    void head(Node node, int depth);
    void tail(Node node, int depth);

}

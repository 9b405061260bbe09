/*
 * Walks a jsoup node tree depth-first without recursion. It calls the visitor's tail when a node
 * is first reached and head once its subtree is finished, each with the node's depth below the
 * root. The walk stops when it gets back to the root, so the root's siblings are never visited.
 */
package dom.select;

import org.jsoup.nodes.Node;

public class NodeTraversor {
    public NodeVisitor visitor;

    public NodeTraversor(NodeVisitor visitor){
        this.visitor = visitor ;
    }

    public void traverse(Node root){

        Node node = root;
        int depth = 0;

        while(node !=null){
            visitor.tail(node, depth);
            if(node.childNodeSize() > 0){
                node = node.childNode(0);
                depth++;
            } else{
                // Climbs while the node is a last child, closing each finished node with head; the
                // depth > 0 check keeps the climb from rising above the root.
                while(node.nextSibling() == null && depth > 0){
                    visitor.head(node, depth);
                    node = node.parentNode();
                    depth--;
                }


                visitor.head(node, depth);
                // Once the root has been closed the walk is done; without this check the loop
                // would go on to the root's siblings.
                if(node == root){
                    break;
                }
                node = node.nextSibling();
            }
        }
    }
}

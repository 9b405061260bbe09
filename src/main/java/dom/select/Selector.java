/*
 * Collects the elements under a root that match a jsoup Evaluator. select hands an
 * ElementCollector to NodeTraversor, which tests each node as it is entered and adds matches to a
 * shared Elements list. Results therefore come out in document order, with the root itself
 * included when it matches.
 */
package dom.select;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

public class Selector {

    public static Elements select(Evaluator evaluator, Element root) {

        Elements collector = new Elements();
        new NodeTraversor(new ElementCollector(root,collector, evaluator)).traverse(root);
        return collector;
    }

    public static class ElementCollector implements NodeVisitor{
        public final Elements elements;
        public final Evaluator evaluator;
        public final Element root;

        public ElementCollector(Element root, Elements elements, Evaluator evaluator) {
            this.elements = elements;
            this.evaluator = evaluator;
            this.root = root;
        }

        @Override
        public void head(Node node, int depth) {

        }

        @Override
        public void tail(Node node, int depth) {
            // Text, comment and other non-element nodes are skipped. Each test is given the root
            // as well, so an evaluator can judge the element relative to it.
            if(node instanceof Element){
                Element elm = (Element)node;
                if(evaluator.matches(root, elm)){
                    elements.add(elm);
                }
            }

        }
    }
}

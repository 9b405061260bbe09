/*
 * Routes SAX events to a handler chosen by the first element's local name and forwards every later
 * start, end, text and end-of-document event to it; startDocument is not forwarded. getResult asks
 * that handler for its data, or returns null when none was chosen.
 */
package dynamicview.parser;

import dsl.DataProvider;
import dsl.ParsedData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RootHandler extends DefaultHandler {

  public DefaultHandler delegate;

  public ParsedData getResult() {
    // Only handlers that are DataProvider yield data; ElementParser and ActionParser both are.
    if (delegate instanceof DataProvider) {
      DataProvider<?> provider = (DataProvider<?>) delegate;
      return provider.getData();
    }
    return null;
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    if (delegate != null) {
      delegate.characters(ch, start, length);
    }
  }

  @Override
  public void endDocument() throws SAXException {
    if (delegate != null) {
      delegate.endDocument();
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    if (delegate != null) {
      delegate.endElement(uri, localName, qName);
    }
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
      throws SAXException {
    // first event, to create the real parser
    if (delegate == null) {
      // An Animation element chooses nothing, so the choice is retried on the next element: in
      // <Animation><Action/></Animation> the Action picks ActionParser. Text arriving before a
      // choice is dropped.
      switch (localName) {
        case "Animation": {
          // no delegate for an Animation element
          break;
        }

        case "Action": {
          delegate = new ActionParser();
          break;
        }

        default: {
          delegate = new ElementParser();
        }
      }
      if (delegate != null) {
        // The chosen handler must see the element that created it, or its root would be lost.
        delegate.startElement(uri, localName, qName, attributes);
      }
      return;
    }
    delegate.startElement(uri, localName, qName, attributes);
  }
}

/*
 * Static entry points that run a SAX parser over an in-memory string: parseData lets RootHandler
 * pick a handler by the first element and returns what it built, while parseAnimation feeds the
 * text to an AnimationParser.
 */
package dynamicview.parser;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import dsl.ParsedData;

public class DslParser {

  public static ParsedData parseData(String dsl) {
    Object result = null;
    try {
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // The handlers read each element's local name, which a parser gives only with namespaces on.
      spf.setNamespaceAware(true);
      SAXParser sp = spf.newSAXParser();
      RootHandler handler = new RootHandler();
      // The string is encoded with the platform default charset before parsing.
      sp.parse(new ByteArrayInputStream(dsl.getBytes()), handler);
      result = handler.getResult();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Any setup or parse failure is printed and yields null.
    return (ParsedData) result;
  }

  public static void parseAnimation(String input) {
    try {
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // Namespace awareness is left off here since AnimationParser reads only attributes, never
      // element names.
      SAXParser sp = spf.newSAXParser();
      AnimationParser handler = new AnimationParser();
      sp.parse(new ByteArrayInputStream(input.getBytes()), handler);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

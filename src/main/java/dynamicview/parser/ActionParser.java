/*
 * Turns the attributes of an Action element into an ActionData, receiving SAX events forwarded by
 * RootHandler; getData hands back the object built for the most recently started element, or null
 * if no element has started.
 */
package dynamicview.parser;

import dsl.ActionData;
import dsl.DataProvider;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

// <Action report="" operation="" params="" />
public class ActionParser extends DefaultHandler implements DataProvider<ActionData> {

  public ActionData data;

  @Override
  public ActionData getData() {
    return data;
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
      throws SAXException {
    // A new object per start means a later or nested element replaces the earlier result, so only
    // the last started element's attributes survive.
    data = new ActionData();
    // 属性 名称
    String name = attributes.getValue("name");
    // Absent attributes leave ActionData's default; present ones are trimmed, e.g. " open "
    // becomes "open".
    if (name != null) {
      data.name = name.trim();
    }

    // 属性 版本号
    String version = attributes.getValue("ver");
    if (version != null) {
      data.version = version.trim();
    }

    // 属性 上报action
    String report = attributes.getValue("report");
    if (report != null) {
      data.report = report.trim();
    }

    // 属性 跳转参数
    String params = attributes.getValue("params");
    if (params != null) {
      data.params = params.trim();
    }

    // 属性 要执行的操作
    String operation = attributes.getValue("operation");
    if (operation != null) {
      data.operation = operation.trim();
    }

    // 属性 来源
    String source = attributes.getValue("source");
    if (source != null) {
      data.source = source.trim();
    }
  }
}

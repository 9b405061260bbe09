/*
 * Static helpers around jsoup for parsing, fetching and cleaning HTML against a whitelist, holding
 * no state. The cleaning methods parse the full input with parseDocument, let a Cleaner built from
 * the given Safelist copy only the allowed body nodes into a new document, and return that body's
 * inner HTML, so nothing from head reaches the result. The other methods forward straight to
 * DataUtil, Parser or HttpConnection. When no base URI is given, they use an empty string, or the
 * file's absolute path for files.
 */
package app.jsoup;

import org.jsoup.helper.DataUtil;
import org.jsoup.helper.HttpConnection;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Safelist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.jsoup.Connection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

/**
 * 基于 Jsoup 的解析工具，通过白名单规则清理正文内容
 */
public class JsoupHelper {


    /**
     * 通过 {@link Safelist} 白名单规则解析 {@param html} 正文内容并返回
     *
     * @param html      需要解析的正文内容
     * @param whitelist 白名单管理器
     * @return 返回解析后的正文内容
     */
    public static String parseText(String html, Safelist whitelist) {
        // With an empty base URI, relative links cannot be made absolute, so a Safelist that
        // restricts attribute protocols drops relative href or src values.
        return parseTextAt(html, "", whitelist);
    }


    /**
     * 通过 {@link Safelist} 白名单规则解析 {@param html} 正文内容
     * 同时也通过指定域名相对路径修饰当前路径
     *
     * @param html      需要解析的正文内容
     * @param baseUri   指定相对域名
     * @param whitelist 白名单管理器
     * @return 返回解析后的正文内容
     */
    public static String parseTextAt(String html, String baseUri, Safelist whitelist) {
        final Document dirty = parseDocument(html, baseUri);
        final Cleaner cleaner = new Cleaner(whitelist);
        // The Cleaner builds a new document from the whitelisted nodes of dirty's body and leaves
        // dirty unchanged.
        final Document clean = cleaner.clean(dirty);
        final Element bodyElement = clean.body();
        return bodyElement.html();
    }

    /**
     * 类同于 {@link JsoupHelper#parseTextAt(String, String, Safelist)} 并通过
     * 外部传入的 outputSettings 控制正文样式
     *
     * @param html      需要解析的正文内容
     * @param baseUri   指定相对域名
     * @param whitelist 白名单管理器
     * @return 返回解析后的正文内容
     */
    public static String parseTextPretty(String html, String baseUri, Safelist whitelist, Document.OutputSettings outputSettings) {
        final Document dirty = parseDocument(html, baseUri);
        final Cleaner cleaner = new Cleaner(whitelist);
        final Document clean = cleaner.clean(dirty);
        // The settings are set on the cleaned document because html() reads its owner document's
        // output settings; setting them on dirty would not change the returned string.
        clean.outputSettings(outputSettings);
        final Element bodyElement = clean.body();
        return bodyElement.html();
    }

    /**
     * Returns a request that has not run yet; the caller sets its options and then calls get or
     * execute.
     */
    public static Connection connect(String url) {
        return HttpConnection.connect(url);
    }

    /**
     * 是否通过指定白名单规则
     *
     * @param bodyHtml  需要解析的正文内容
     * @param whitelist 指定白名单
     * @return 检查结果
     */
    public static boolean isSafe(String bodyHtml, Safelist whitelist) {
        // Nothing is modified; the result is true only if cleaning this body fragment would remove
        // nothing.
        return new Cleaner(whitelist).isValidBodyHtml(bodyHtml);
    }

    public static Document parseFile(File file, String charset) throws IOException {
        // The file's absolute path becomes the base URI; a null charset lets jsoup detect it from
        // a byte-order mark or meta tag.
        return DataUtil.load(file, charset, file.getAbsolutePath());
    }

    public static Document parseFileAt(File file, String charset, String baseUri) throws IOException {
        return DataUtil.load(file, charset, baseUri);
    }

    public static Document parseStream(InputStream in, String charset, String baseUri) throws IOException {
        return DataUtil.load(in, charset, baseUri);
    }

    public static Document parseStreamWith(InputStream in, String charset, String baseUri, Parser parser) throws IOException {
        return DataUtil.load(in, charset, baseUri, parser);
    }

    public static Document parseBodyFragment(String bodyHtml) {
        // The fragment is wrapped in a generated html, head and body shell, and its nodes end up
        // inside body.
        return Parser.parseBodyFragment(bodyHtml, "");
    }

    public static Document parseBodyFragmentAt(String bodyHtml, String baseUri) {
        return Parser.parseBodyFragment(bodyHtml, baseUri);
    }


    public static Document parseBodyFragmentWith(String bodyHtml, String baseUri, Parser parser) {
        // Unlike the two helpers above, this runs the given parser's full-input mode, so the shape
        // of the result depends on that parser.
        return parser.parseInput(bodyHtml, baseUri);
    }

    public static Document fetch(URL url, int millis) throws IOException {

        final Connection con = HttpConnection.connect(url);
        // The timeout is in milliseconds; by default get throws an IOException on a failed request
        // or a non-OK status.
        con.timeout(millis);
        return con.get();
    }

    public static Document parse(String html) {
        return Parser.parse(html, "");
    }

    public static Document parseDocument(String html, String baseUri) {
        return Parser.parse(html, baseUri);
    }
}

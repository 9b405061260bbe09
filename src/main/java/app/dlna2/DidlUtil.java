/*
 * Builds a DIDL-Lite XML string describing one jupnp Item, for use as media metadata. buildDidlXml
 * writes the fixed header and then one item element holding the title, artist, class and the
 * current time as its date. It then adds a res element taken from the item's first resource and
 * closes with the end tag. The text is put together by string formatting, so only the title,
 * artist and url are escaped; ids, class and protocol info go in as returned.
 */
package app.dlna2;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util7.Logger2;
import app.log4.LogController;
import org.jupnp.support.model.item.Item;
import org.jupnp.support.model.ProtocolInfo;
import org.jupnp.support.model.Res;

public class DidlUtil {
    public static final String TAG = "ProtocolUtil";
    /**
     * 封装didl协议
     */
    public static final String DIDL_HEADER = "<?xml version=\"1.0\"?>"
            + "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
            + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
            + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" "
            + "xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">";
    public static final String DIDL_END_TAG = "</DIDL-Lite>";

    /**
     * Needs a non-null item whose getClazz() is non-null, since its value is read directly. An
     * item with no resource still yields a valid item, just without a res element.
     */
    public static String buildDidlXml(Item didlInfo) {
        StringBuilder metaData = new StringBuilder();
        metaData.append(DidlUtil.DIDL_HEADER);

        String format = "<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">";
        // Restricted is written as a digit, e.g. a restricted item gives restricted="1" and any
        // other gives "0".
        String boolStr = didlInfo.isRestricted() ? "1" : "0";
        metaData.append(String.format(format, didlInfo.getId(), didlInfo.getParentID(), boolStr));

        // The title is escaped like the url (a video name may hold &, < or >); ids are written as
        // returned.
        metaData.append(String.format("<dc:title>%s</dc:title>", TextUtils.htmlEncode(String.valueOf(didlInfo.getTitle()))));

        // 转义部分字符
        String artist = didlInfo.getCreator();
        if (artist != null) {
            // Escapes & and replaces < and > with underscores; a null artist is written as the text null.
            artist = artist.replace("&", "&amp;").replaceAll("<", "_").replaceAll(">", "_");
        }
        metaData.append(String.format("<upnp:artist>%s</upnp:artist>", artist));

        metaData.append(String.format("<upnp:class>%s</upnp:class>", didlInfo.getClazz().getValue()));

        // The date is the moment of building, not a property of the item, formatted in the
        // device's default time zone with no zone suffix.
        String datePattern = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat df = new SimpleDateFormat(datePattern);
        String dateStr = df.format(new Date());
        metaData.append(String.format("<dc:date>%s</dc:date>", dateStr));

        Res res = didlInfo.getFirstResource();
        if (res != null) {
            ProtocolInfo info = res.getProtocolInfo();

            // Missing attributes leave blank slots, so a res with no protocol info, resolution or
            // duration comes out as "<res   >". Otherwise protocolInfo joins its four fields with
            // colons, e.g. http-get:*:video/mp4:*.
            String protocol = "";
            if (info != null) {
                protocol = String.format("protocolInfo=\"%s:%s:%s:%s\"",
                        info.getProtocol(),
                        info.getNetwork(),
                        info.getContentFormat(),
                        info.getAdditionalInfo()
                );
            }

            Logger2.error(TAG, "protocolinfo: " + protocol);

            String resolution = "";
            if (res.getResolution() != null && res.getResolution().length() > 0) {
                resolution = String.format("resolution=\"%s\"", res.getResolution());
            }

            String duration = "";
            if (res.getDuration() != null && res.getDuration().length() > 0) {
                duration = String.format("duration=\"%s\"", res.getDuration());
            }

            format = "<res %s %s %s>";
            metaData.append(String.format(format, protocol, resolution, duration));

            String url = res.getValue();
            LogController.logDebug("00", TAG, "DLNA original url: " + url);
            // HTML-encoding turns & in query strings into &amp;, so a url with parameters does not
            // break the surrounding XML.
            url = TextUtils.htmlEncode(url);
            LogController.logDebug("00", TAG, "DLNA encoded url: " + url);

            metaData.append(url);
            metaData.append("</res>");
        }
        metaData.append("</item>");

        metaData.append(DidlUtil.DIDL_END_TAG);
        return metaData.toString();
    }
}

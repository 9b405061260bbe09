package app.dlna2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.jupnp.support.contentdirectory.DIDLParser;
import org.jupnp.support.model.DIDLContent;
import org.jupnp.support.model.Res;
import org.jupnp.support.model.item.Item;
import org.jupnp.support.model.item.VideoItem;
import org.jupnp.util.MimeType;
import org.robolectric.RobolectricTestRunner;

/** The DIDL-Lite metadata sent with a cast URL must be XML a renderer can parse back. */
@RunWith(RobolectricTestRunner.class)
public class DidlUtilTest {

    @Test
    public void metadataParsesBackWithTitleUrlAndProtocol() throws Exception {
        String url = "http://cdn.example/v.mp4?vid=7&def=2";
        VideoItem item = new VideoItem("42", "0", "Tom & Jerry <1>", "unknow",
                new Res(new MimeType("video", "mp4"), 0L, url));

        DIDLContent parsed = new DIDLParser().parse(DidlUtil.buildDidlXml(item));

        Item back = parsed.getItems().get(0);
        assertEquals("42", back.getId());
        assertEquals("Tom & Jerry <1>", back.getTitle());
        assertEquals(url, back.getFirstResource().getValue());
        assertEquals("video/mp4", back.getFirstResource().getProtocolInfo().getContentFormat());
        assertEquals("object.item.videoItem", back.getClazz().getValue());
    }
}

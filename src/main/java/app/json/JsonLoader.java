package app.json;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.util5.StreamUtils;
import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * Comment data offered to a parser as the stream it is read from: a stream given as is, or one
 * opened on a file path, an http(s) URL or a file URI. The stream stays open until release().
 */
public class JsonLoader implements IDataSource<InputStream> {

    public InputStream stream;

    public JsonLoader(InputStream in) {
        this.stream = in;
    }

    /** A URL ("http://...", "https://...", "file://...") or a file path. */
    public JsonLoader(String uri) throws IOException {
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            this.stream = new URL(uri).openStream();
        } else if ("file".equalsIgnoreCase(scheme)) {
            this.stream = new FileInputStream(parsed.getPath());
        } else {
            this.stream = new FileInputStream(new File(uri));
        }
    }

    @Override
    public InputStream data() {
        return stream;
    }

    @Override
    public void release() {
        StreamUtils.closeInputQuietly(stream);
        stream = null;
    }
}

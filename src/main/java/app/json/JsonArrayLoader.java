/*
 * Supplies a JSONArray to the danmaku parser as an IDataSource. The array can come from a URI,
 * URL, file, stream or raw string. The stream-based constructors go through loadFromStream, which
 * reads the whole stream into text with StreamUtils and passes it to parseJson; the string
 * constructor calls parseJson directly. The stream stays in the stream field until release closes
 * it and clears both stream and data.
 */
package app.json;

import android.net.Uri;
import android.text.TextUtils;

import app.util5.StreamUtils;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

import master.flame.danmaku.danmaku.parser.IDataSource;

public class JsonArrayLoader implements IDataSource<JSONArray> {
    public JSONArray data;

    public InputStream stream;

    @Override
    public JSONArray data() {
        return data;
    }

    public final void loadFromStream(InputStream in) throws JSONException {
        if (in == null) throw new NullPointerException("input stream cannot be null!");
        this.stream = in;
        try {
            String jsonStr = StreamUtils.readString(in);
            parseJson(jsonStr);
        } catch (JSONException e) {
            StreamUtils.closeInputQuietly(in);
            this.stream = null;
            throw e;
        }
    }

    public final void parseJson(String jsonStr) throws JSONException {
        // Null or empty text leaves data untouched, so a loader built from such input returns null
        // from data().
        if (!TextUtils.isEmpty(jsonStr))
            data = new JSONArray(jsonStr);
    }

    public JsonArrayLoader(Uri uri) throws IOException, JSONException {
        // Any scheme other than http, https or file is silently ignored, which leaves both data
        // and stream null.
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            loadFromStream(new URL(uri.toString()).openStream());
        } else if ("file".equalsIgnoreCase(scheme)) {
            loadFromStream(new FileInputStream(uri.getPath()));
        }
    }

    public JsonArrayLoader(InputStream jsonStream) throws JSONException {
        loadFromStream(jsonStream);
    }

    public JsonArrayLoader(URL url) throws JSONException, IOException {
        this(url.openStream());
    }

    public JsonArrayLoader(File file) throws FileNotFoundException, JSONException {
        loadFromStream(new FileInputStream(file));
    }

    public JsonArrayLoader(String json) throws JSONException {
        parseJson(json);
    }

    @Override
    public void release() {
        StreamUtils.closeInputQuietly(stream);
        stream = null;
        data = null;
    }
}

/*
 * Lets a view render directly from an item's entire JSON object.
 */
package app.dsl.card;

import com.google.gson.JsonObject;

public interface RawDataRenderer {

    String rawDataKey = "key_raw_data";

    void rendWithRawData(JsonObject jsonObject, CardClickListener itemClickListener, int position);
}

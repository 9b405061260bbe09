/*
 * Pairs a list of source entries with a flag telling whether that list is complete.
 */
package app.source;

import com.velroZo.bean.GetSourceData;

import java.util.List;

public class SourceResult {

    public List<GetSourceData> sources;

    public boolean complete;

    public SourceResult(List<GetSourceData> sources, boolean complete) {
        this.sources = sources;
        this.complete = complete;
    }
}

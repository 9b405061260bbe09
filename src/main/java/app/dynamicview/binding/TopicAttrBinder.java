/*
 * Configures a TopicView: sets the scroll interval from the interval attribute and binds data
 * under the graphData key.
 */
package app.dynamicview.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import attr.AttrValue;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.TopicView;
import resolver.ReportResolver;
import app.util7.StringUtils2;

import java.util.Map;

public class TopicAttrBinder extends BaseViewBinder<TopicView> {
    public TopicAttrBinder(@NonNull TopicView view) {
        super(view);
        // Sets the inherited bound flag at construction, unlike the other binders shown here.
        bound=true;
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attrs, @Nullable ActionEntity itemActionEntity, ReportResolver reporter) {
       if(attrs != null){
            AttrValue attrValue;

            //interval 轮播间隔
            attrValue=new AttrValue(attrs.get("interval"));
            if(attrValue.hasValue()) {
                // interval is parsed as an int and passed to the view unchanged.
                view.setScrollInterval(StringUtils2.parseIntSafe(attrValue.getValue()));
            }
       }

        // Runs even when attrs is null, so the data key is always graphData.
        dataBinder.setDataKey("graphData");
    }

    @Override
    public void applyLayoutExtra(StyleLayout layoutEntity, @Nullable ViewGroup root) {

    }
}

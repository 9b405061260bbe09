/*
 * On item clicks routed under any module path, sends the clicked result's report URL through a
 * search reporter built from the stored context.
 */
package plugin;

import android.content.Context;

import app.router.UriRouter;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import search.SearchReporter;

public class ReportPlugin extends UriRouter {
    public static final String TAG = "ReportPlugin";

    public final Context context;

    public ReportPlugin(Context context) {
        this.context = context;
        init();
    }

    public void init() {
    }

    public void report(String url) {
        SearchReporter.create(context).logUrl(url);
    }

    @Route2(value = "/{moduleName}/**", params = "when=onClick")
    public void onItemClick(RouteRequest request) {
        // A request without attached data is ignored; non-null data of another type would fail
        // this cast.
        SearchResultEntity.Content.Data data = (SearchResultEntity.Content.Data) request.getData();
        if (data == null) {
            return;
        }
        report(data.rpt);
    }

}

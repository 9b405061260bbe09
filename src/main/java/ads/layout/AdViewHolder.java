/*
 * RecyclerView holder that implements AdHolder, caches child view lookups by id and carries an
 * arbitrary tag.
 */
package ads.layout;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdViewHolder extends RecyclerView.ViewHolder implements AdHolder {

    /**
     * Filled lazily by findView, one entry per requested id.
     */
    public final SparseArray<View> views = new SparseArray<>();
    public Object tag;

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getHolderPosition() {
        return getLayoutPosition();
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * On a cache miss it runs findViewById and stores the result. A null result reads back as a
     * miss, so the search repeats on each call. The unchecked cast means a wrong target type fails
     * with ClassCastException at the caller's assignment.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public Object getTag(){
        return tag;
    }

}

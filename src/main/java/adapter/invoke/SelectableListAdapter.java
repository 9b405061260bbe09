/*
 * Shows a list of items as labelled rows in a RecyclerView and lets the user pick one. Subclasses
 * supply the label, the selection test, the value stored on selection and an optional row layout.
 * setItems loads the list and the current choice. Tapping a row that is not already selected
 * stores getValueOf of its item in selectedItem, redraws every row and notifies the listener. Rows
 * hold K items, while the selection is kept as a T value and matched against items only through
 * isSelected.
 */
package adapter.invoke;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**通用二级弹窗适配器基类
 *
 * @param <K> 数据
 * @param <T> 选择项
 */
public abstract class SelectableListAdapter<K, T> extends RecyclerView.Adapter<SelectableListAdapter<K, T>.ItemViewHolder> {

    /**
     * Receives the tapped K item, not the T value that gets stored in selectedItem.
     */
    public interface OnItemSelectListener<K>{
        void onItemSelected(K item);
    }
    /**
     * Final and owned by the adapter: setItems replaces its contents in place rather than swapping
     * the list.
     */
    public final List<K> items = new ArrayList<>();
    /**
     * Matched against each row's item by isSelected. It stays null until setItems with a non-null
     * list or a row click sets it.
     */
    public T selectedItem;

    public OnItemSelectListener<K>selectListener;
    public abstract boolean isSelected(K item,T selected);

    /**
     * 获取需要显示的名称
     * @param item 当前项
     * @return 显示的文本
     */
    public abstract String getLabel(K item);

    /**
     * 获取当前项的数据回传
     * @param item 当前项
     * @return 数值
     */
    public abstract    T getValueOf(K item);

    /**
     * 获取布局id，自定义item布局，返回0则使用默认值
     * @param it 当前项
     * @return 布局id
     */
    public abstract int getLayoutRes(K it);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableListAdapter<K, T>.ItemViewHolder holder, int position) {
        holder.bindUI(position);
    }
    @NonNull
    @Override
    public SelectableListAdapter<K, T>.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is chosen from the first item only. If its getLayoutRes is non-zero, every
        // row uses that layout; otherwise, or when the list is empty, the default layout is
        // inflated. viewType is not consulted.
        if (!items.isEmpty()){
            int layoutRes = getLayoutRes(items.get(0));
            if (layoutRes!=0){
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            }
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.second_float_item_layout, parent, false));
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        public final RelativeLayout itemLayout;
        public final TextView nameView;
        /**
         * Any custom layout must contain an item_ll RelativeLayout and an item_name TextView,
         * since both are looked up here and used unchecked in bindUI.
         */
        public ItemViewHolder(@NonNull View itemView) {

            super(itemView);
            itemLayout =  itemView.findViewById(ResourceIds.ViewIds.item_ll);
            nameView = itemView.findViewById(ResourceIds.ViewIds.item_name);
        }
        public void bindUI(int idx){

            K data = items.get(idx);
            nameView.setText(getLabel(data));

            // The drawable is fetched on every bind and applied only when isSelected matches this
            // row's item against selectedItem. Other rows have their background cleared to null.
            Drawable selectedDrawable = ContextCompat.getDrawable(itemView.getContext(), ResourceIds.DrawableIds.second_float_item_select_shape);
            itemLayout.setBackground(isSelected(data,selectedItem)?selectedDrawable:null);
            // The lambda captures this row's item, so a click acts on the data bound at that
            // moment.
            itemLayout.setOnClickListener(v -> onItemClick(data, v));
        }
        public final void onItemClick(K data, View v) {
            // Clicking the row that is already selected does nothing: there is no redraw and no
            // listener call.
            if (isSelected(data,selectedItem)){
                return ;
            }
            selectedItem= getValueOf(data);
            // The whole list is redrawn so the previously selected row loses its highlight and the
            // new one gains it, before the listener runs.
            notifyDataSetChanged();
            if (selectListener!=null){
                selectListener.onItemSelected(data);
            }
        }


    }

    /**
     * The list is cleared first. With a null list the adapter ends up empty and keeps the previous
     * selectedItem; otherwise curItem becomes the selection.
     */
    public void setItems(List<K> items,T curItem) {
        this.items.clear();
        if(items!=null){
            this.items.addAll(items);
            this.selectedItem = curItem;
        }

        notifyDataSetChanged();
    }

    public void setSelectListener(OnItemSelectListener<K> selectListener) {
        this.selectListener = selectListener;
    }
}

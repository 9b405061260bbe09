/*
 * Generic RecyclerView adapter base: subclasses create and bind holders, while this class owns the
 * backing list, the item count and one optional click listener. submitList and clear change the
 * list in place and redraw every row with notifyDataSetChanged. Subclasses call bindItemClick
 * while binding to route row clicks to the listener.
 */
package ads5

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 基础列表适配器，提供通用的增删改查功能和事件处理
 */
abstract class BaseListAdapter<T>(
    dataList: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<BaseListAdapter.BaseViewHolder<T>>() {

    /**
     * Public and mutable; changing it directly does not notify the adapter, so rows stay stale
     * until a notify call.
     */
    var items: MutableList<T> = dataList
    private var listener: OnItemClickListener<T>? = null


    interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    /**
     * 创建 ViewHolder 的抽象方法
     */
    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T>

    /**
     * 绑定数据的抽象方法
     */
    abstract override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int)

    /**
     * 基础 ViewHolder 类
     */
    open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: T, position: Int) {}
    }

    /**
     * 统一的点击事件处理
     */
    fun bindItemClick(holder: BaseViewHolder<T>, item: T, position: Int) {
        holder.itemView.setOnClickListener {
            // item and position are captured at bind time, so a click reports them as of the last
            // bind.
            listener?.onItemClick(item, position)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * 获取指定位置的数据
     */
    fun getItem(position: Int): T? = items.getOrNull(position)

    /**
     * 设置条目点击监听
     */
    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        this.listener = listener
    }

    /**
     * 提交新的数据列表
     */
    fun submitList(newList: List<T>) {
        // newList is copied first, since it may be this same list.
        val copy = newList.toList()
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    /**
     * 清空数据
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

}

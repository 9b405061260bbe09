/*
 * Tells DiffUtil how two lists of DSL modules differ, matching items only at the same position.
 */
package dynamic.ui;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.rallerel.oversea.channel.dynamic.data.ModuleData;

import java.util.List;

public class DslDiffCallback extends DiffUtil.Callback {

    public List<ModuleData.DataBean.DSLBean> oldList;
    public List<ModuleData.DataBean.DSLBean> newList;

    public DslDiffCallback(List<ModuleData.DataBean.DSLBean> oldList, List<ModuleData.DataBean.DSLBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list is treated as empty.
        return this.oldList == null ? 0 : this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList == null ? 0 : this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Items at different positions never match, so DiffUtil finds no moves; a shifted item
        // shows up as a removal plus an insertion, or as a change.
        if (oldItemPosition != newItemPosition) {
            return false;
        }

        ModuleData.DataBean.DSLBean oldItem = null;
        if (this.oldList != null && (oldItemPosition >= 0 && oldItemPosition < this.oldList.size())) {
            oldItem = this.oldList.get(oldItemPosition);
        }

        ModuleData.DataBean.DSLBean newItem = null;
        if (this.newList != null && (newItemPosition >= 0 && newItemPosition < this.newList.size())) {
            newItem = this.newList.get(newItemPosition);
        }

        // Items at the same position match when their DSLID values are equal; TextUtils.equals
        // also treats two null IDs as equal.
        return oldItem != null && newItem != null && TextUtils.equals(oldItem.DSLID, newItem.DSLID);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition != newItemPosition) {
            return false;
        }
        ModuleData.DataBean.DSLBean oldBean = null;
        ModuleData.DataBean.DSLBean newBean = null;
        if (this.oldList != null && (oldItemPosition >= 0 && oldItemPosition < this.oldList.size())) {
            oldBean = this.oldList.get(oldItemPosition);
        }
        if (this.newList != null && (newItemPosition >= 0 && newItemPosition < this.newList.size())) {
            newBean = this.newList.get(newItemPosition);
        }
        // Contents match only when both positions hold the very same object with non-null data. A
        // freshly parsed list with equal values therefore still counts as changed, and its items
        // get rebound.
        return oldBean != null
                && oldBean.data != null
                && newBean != null
                && newBean.data != null
                && (oldBean == newBean);
    }
}

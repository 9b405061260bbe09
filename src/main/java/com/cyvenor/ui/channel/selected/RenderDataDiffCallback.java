/*
 * Tells DiffUtil how two RenderData lists differ. Items match only at the same index with the same
 * module type, and never when that type is an extra module. Contents match only when both
 * positions hold the very same object. A null list counts as size zero.
 */
package com.cyvenor.ui.channel.selected;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;

import java.util.List;

public class RenderDataDiffCallback extends DiffUtil.Callback {
    private List<RenderData> oldList;
    private List<RenderData> newList;

    public RenderDataDiffCallback(@NonNull List<RenderData> oldList, @NonNull List<RenderData> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return this.oldList == null ? 0 : this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList == null ? 0 : this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return isSameItem(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return isSameContent(oldItemPosition, newItemPosition);
    }

    /**
     * Example: old and new position 3 with equal non-extra module types give true, while positions
     * 3 and 4 give false before any lookup. Any exception while reading data or moduleType, such
     * as a null data field, is printed and treated as a different item.
     */
    private boolean isSameItem(int oldPosition, int newPosition) {
        boolean equals = true;
        if (oldPosition != newPosition) {
            return false;
        }
        if (oldPosition >= this.oldList.size() || newPosition >= this.newList.size()) {
            return false;
        }
        try {
            String oldType = this.oldList.get(oldPosition).data.moduleType;
            if (!TextUtils.equals(oldType, this.newList.get(newPosition).data.moduleType)) {
                return false;
            }
            // Extra modules never count as the same item, so DiffUtil handles them as a removal
            // plus an insertion rather than a content change.
            if (ModuleType.isExtraModule(oldType)) {
                equals = false;
            }
            return equals;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reference equality: an equal but newly built RenderData still counts as changed content.
     */
    private boolean isSameContent(int oldPosition, int newPosition) {
        return this.oldList.get(oldPosition) == this.newList.get(newPosition);
    }
}

/*
 * Orders library ad beans by their row field, parsed as an integer.
 */
package com.cyvenor.ui.channel.selected;

import com.cyvenor.net.entity.ChannelLibraryEntity;

import java.util.Comparator;

class ChannelLibraryHomeFragment$3 implements Comparator {
    final ChannelLibraryHomeFragment fragment;

    ChannelLibraryHomeFragment$3(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object object, Object object1) {
        return compareByRow((ChannelLibraryEntity.DataBean.LibAdBean) object, (ChannelLibraryEntity.DataBean.LibAdBean) object1);
    }

    public int compareByRow(ChannelLibraryEntity.DataBean.LibAdBean b1, ChannelLibraryEntity.DataBean.LibAdBean b2) {
        // Nulls sort first: a null bean is less than any non-null bean, and two null beans are
        // equal.
        if (b1 == null && b2 == null) {
            return 0;
        } else if (b1 == null) {
            return -1;
        } else if (b2 == null) {
            return 1;
        }
        // A missing row follows the same rule. For example, rows null, "3" and "1" sort as null,
        // "1", "3".
        if (b1.row == null && b2.row == null) {
            return 0;
        } else if (b1.row == null) {
            return -1;
        } else if (b2.row == null) {
            return 1;
        }
        // A row that is not a decimal integer, such as "2a" or "", makes parseInt throw
        // NumberFormatException out of the sort.
        return Integer.compare(Integer.parseInt(b1.row), Integer.parseInt(b2.row));
    }

}

/*
 * Pairs the two roles of the area picker: the view shows the rows, the loading state and the page
 * closing, and forwards a chosen option, while the model builds, reselects and releases those
 * rows.
 */
package com.cyvenor.personalcenter.area;

import androidx.annotation.Nullable;

import com.cyvenor.mvp.MvpTag;
import com.cyvenor.mvp.MvpView;

import java.util.List;

final class AreaContract {

    public interface View2 extends MvpView {

        void showAreas(@Nullable List<AreaItem> areas);

        void notifyDataChanged();

        void onAreaChosen(@Nullable AreaOptionItem optionItem);

        void showLoading();

        void hideLoading();

        void closePage();
    }

    public interface Model extends MvpTag {

        @Nullable
        List<AreaItem> getItems();

        void loadAreas();

        void selectArea(int code);

        void restoreSelection();

        void release();
    }
}

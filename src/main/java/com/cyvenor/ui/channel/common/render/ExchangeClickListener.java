/*
 * Handles both buttons of CombinationWithExchangeRender. ll_1 opens schemaUrl and reports the
 * click, while ll_2 advances the render's page and refills its shown rows, wrapping after the last
 * page.
 */
package com.cyvenor.ui.channel.common.render;

import android.view.View;

import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.browser.ImgoOpenActivity;

class ExchangeClickListener implements View.OnClickListener {
    final CombinationWithExchangeRender render;

    ExchangeClickListener(CombinationWithExchangeRender render) {
        this.render = render;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(final View v) {
        final int id = v.getId();
        // Read on every click. The paging below divides by mobileNumber, and initializeUI wires
        // ll_2 only when it is above zero.
        int mobileNumber = render.renderData.data.mobileNumber;
        int intactDataZone = render.renderData.mCombinationRenderDatas.size();
        if (id == R.id.ll_1) {
            ImgoOpenActivity.open(render.context, render.renderData.data.schemaUrl);
            render.channelReporter.reportClick(render.renderData.data.schemaUrl, render.dataBean.moduleType, "", 3, "", render.dataBean.zlparam);

            render.clickData.setPos("11");
            render.statisticsManager.sendClickEvent(render.clickData);
        } else if (id == R.id.ll_2) {
            render.clickData.setPos("21");
            render.statisticsManager.sendClickEvent(render.clickData);

            // Ceiling of rows over page size. For 10 rows and mobileNumber 4, the remainder is 2,
            // so there are 3 pages.
            int maxPage = intactDataZone % mobileNumber > 0 ? (intactDataZone / mobileNumber + 1) : (intactDataZone / mobileNumber);
            render.pageIndex++;
            // Wraps to 0 after the last page, so 10 rows in pages of 4 cycle through pages 0, 1,
            // 2, 0.
            if (render.pageIndex >= maxPage || (render.pageIndex * mobileNumber > intactDataZone)) {
                render.pageIndex = 0;
            }

            if (!render.renderDatas.isEmpty()) {
                render.renderDatas.clear();
            }

            // The last page may be short, so page 2 of 10 rows takes rows 8 and 9. The tag gets
            // the start offset only for full pages.
            if ((render.pageIndex + 1) * mobileNumber > intactDataZone) {
                render.renderDatas.addAll(render.renderData.mCombinationRenderDatas.subList(render.pageIndex * mobileNumber, intactDataZone));
            } else {
                render.renderDatas.addAll(render.renderData.mCombinationRenderDatas.subList(render.pageIndex * mobileNumber, (render.pageIndex + 1 ) * mobileNumber));
                render.recyclerView.setTag(render.pageIndex * mobileNumber);
            }

            render.adapter.setNewData(render.renderDatas);
            render.exposuredItem(render.imageWidget != null ? render.imageWidget.getItemPosition() : 0);

        }
    }
}

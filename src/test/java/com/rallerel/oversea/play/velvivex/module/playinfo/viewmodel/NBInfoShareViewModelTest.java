package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel;

import static org.junit.Assert.assertEquals;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.model2.Response;

/**
 * The VOD info page's view model takes the next page of a module's list as the server answers it
 * (PageInfoCallback): the items are added after the module's own, its page window grows to the
 * new page, and the page hears of it under MSG_REQUEST_INFO_PAGE_DATA.
 */
@RunWith(RobolectricTestRunner.class)
public class NBInfoShareViewModelTest {

    private static Medias medias(int pageNum, String clipId) {
        MediaItem item = new MediaItem();
        item.setClipId(clipId);
        Medias medias = new Medias();
        medias.setList(new ArrayList<>(java.util.Collections.singletonList(item)));
        medias.setPage(new Module.Medias.Page());
        medias.getPage().setPageNum(pageNum);
        medias.getPage().setMaxPage(pageNum);
        return medias;
    }

    @Test
    public void nextPageIsAppendedAndReported() {
        NBInfoShareViewModel viewModel = new NBInfoShareViewModel();
        Module module = new Module();
        module.setMedia(medias(1, "c1"));

        new PageInfoCallback(false, viewModel, module, true).success(new Response<>("ok", 200, medias(2, "c2")));

        assertEquals(2, module.getMedia().getList().size());
        assertEquals("c2", module.getMedia().getList().get(1).getClipId());
        assertEquals(2, module.getMedia().getPage().getMaxPage());
        NBPageDataResult result = viewModel.getValue2("MSG_REQUEST_INFO_PAGE_DATA");
        assertEquals(1, result.getSize());
        assertEquals(module, result.getModule());
    }
}

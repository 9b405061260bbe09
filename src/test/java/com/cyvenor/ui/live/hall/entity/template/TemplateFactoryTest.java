package com.cyvenor.ui.live.hall.entity.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvenor.ui.live.hall.entity.LiveHallEntityBanner;
import com.cyvenor.ui.live.hall.entity.LiveHallModuleEntity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live hall's module list turns each module's raw items into templates by the module's type
 * (matched without case), parsing each item into the entity of its template; null items are
 * skipped and a type it does not know gives no templates.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateFactoryTest {

    @Test
    public void bannerModuleItemsAreParsedIntoBannerEntities() {
        JsonObject item = new JsonObject();
        item.addProperty("name", "Live now");
        item.addProperty("phoneImgUrl", "http://localhost/banner.png");
        item.addProperty("videoId", "42");
        LiveHallModuleEntity module = new LiveHallModuleEntity();
        module.moduleType = "LiveBanner";
        module.moduleData = new ArrayList<>(Arrays.asList(item, null));

        List<LiveHallTemplate> templates = TemplateFactory.createTemplates(module);

        assertEquals(1, templates.size());
        assertEquals(LiveHallTemplate.TemplateType.TYPE_BANNER, templates.get(0).getType());
        LiveHallEntityBanner banner = (LiveHallEntityBanner) templates.get(0).getEntity();
        assertEquals("Live now", banner.name);
        assertEquals("http://localhost/banner.png", banner.phoneImgUrl);
        assertEquals("42", banner.videoId);

        module.moduleType = "unknown";
        assertNull(TemplateFactory.createTemplates(module));
    }
}

package com.cyvenor.ui.channel.common.module;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.ui.channel.common.render.ChildBcorssRender;
import com.cyvenor.ui.channel.common.render.ChildMessageRender;
import com.cyvenor.ui.channel.common.render.ChildSlideBackgroundcRender;
import com.cyvenor.ui.channel.common.render.ChildSlideBackgroundvRender;
import com.cyvenor.ui.channel.common.render.ChildSlideCartoonRender;
import com.cyvenor.ui.channel.common.render.ChildSlideIconRender;
import com.cyvenor.ui.channel.common.render.ChildVfdsvodRender;

import java.util.EnumMap;
import java.util.Map;

/**
 * The channel page's module specs: one per view type, each naming its module type, layout and
 * render. A spec's height is its view type (ModuleSpec.getDisplayHeight answers it for a module
 * with content and 0, the error template, for one without); the ad rows are view types 27
 * (advert) and 59 (fdads), as ChannelIndexAdapter attaches its ad views to them.
 */
final class ModuleRenderRegistry {

    private static final SparseArray<ModuleSpec> BY_VIEW_TYPE = new SparseArray<>();
    private static final Map<ModuleType, ModuleSpec> BY_MODULE_TYPE = new EnumMap<>(ModuleType.class);

    static {
        add(ModuleType.errtype, 0, com.teltenix.R.layout.item_template_err, null);
        add(ModuleType.advert, 27, R.layout.item_template_advert, null);
        add(ModuleType.fdads, 59, R.layout.item_template_advert, null);
        add(ModuleType.childslideicon, 82, R.layout.item_template_childslideicon, ChildSlideIconRender.class);
        add(ModuleType.childslidecartoon, 83, R.layout.item_template_childslidecartoon, ChildSlideCartoonRender.class);
        add(ModuleType.childslidebackgroundv, 84, R.layout.item_template_childslidebackgroundv, ChildSlideBackgroundvRender.class);
        add(ModuleType.childslidebackgroundc, 85, R.layout.item_template_childslidebackgroundc, ChildSlideBackgroundcRender.class);
        add(ModuleType.childbabymessage, 86, R.layout.item_template_childbabymessage, ChildMessageRender.class);
        add(ModuleType.childbcorss, 87, R.layout.item_template_childbcorss, ChildBcorssRender.class);
        add(ModuleType.childvfdsvod, 88, R.layout.item_template_childvfdsvod, ChildVfdsvodRender.class);
    }

    private ModuleRenderRegistry() {
    }

    private static void add(ModuleType type, int viewType, int layoutRes, Class<? extends BaseRender> renderClass) {
        ModuleSpec spec = new ModuleSpec(type, viewType, layoutRes, renderClass);
        BY_VIEW_TYPE.put(viewType, spec);
        BY_MODULE_TYPE.put(type, spec);
    }

    @Nullable
    private static ModuleSpec specOf(@Nullable RenderData data) {
        if (data == null || data.data == null) {
            return null;
        }
        return BY_MODULE_TYPE.get(ModuleType.getModuleType(data.data.moduleType));
    }

    /** The row's view type: 0 (the error template) for a module with no spec or nothing to show. */
    static int resolveViewType(@Nullable RenderData data) {
        ModuleSpec spec = specOf(data);
        return spec == null ? 0 : spec.getDisplayHeight(data);
    }

    @Nullable
    static ModuleSpec findConfig(int viewType) {
        return BY_VIEW_TYPE.get(viewType);
    }

    /** Whether the module has a render of its own on the channel page. */
    static boolean isSpecialModule(@Nullable RenderData data) {
        ModuleSpec spec = specOf(data);
        return spec != null && spec.renderClass != null;
    }
}

/*
 * Binds a CollectView into the dynamic-view attribute system; it only registers a raw-data
 * attribute and does nothing with layout extras.
 */
package app.collect3;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dynamicview.binding.BaseViewBinder;
import com.rallerel.oversea.channel.dynamic.render.collect.CollectView;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;

import attr.AttrValue;
import resolver.ReportResolver;

import java.util.Map;

public class CollectViewPresenter extends BaseViewBinder<CollectView> {

  public CollectViewPresenter(@NonNull CollectView view) {
    super(view);
    this.customized = true;
  }

  @Override
  public void applyAttributes(@Nullable Map<String, String> attrs, @Nullable ActionEntity actionEntity, ReportResolver reportResolver) {
    // The incoming attrs, action and resolver are ignored, and each call builds a new AttrValue
    // and registers it under the same key.
    AttrValue attrValue = new AttrValue("key_raw_data");
    this.attributeRegistry.register("key_raw_data", attrValue);
  }

  @Override
  public void applyLayoutExtra(StyleLayout styleLayout, @Nullable ViewGroup viewGroup) { }
}

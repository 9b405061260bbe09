/*
 * Contract for applying a parsed style to a view: attributes together with their action and report
 * resolver, animation state bound to a data provider, and layout with an optional parent.
 */
package app.dynamicview.binding;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;

import java.util.Map;

import resolver.AnimationResolver;
import resolver.ReportResolver;
import dsl.AnimationStates;

public interface StyleBinder {
    void applyAttributes(Map<String, String> attributes, ActionEntity actionEntity, ReportResolver executor);

    void bindData(AnimationStates stateMap, AnimationResolver dataProvider);

    void applyLayout(StyleLayout styleLayout, @Nullable ViewGroup parentView);
}

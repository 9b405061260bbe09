/*
 * Supplies one TextView per Tag to an indicator widget, showing its tagName. The constructor
 * copies the given tags into the adapter's own list, and getCount reports that list's size.
 * getView runs through LibTryCatchRuntimeAspect.excuteWithTryCatch, and getViewBody takes the same
 * arguments after the adapter.
 */
package com.rallerel.oversea.inventory.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallerel.imgo.widget.indicator.IndicatorAdapter;
import com.rallerel.oversea.inventory.bean.Tag;
import com.rallerel.oversea.search.SearchResourceIds;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversion.ArgConverter;

import weaving.JoinPointFactory;

import java.util.ArrayList;
import java.util.List;

import inventory.aspect.TagAdapterViewInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * 标签
 */
public class TagAdapter extends IndicatorAdapter.BaseAdapter {
    public static JoinPoint.StaticPart getViewPart;
    /**
     * The adapter's own list; it starts empty, so getCount is 0 when the constructor gets null.
     */
    public List<Tag> tags = new ArrayList<>();

    static {
        initJoinPointParts();
    }

    public TagAdapter(List<Tag> tags) {
        // Copying means later changes to the caller's list are not seen here.
        if (tags != null) this.tags.addAll(tags);
    }

    /* Builds the static join point part used by the woven getView. */
    public static void initJoinPointParts() {
        JoinPointFactory factory = new JoinPointFactory("TagAdapter.java", TagAdapter.class);
        getViewPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getView", "com.rallerel.oversea.inventory.ui.adapter.TagAdapter",
                "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                43);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @WithTryCatchRuntime
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An override can't declare Throwable, so whatever the aspect call throws is rethrown
        // unchanged through sneakyThrow.
        try {
            Object[] objArr = new Object[]{this, ArgConverter.intObject(position), convertView, parent, JoinPointFactory.makeJoinPoint(getViewPart, this, this, new Object[]{ArgConverter.intObject(position), convertView, parent})};
            return (View) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new TagAdapterViewInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final View getViewBody(TagAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        // Reuses a recycled view when one is given, otherwise inflates the row without attaching
        // it. The layout's root must be a TextView for the cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(SearchResourceIds.LayoutResourceIds.item_channel_library_list, parent, false);
        }
        // position must be within 0..tags.size()-1, that is, below getCount.
        Tag tag = adapter.tags.get(position);
        ((TextView) convertView).setText(tag.tagName);
        // The Tag is stored on the view so code holding the view can read it back with getTag().
        convertView.setTag(tag);
        return convertView;
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

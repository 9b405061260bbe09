package com.cyvenor.ui.audioroom.detail.adapter;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that runs the woven tab view creation body of {@link AudioDetailTabProvider}.
 */
public class AudioDetailTabProviderCreateViewCall extends AroundClosure
{
    public AudioDetailTabProviderCreateViewCall(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        // The state holds, in order, the provider, parent group, boxed position, pager adapter and
        // join point. Reordering the array where it is built breaks these casts.
        // Conversions.intValue unboxes the stored position. The created view is returned unchanged
        // to the advice.
        return AudioDetailTabProvider.inflateTabView((AudioDetailTabProvider) state[0], (ViewGroup) state[1],
                Conversions.intValue(state[2]), (PagerAdapter) state[3], (org.aspectj.lang.JoinPoint) state[4]);
    }
}

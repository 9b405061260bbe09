/*
 * Around-closure that replays an ads event: run reads four values from state, not from its own
 * argument, and passes them to AdsdkExtraProcess$1.onAdsEventBody.
 */
package com.cyvenor.ui.channel.extra;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdsEventClosure extends AroundClosure {
	public AdsEventClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		// Slots 0 to 3 must be packed in exactly this order by whoever builds the closure, or
		// these casts fail.
		AdsdkExtraProcess$1.onAdsEventBody((AdsdkExtraProcess$1) arrayOfObject[0],(AdsListener.AdsEventType) arrayOfObject[1],
				(AdWidgetInfoImp) arrayOfObject[2], (JoinPoint) arrayOfObject[3]);
		return null;
	}
}

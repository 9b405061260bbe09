/*
 * Around closure that lets the try/catch aspect run the gift lookup. It unboxes the product id,
 * takes the gift list and join point, and returns AudioSceneLiveUtils.findGiftByProductId.
 */
package com.cyvenor.ui.audioroom.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class GiftEntityJoinPoint extends AroundClosure {
    public GiftEntityJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = (Object[]) this.state;

        // Index 0 holds the boxed long stored by getGiftEntity, and Conversions.longValue turns it
        // back into a primitive.
        long productId = Conversions.longValue(args[0]);
        List giftEntities = (List) args[1];
        JoinPoint thisJoinPoint = (JoinPoint) args[2];

        return AudioSceneLiveUtils.findGiftByProductId(productId, giftEntities, thisJoinPoint);
    }

}

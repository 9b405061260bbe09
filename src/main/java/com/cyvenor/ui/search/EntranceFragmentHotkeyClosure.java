/*
 * Lets an around advice proceed into SearchEntranceFragment.renderRecommend. The constructor's
 * array becomes state, ordered as fragment, toplist bean, a boxed int and a boxed boolean (unboxed
 * through Conversions), then the join point.
 */
package com.cyvenor.ui.search;

import com.cyvenor.net.entity.SearchHotkeyEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntranceFragmentHotkeyClosure extends AroundClosure
{
    public EntranceFragmentHotkeyClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchEntranceFragment.renderRecommend( ( SearchEntranceFragment )state[0], ( SearchHotkeyEntity.DataBean.ToplistBean )state[1], org.aspectj.runtime.internal.Conversions.intValue( state[2] ), org.aspectj.runtime.internal.Conversions.booleanValue( state[3] ), ( JoinPoint )state[4] );
        // Returns null; nothing from the target call is passed back to the advice.
        return null;
    }
}

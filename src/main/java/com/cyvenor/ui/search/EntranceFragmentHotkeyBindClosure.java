package com.cyvenor.ui.search;

import com.cyvenor.net.entity.SearchHotkeyEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntranceFragmentHotkeyBindClosure extends AroundClosure
{
    public EntranceFragmentHotkeyBindClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        // Uses the same five-slot layout as the recommend-rendering closure, but the state goes to
        // tryRenderRecommend. It returns null.
        SearchEntranceFragment.tryRenderRecommend( ( SearchEntranceFragment )state[0], ( SearchHotkeyEntity.DataBean.ToplistBean )state[1], org.aspectj.runtime.internal.Conversions.intValue( state[2] ), org.aspectj.runtime.internal.Conversions.booleanValue( state[3] ), ( JoinPoint )state[4] );
        return null;
    }
}

/*
 * Lets an around advice proceed into SearchEntranceFragment.renderHotKeys. State holds the
 * fragment, a raw List, a boxed int and a boxed boolean, both unboxed here by Conversions, then
 * the join point in slot 4.
 */
package com.cyvenor.ui.search;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntranceFragmentListHotkeyClosure extends AroundClosure
{
    public EntranceFragmentListHotkeyClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchEntranceFragment.renderHotKeys( ( SearchEntranceFragment )state[0], ( List )state[1], org.aspectj.runtime.internal.Conversions.intValue( state[2] ), org.aspectj.runtime.internal.Conversions.booleanValue( state[3] ), ( JoinPoint )state[4] );
        return null;
    }
}

/*
 * Lets an around advice proceed into SearchFragment.switchContentLayer; state[1] passes through
 * org.aspectj.b.a.e.a before the call, and state[2] is the join point.
 */
package com.cyvenor.ui.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchFragmentFlagClosure extends AroundClosure
{
    public SearchFragmentFlagClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchFragment.switchContentLayer( ( SearchFragment )state[0], org.aspectj.b.a.e.a( state[1] ), ( JoinPoint )state[2] );
        return null;
    }
}

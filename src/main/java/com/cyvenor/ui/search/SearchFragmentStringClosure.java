/*
 * Lets an around advice proceed into SearchFragment.dispatchSearchJump with the fragment, a
 * String, state[2] routed through org.aspectj.b.a.e.a, and the join point in state[3].
 */
package com.cyvenor.ui.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchFragmentStringClosure extends AroundClosure
{
    public SearchFragmentStringClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchFragment.dispatchSearchJump( ( SearchFragment )state[0], ( String )state[1], org.aspectj.b.a.e.a( state[2] ), ( JoinPoint )state[3] );
        return null;
    }
}

/*
 * Lets an around advice proceed into SearchFragment.hideSoftInput, which takes only the fragment
 * in state[0] and the join point in state[1].
 */
package com.cyvenor.ui.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchFragmentClickClosure extends AroundClosure
{
    public SearchFragmentClickClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchFragment.hideSoftInput( ( SearchFragment )state[0], ( JoinPoint )state[1] );
        return null;
    }
}

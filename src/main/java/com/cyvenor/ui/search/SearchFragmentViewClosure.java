/*
 * Lets an around advice proceed into SearchFragment.handleClick using the fragment, clicked View
 * and join point held in state; the array given to run is ignored.
 */
package com.cyvenor.ui.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchFragmentViewClosure extends AroundClosure
{
    public SearchFragmentViewClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchFragment.handleClick( ( SearchFragment )state[0], ( View )state[1], ( JoinPoint )state[2] );
        return null;
    }
}

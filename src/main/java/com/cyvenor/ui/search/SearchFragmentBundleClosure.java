/*
 * Lets an around advice proceed into SearchFragment.applyArguments with the captured fragment,
 * Bundle and join point held in state slots 0 to 2; run's arguments are unused.
 */
package com.cyvenor.ui.search;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchFragmentBundleClosure extends AroundClosure
{
    public SearchFragmentBundleClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchFragment.applyArguments( ( SearchFragment )state[0], ( Bundle )state[1], ( JoinPoint )state[2] );
        return null;
    }
}

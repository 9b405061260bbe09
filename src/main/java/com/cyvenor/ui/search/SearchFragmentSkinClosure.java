/*
 * Lets an around advice proceed into SearchFragment.applyNightMode, casting state slots to the
 * fragment and SkinModel and passing the join point last; run returns null.
 */
package com.cyvenor.ui.search;

import com.rallerel.imgo.nightmode.SkinModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchFragmentSkinClosure extends AroundClosure
{
    public SearchFragmentSkinClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchFragment.applyNightMode( ( SearchFragment )state[0], ( SkinModel )state[1], ( JoinPoint )state[2] );
        return null;
    }
}

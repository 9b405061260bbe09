/*
 * Lets an around advice proceed into SearchEntranceFragment.notifyNightModeChanged with the
 * fragment, the SkinModel and the join point taken from state; run's own arguments are unused.
 */
package com.cyvenor.ui.search;

import com.rallerel.imgo.nightmode.SkinModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntranceFragmentSkinClosure extends AroundClosure
{
    public EntranceFragmentSkinClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchEntranceFragment.notifyNightModeChanged( ( SearchEntranceFragment )state[0], ( SkinModel )state[1], ( JoinPoint )state[2] );
        return null;
    }
}

/*
 * Lets an around advice proceed into SearchEntranceFragment.handleClick, passing the captured
 * fragment, clicked View and join point from state slots 0, 1 and 2.
 */
package com.cyvenor.ui.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntranceFragmentViewClosure extends AroundClosure
{
    public EntranceFragmentViewClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchEntranceFragment.handleClick( ( SearchEntranceFragment )state[0], ( View )state[1], ( JoinPoint )state[2] );
        return null;
    }
}

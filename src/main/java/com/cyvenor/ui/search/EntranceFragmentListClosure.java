/*
 * Lets an around advice proceed into SearchEntranceFragment.renderHistory with the captured
 * fragment, a raw List and the join point, read from state slots 0 to 2.
 */
package com.cyvenor.ui.search;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntranceFragmentListClosure extends AroundClosure
{
    public EntranceFragmentListClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchEntranceFragment.renderHistory( ( SearchEntranceFragment )state[0], ( List )state[1], ( JoinPoint )state[2] );
        return null;
    }
}

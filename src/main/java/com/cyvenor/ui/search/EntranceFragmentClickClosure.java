/*
 * Lets an around advice proceed into SearchEntranceFragment.showHistory, using the fragment and
 * join point captured in state rather than run's own arguments.
 */
package com.cyvenor.ui.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntranceFragmentClickClosure extends AroundClosure
{
    public EntranceFragmentClickClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchEntranceFragment.showHistory( ( SearchEntranceFragment )state[0], ( JoinPoint )state[1] );
        return null;
    }
}

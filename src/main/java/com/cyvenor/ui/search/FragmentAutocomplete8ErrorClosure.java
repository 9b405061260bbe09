/*
 * Lets an around advice proceed into SearchFragment$8.handleFailure. State carries seven slots:
 * listener, SearchAutocompleteEntity, two boxed ints unboxed through Conversions, a String, a
 * Throwable and finally the join point.
 */
package com.cyvenor.ui.search;

import com.cyvenor.net.entity.SearchAutocompleteEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentAutocomplete8ErrorClosure extends AroundClosure
{
    public FragmentAutocomplete8ErrorClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchFragment$8.handleFailure( ( SearchFragment$8 )state[0], ( SearchAutocompleteEntity )state[1], org.aspectj.runtime.internal.Conversions.intValue( state[2] ), org.aspectj.runtime.internal.Conversions.intValue( state[3] ), ( String )state[4], ( Throwable )state[5], ( JoinPoint )state[6] );
        // Returns null whatever handleFailure does.
        return null;
    }
}

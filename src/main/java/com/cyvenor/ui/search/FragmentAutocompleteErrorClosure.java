/*
 * Lets an around advice proceed into SearchFragment$7.handleFailure. State carries seven slots:
 * listener, SearchAutocompleteEntityV2, two boxed ints unboxed through Conversions, a String, a
 * Throwable and finally the join point.
 */
package com.cyvenor.ui.search;

import com.cyvenor.net.entity.SearchAutocompleteEntityV2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentAutocompleteErrorClosure extends AroundClosure
{
    public FragmentAutocompleteErrorClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchFragment$7.handleFailure( ( SearchFragment$7 )state[0], ( SearchAutocompleteEntityV2 )state[1], org.aspectj.runtime.internal.Conversions.intValue( state[2] ), org.aspectj.runtime.internal.Conversions.intValue( state[3] ), ( String )state[4], ( Throwable )state[5], ( JoinPoint )state[6] );
        // Returns null whatever handleFailure does.
        return null;
    }
}

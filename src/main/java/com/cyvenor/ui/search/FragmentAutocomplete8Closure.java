/*
 * Lets an around advice proceed into SearchFragment$8.applySuggestions with the captured listener,
 * the SearchAutocompleteEntity result and the join point; run returns null and ignores its
 * arguments.
 */
package com.cyvenor.ui.search;

import com.cyvenor.net.entity.SearchAutocompleteEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentAutocomplete8Closure extends AroundClosure
{
    public FragmentAutocomplete8Closure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchFragment$8.applySuggestions( ( SearchFragment$8 )state[0], ( SearchAutocompleteEntity )state[1], ( JoinPoint )state[2] );
        return null;
    }
}

/*
 * Lets an around advice proceed into SearchFragment$7.applySuggestions with the captured listener,
 * the SearchAutocompleteEntityV2 result and the join point; run returns null and ignores its
 * arguments.
 */
package com.cyvenor.ui.search;

import com.cyvenor.net.entity.SearchAutocompleteEntityV2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentAutocompleteClosure extends AroundClosure
{
    public FragmentAutocompleteClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchFragment$7.applySuggestions( ( SearchFragment$7 )state[0], ( SearchAutocompleteEntityV2 )state[1], ( JoinPoint )state[2] );
        return null;
    }
}

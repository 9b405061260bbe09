/*
 * Lets an around advice proceed into SearchEntranceFragment$2.handleJump. State holds, in order,
 * the listener instance, the jump kind, the jump info, a string pair and the join point; the array
 * run receives is ignored.
 */
package com.cyvenor.ui.search;

import com.cyvenor.ui.search.bean.SearchJumpInfo;
import com.cyvenor.ui.search.bean.SearchJumpKind;
import com.cyvenor.ui.search.bean.StringPair;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntranceFragmentJumpClosure extends AroundClosure
{
    public EntranceFragmentJumpClosure( Object[] args )
    {
        super( args );
    }
    
    @Override
    public Object run( Object[] args )
    {
        SearchEntranceFragment$2.handleJump( ( SearchEntranceFragment$2 )state[0], ( SearchJumpKind )state[1], ( SearchJumpInfo )state[2], ( StringPair )state[3], ( JoinPoint )state[4] );
        return null;
    }
}

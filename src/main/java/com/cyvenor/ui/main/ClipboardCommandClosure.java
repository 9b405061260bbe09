/*
 * AspectJ around closure whose run casts its three captured state slots to a
 * ClipboardCommandManager$1, a WordInfoEntity and a join point, passes them to
 * ClipboardCommandManager$1.a and returns null.
 */
package com.cyvenor.ui.main;

import com.cyvenor.ui.main.entity.WordInfoEntity;

public class ClipboardCommandClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ClipboardCommandClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        ClipboardCommandManager$1.a((ClipboardCommandManager$1) state[0], (WordInfoEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

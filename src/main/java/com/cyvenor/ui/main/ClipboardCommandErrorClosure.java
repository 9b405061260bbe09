/*
 * AspectJ around closure whose run unpacks seven captured state slots. It turns slots 2 and 3 into
 * ints with Conversions.intValue and passes them, with the entity, String, Throwable and join
 * point, to ClipboardCommandManager$1.a.
 */
package com.cyvenor.ui.main;

import com.cyvenor.ui.main.entity.WordInfoEntity;

public class ClipboardCommandErrorClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ClipboardCommandErrorClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        ClipboardCommandManager$1.a((ClipboardCommandManager$1) state[0], (WordInfoEntity) state[1], org.aspectj.runtime.internal.Conversions.intValue(state[2]), org.aspectj.runtime.internal.Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5], (org.aspectj.lang.JoinPoint) state[6]);
        return null;
    }
}

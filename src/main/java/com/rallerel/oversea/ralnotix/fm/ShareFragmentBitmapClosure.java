package com.rallerel.oversea.ralnotix.fm;

import android.graphics.Bitmap;
import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven bitmap body with the stored arguments.
public class ShareFragmentBitmapClosure extends JoinPointInvoker {
    public ShareFragmentBitmapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Throwable is declared so a checked failure from the save body reaches the advice; slots
        // are receiver, bitmap, join point.
        FMShareFragment.saveBitmapAroundBody(((FMShareFragment) state[0]), (Bitmap) state[1], (JoinPoint) state[2]);
        return null;
    }
}

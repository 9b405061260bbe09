/*
 * Extends the single-pointer detector to follow one chosen finger during multi-touch. Before
 * handing each event to the parent, it updates the active pointer id: the first finger on down,
 * none on up or cancel, and the other finger when the active one lifts. It then turns that id into
 * an index, which the overridden getActiveX and getActiveY use so the parent's drag and fling
 * logic reads the right finger.
 */
package app.gesture2;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import app.view.compat.ViewCompat2;

@TargetApi(5)
public class MultiPointerGestureDetector extends CupcakeGestureDetector {


    public static final int INVALID_POINTER_ID = -1;
    public int activePointerId = INVALID_POINTER_ID;
    public int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    public float getActiveX(MotionEvent ev) {
        // When getX rejects the index, for example -1 because the id is absent from this event,
        // the primary pointer's coordinates are used instead.
        try {
            return ev.getX(activePointerIndex);
        }catch (Exception e){
            return ev.getX();
        }
    }

    @Override
    public float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        }catch (Exception e){
            return ev.getY();
        }
    }

   @Override
    public boolean onTouchEvent(MotionEvent ev) {
       // Masking drops the pointer index bits, so pointer-up events match their case.
       switch (ev.getAction() & MotionEvent.ACTION_MASK) {
           case MotionEvent.ACTION_DOWN: {
               activePointerId = ev.getPointerId(0);
               break;
           }
           case MotionEvent.ACTION_CANCEL:
           case MotionEvent.ACTION_UP: {
               activePointerId = INVALID_POINTER_ID;
               break;
           }
           case MotionEvent.ACTION_POINTER_UP: {

               final int pointerIndex = ViewCompat2.getHighByte(ev.getAction());

               final int pointerId = ev.getPointerId(pointerIndex);
               if (pointerId == activePointerId) {
                   // This was our active pointer going up. Choose
                   // a new
                   // active pointer and adjust accordingly.
                   final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                   // Hands tracking to index 1 when index 0 lifts, otherwise to index 0.
                   // lastX/lastY jump to the new finger so the next move does not report the gap
                   // between the two fingers as a drag.
                   activePointerId = ev.getPointerId(newPointerIndex);
                   lastX = ev.getX(newPointerIndex);
                   lastY = ev.getY(newPointerIndex);
               }
               break;
           }
       }

       // With no active pointer, id 0 is looked up instead. findPointerIndex gives -1 for an
       // absent id, which getActiveX/Y then fall back from.
       activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
       try {
           // An IllegalArgumentException from the parent, such as from a bad pointer index, is
           // swallowed and the event still counts as handled.
           return super.onTouchEvent(ev);
       } catch (IllegalArgumentException e) {
           // Ignore
           return true;
       }
    }
}

/*
 * Uses reflection to clear three private view fields of the system input method manager when they
 * hold a view whose context is the given one. Each field is read in turn. A matching view is set
 * to null. A view from any other context ends the method, leaving later fields unchecked.
 * Reflection failures, such as a field missing on some platform versions, are printed, and the
 * loop moves to the next field.
 */
package app.util2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 软键盘输入法工具
 */

public class InputMethodUtils {


    /**
     * 修复 InputMethodManager 导致的内存泄漏
     * 导致内存泄漏的原因 : 输入法管理器 mServedView 保持着绑定控件的View的引用
     * fix : 通过反射 使 输入法管理器 控件相关引用变量为 null
     */
    public static void clearFocusLeak(Context applicationContext) {
        if (applicationContext == null) return;
        // 输入法管理器
        InputMethodManager imm = (InputMethodManager) applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        String [] refs = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String ref : refs) {
            try {
                Field f = imm.getClass().getDeclaredField(ref);
                if (!f.isAccessible()) f.setAccessible(true);
                Object obj_view = f.get(imm);
                if (obj_view != null && obj_view instanceof View) {
                    View v = (View) obj_view;
                    // This is an identity comparison, so a view whose context merely wraps the
                    // given one counts as a mismatch.
                    if (v.getContext() == applicationContext) {
                        f.set(imm, null);
                    } else return;
                }
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
    }
}

/*
 * Text watcher for the comment box. Its afterTextChanged work runs through the library's try-catch
 * aspect. It turns an input filter on or off by text length and moves the add-comment image
 * between vertically centred and bottom-aligned as the box goes past one line. It has no effect
 * while the fragment's editDisabled is set.
 */
package com.cyvenor.ui.me.newmessage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MessageCenterNewFragment$15 implements TextWatcher {
    /**
     * Static join point describing afterTextChanged, filled in by the static initialiser so it
     * exists before the first call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MessageCenterNewFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MessageCenterNewFragment.java", MessageCenterNewFragment$15.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "afterTextChanged", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment$15", "android.text.Editable", "s", "", "void"), 454);
    }

    @Override
    @WithTryCatchRuntime
    public void afterTextChanged(Editable s) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, s);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, s, joinPoint};
            // The watcher, the text and the join point are bundled into a closure and handed to
            // the aspect's excuteWithTryCatch.
            aspectOf.excuteWithTryCatch(new taskStarter(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown is rethrown as is, whether checked or not.
            throw sneakyThrow(throwable);
        }
    }

    static final void afterTextChangedBody(MessageCenterNewFragment$15 this$1, Editable s, JoinPoint thisJoinPoint) {
        if (!this$1.fragment.editDisabled) {
            // Lengths outside 2 to 150 set the filter and lengths inside clear it. For example, 1
            // or 151 characters set it, while 10 clears it.
            if (s.length() < 2 || s.length() > 150) {
                this$1.fragment.setFilter();
            } else {
                this$1.fragment.removeFilter();
            }
            // With more than one line, rule 15 (CENTER_VERTICAL) is cleared with 0 and rule 8
            // (ALIGN_BOTTOM) ties the image to etAddComment. The return skips the single-line
            // layout, which clears ALIGN_BOTTOM and sets CENTER_VERTICAL to -1 (true).
            if (this$1.fragment.addCommentEdit.getLineCount() > 1) {
                ((RelativeLayout.LayoutParams) this$1.fragment.addCommentImage.getLayoutParams()).addRule(15, 0);
                ((RelativeLayout.LayoutParams) this$1.fragment.addCommentImage.getLayoutParams()).addRule(8, R.id.etAddComment);
                return;
            }
            ((RelativeLayout.LayoutParams) this$1.fragment.addCommentImage.getLayoutParams()).addRule(8, 0);
            ((RelativeLayout.LayoutParams) this$1.fragment.addCommentImage.getLayoutParams()).addRule(15, -1);
        }
    }

    MessageCenterNewFragment$15(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

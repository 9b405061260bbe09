/*
 * Runs BannerImagesView.computeStartSelectItem on slots 0 and 1 and hands back its int result.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BannerImagesViewComputeStartSelectItemCall extends JoinPointInvoker {
    public BannerImagesViewComputeStartSelectItemCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // The int is boxed through ArgConverter because invoke must return an Object.
        return ArgConverter.boxInt(BannerImagesView.computeStartSelectItem((BannerImagesView)this.args[0], (JoinPoint)this.args[1]));
    }
}

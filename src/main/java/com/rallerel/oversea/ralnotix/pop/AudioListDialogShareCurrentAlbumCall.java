/*
 * Calls RalnotixAudioListDialog.shareCurrentAlbum with the stored dialog and JoinPoint, then
 * returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogShareCurrentAlbumCall extends JoinPointInvoker {

    public AudioListDialogShareCurrentAlbumCall(Object[] args) {
        super(args);
    }

    /**
     * run declares throws Throwable, so failures from shareCurrentAlbum pass on to the caller.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixAudioListDialog.shareCurrentAlbum((RalnotixAudioListDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}

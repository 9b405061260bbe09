package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import java.util.List;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixVideoShareDialog.setData}: runs its body,
 * {@code setDataAOP4}, with the state the woven method packs, in order: the
 * RalnotixVideoShareDialog, commandWordList, txt, the join point.
 */
public class VideoShareDialogSetDataClosure extends JoinPointInvoker {
    public VideoShareDialogSetDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixVideoShareDialog.setDataAOP4((RalnotixVideoShareDialog) st[0], (List<RalnotixFeedItem.FeedItem.ShareInfo.CommandWord>) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}

package com.cyvenor.ui.fantuan.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * The feed a forwarded feed comes from ({@link FeedListBean#parentFeed}); the pages open its
 * detail by its id.
 */
public class StarFeedParentEntitiy implements JsonInterface {

    private static final long serialVersionUID = 1L;

    public String feedId;
}

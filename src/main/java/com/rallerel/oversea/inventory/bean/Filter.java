/*
 * Represents one filter group, named by eName, with an ordered list of Tag entries. findCur and
 * findTag both search the tags by tagId. The public methods build a join point from static parts
 * made in the static initializer and hand the call to LibTryCatchRuntimeAspect. The matching
 * *_aroundBody methods hold the search itself.
 */
package com.rallerel.oversea.inventory.bean;

import android.text.TextUtils;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import closures.ArgConverter;
import joinpoints.JoinPointFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import filterclosures.FindCurAroundBody;
import filterclosures.FindTagAroundBody;

import org.aspectj.lang.JoinPoint;

/**
 * 筛选组封装
 */
public class Filter implements Serializable, JsonInterface {

    /**
     * Signature descriptors for findCur and findTag, filled once by ajc$preClinit before any call
     * uses them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    public String eName;
    public List<Tag> tags = new ArrayList<>();

    static {
        // Must run while the class loads, so that both static parts exist before findCur or
        // findTag builds a join point from them.
        ajc$preClinit();
    }

    public Filter(String eName) {
        this.eName = eName;
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("Filter.java", Filter.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "findCur", "com.rallerel.oversea.inventory.bean.Filter", "java.lang.String", "tagId", "",
                "int"), 32);
        ajc$tjp_1 = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "findTag", "com.rallerel.oversea.inventory.bean.Filter", "java.lang.String", "tagId", "",
                "com.rallerel.oversea.inventory.bean.Tag"), 49);
    }

    /**
     * Returns the index of the first tag whose tagId matches, compared with TextUtils.equals. A
     * null tagId, a null or empty tags list, or no match all return 0, which is also the index of
     * the first tag. Example: tags with ids a, b and c give 1 for "b" and 0 for "z".
     */
    public static final int findCur_aroundBody0(Filter filter, final String tagId, JoinPoint joinPoint) {
        int index = 0;
        if (tagId != null && filter.tags != null && !filter.tags.isEmpty()) {
            for (int i = 0; i < filter.tags.size(); i++) {
                if (TextUtils.equals(filter.tags.get(i).tagId, tagId)) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * Runs the same scan as findCur_aroundBody0 but returns the matching Tag itself. The first
     * match wins when ids repeat. It returns null when tagId is null, tags is null or empty, or
     * nothing matches.
     */
    public static final Tag findTag_aroundBody2(Filter filter, final String tagId, JoinPoint joinPoint) {
        if (tagId != null && filter.tags != null && !filter.tags.isEmpty()) {
            for (int i = 0; i < filter.tags.size(); i++) {
                Tag t = filter.tags.get(i);
                if (TextUtils.equals(t.tagId, tagId)) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Packs this, tagId and the join point into an array for FindCurAroundBody, then converts the
     * aspect's Object result back to int with ArgConverter.
     */
    public @WithTryCatchRuntime
    int findCur(final String tagId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, tagId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this, tagId, joinPoint};
        return ArgConverter.toInt(aspect.excuteWithTryCatch((new FindCurAroundBody(args)).linkJoinPoint(69648)));
    }

    /**
     * Wraps the call the same way as findCur. The Object result is cast to Tag, so a null result
     * stays null.
     */
    public @WithTryCatchRuntime
    Tag findTag(final String tagId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_1, this, this, tagId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this, tagId, joinPoint};
        return (Tag) aspect.excuteWithTryCatch((new FindTagAroundBody(args)).linkJoinPoint(69648));
    }
}

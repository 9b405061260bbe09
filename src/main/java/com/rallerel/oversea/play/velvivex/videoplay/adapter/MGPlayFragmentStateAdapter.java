/*
 * Supplies ViewPager2 with a list of page fragments, plus a list of tab metadata
 * (PlayInfoData.Tab) that is read by the same page position. Six queries do not compute inline:
 * getFragment, getInfoTabPos, isDynamicTab, getPageTitle, getItemId and containsItem. Each builds
 * a join point from a static part prepared at class load and packs this, its argument and the join
 * point into an array. It then hands an invoker over that array to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch and unboxes the result. The public static helpers at
 * the end take the same (adapter, argument, join point) shape. Item ids are fragment hash codes
 * and the containment check compares the same hashes, so the two must change together.
 */
package com.rallerel.oversea.play.velvivex.videoplay.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rallerel.oversea.play.velvivex.module.contentscroll.tab.TabScrollListener;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.play.velvivex.videoplay.playinfo.VelviVexInfoFragment;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopinternal.ArgConverter;
import aopreflect.JoinPointFactory;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.aspectj.lang.JoinPoint;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import playadapter.AdapterContainsItemCall;
import playadapter.AdapterDynamicTabCall;
import playadapter.AdapterFragmentCall;
import playadapter.AdapterInfoTabPosCall;
import playadapter.AdapterItemIdCall;
import playadapter.AdapterPageTitleCall;

public class MGPlayFragmentStateAdapter extends FragmentStateAdapter implements TabScrollListener {

    /**
     * There is one static part per wrapped method. All six are assigned in initJoinPoints during
     * class initialisation, before any instance can call a wrapped method.
     */
    public static JoinPoint.StaticPart infoTabPosStaticPart;
    public static JoinPoint.StaticPart dynamicTabStaticPart;
    public static JoinPoint.StaticPart fragmentStaticPart;
    public static JoinPoint.StaticPart pageTitleStaticPart;
    public static JoinPoint.StaticPart itemIdStaticPart;
    public static JoinPoint.StaticPart containsItemStaticPart;

    /**
     * Pages in display order, where ViewPager2 position p maps to fragments.get(p). The field is
     * public and setFragments reassigns it, so every helper reads whichever list is current.
     */
    public List<Fragment> fragments;

    static {
        // Runs once when the class is initialised, so each static part is set before makeJoinPoint
        // is first given one.
        initJoinPoints();
    }

    public MGPlayFragmentStateAdapter(@NotNull FragmentActivity activity, @NotNull List<Fragment> fragments) {
        super(activity);
        // Keeps the caller's list reference itself, so later edits to that list show up in
        // getItemCount and the helpers without notifying the adapter.
        this.fragments = fragments;
    }

    /**
     * Tab metadata indexed by page position. It may be null: getPlayInfo then returns null,
     * getInfoTabTitle and pageTitleAt return "", and isDynamicTabAt returns false.
     */
    public List<PlayInfoData.Tab> playInfoList;

    public void setPlayInfoList(List<PlayInfoData.Tab> playInfoList) {
        // Only swaps the reference; unlike setFragments, this does not call notifyDataSetChanged.
        this.playInfoList = playInfoList;
    }

    // Builds the join point descriptions used when routing calls through LibTryCatchRuntimeAspect.
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MGPlayFragmentStateAdapter.java", MGPlayFragmentStateAdapter.class);
        // The name, parameter type, parameter name and return type strings mirror each wrapped
        // method's signature. Renaming a wrapped method or changing its parameters means editing
        // its entry here too.
        infoTabPosStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "getInfoTabPos",
                "com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter", "", "", "", "int"), 89);
        dynamicTabStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "isDynamicTab",
                "com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter", "int", "index", "",
                "boolean"), 99);
        fragmentStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "getFragment",
                "com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter", "int", "position", "",
                "androidx.fragment.app.Fragment"), 116);
        pageTitleStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getPageTitle",
                "com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter", "int", "position", "",
                "java.lang.String"), 122);
        itemIdStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getItemId", "com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter",
                "int", "position", "", "long"), 134);
        containsItemStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "containsItem",
                "com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter", "long", "itemId", "",
                "boolean"), 144);
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        // Positions past the end fall back to the first page instead of failing: with 3 fragments,
        // position 5 yields fragments.get(0). An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return (fragments.size() > position ? fragments.get(position) : fragments.get(0));
    }

    @Override
    public int getItemCount() {
        // The page count comes from fragments alone; the size of playInfoList has no effect on it.
        return fragments.size();
    }


    public final void setFragments(@NotNull List<Fragment> fragments) {
        this.fragments = fragments;
        // ViewPager2 rechecks every item after this call. Because ids are fragment hash codes, any
        // page whose fragment object was replaced reports a new id.
        notifyDataSetChanged();
    }

    @Nullable
    public final List<Fragment> getFragments() {
        return fragments;
    }

    @WithTryCatchRuntime
    @Nullable
    public final Fragment getFragment(int position) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(fragmentStaticPart, this, this, ArgConverter.intObject(position));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // Slot 0 holds this, slot 1 the boxed position and the join point goes last, the same
        // order as the parameters of fragmentAt.
        Object[] args = {this, ArgConverter.intObject(position), joinPoint};
        // The aspect's result is cast straight to Fragment, so a null result comes back as null.
        return (Fragment) aspect.excuteWithTryCatch(new AdapterFragmentCall(args).linkJoinPoint(69648));
    }

    public PlayInfoData.Tab getPlayInfo(int position) {
        try {
            // Any failure is swallowed and reported as null, such as a null playInfoList or an
            // out-of-range position (size 3, position 5).
            return playInfoList.get(position);
        } catch (Throwable e) {
            return null;
        }
    }

    @WithTryCatchRuntime
    public final int getInfoTabPos() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(infoTabPosStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // This resolves to indexOfInfoFragment: the index of the first VelviVexInfoFragment, or -1
        // if there is none.
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new AdapterInfoTabPosCall(args).linkJoinPoint(69648)));
    }

    // Returns the first non-empty corner label text of a tab with type "2".
    public String getInfoTabTitle() {
        try {
            if (playInfoList != null) {
                for (int i = 0; i < playInfoList.size(); i++) {
                    PlayInfoData.Tab tab = playInfoList.get(i);
                    // Null tabs and tabs of other types are skipped. A type-"2" tab with no corner
                    // label or an empty font does not end the search either.
                    if (tab != null && "2".equals(tab.getTypeValue())) {
                        if (tab.getCornerLabel() != null) {
                            String title = tab.getCornerLabel().getFont();
                            if (!TextUtils.isEmpty(title)) {
                                return title;
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Reached when playInfoList is null, when no tab qualifies, or after a caught exception.
        return "";
    }

    @Override
    @WithTryCatchRuntime
    public boolean containsItem(long itemId) {
        // The overridden containsItem declares no checked exceptions, so anything the aspect
        // throws is caught here and rethrown unchanged through rethrow$.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(containsItemStaticPart, this, this, ArgConverter.longObject(itemId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.longObject(itemId), joinPoint};
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new AdapterContainsItemCall(args).linkJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public final boolean isDynamicTab(int index) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(dynamicTabStaticPart, this, this, ArgConverter.intObject(index));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.intObject(index), joinPoint};
        return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new AdapterDynamicTabCall(args).linkJoinPoint(69648)));
    }

    @Override
    @WithTryCatchRuntime
    @Nullable
    public String getPageTitle(int position) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(pageTitleStaticPart, this, this, ArgConverter.intObject(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(position), joinPoint};
            return (String) aspect.excuteWithTryCatch(new AdapterPageTitleCall(args).linkJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public long getItemId(int position) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(itemIdStaticPart, this, this, ArgConverter.intObject(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(position), joinPoint};
            return ArgConverter.longValue(aspect.excuteWithTryCatch(new AdapterItemIdCall(args).linkJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Lets checked exceptions from the aspect pass through methods that declare none.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow$(e), which ends the
        // branch for the compiler.
        throw (T) thrown;
    }

    /**
     * Static helpers cannot use super, so this private bridge and the one below give them
     * FragmentStateAdapter's default containsItem and getItemId.
     */
    private boolean super$containsItem(long itemId) {
        return super.containsItem(itemId);
    }

    private long super$getItemId(int position) {
        return super.getItemId(position);
    }

    public static final Fragment fragmentAt(MGPlayFragmentStateAdapter adapter, int position, JoinPoint joinPoint) {
        // Checks both bounds and returns null outside them, unlike createFragment's fallback to
        // page 0. With 3 fragments, positions -1 and 3 both give null.
        return position >= 0 && position < adapter.fragments.size() ? adapter.fragments.get(position) : null;
    }

    public static final int indexOfInfoFragment(MGPlayFragmentStateAdapter adapter, JoinPoint joinPoint) {
        // A linear scan in which instanceof also matches subclasses. For [A, Info, Info] the first
        // match wins and the result is 1.
        for (int i = 0; i < adapter.fragments.size(); i++) {
            if (adapter.fragments.get(i) instanceof VelviVexInfoFragment) {
                return i;
            }
        }
        return -1;
    }

    public static final long itemIdAt(MGPlayFragmentStateAdapter adapter, int position, JoinPoint joinPoint) {
        List<Fragment> fragments = adapter.fragments;
        // The id is the fragment's hashCode widened to long. The same fragment object keeps its id
        // if it moves to another position, and hasFragmentItem must compare the same hash.
        if (fragments != null && fragments.size() > position) {
            return adapter.fragments.get(position).hashCode();
        }
        // For a null list, or a position at or past its size, the id falls back to
        // FragmentStateAdapter's default.
        return adapter.super$getItemId(position);
    }

    public static final String pageTitleAt(MGPlayFragmentStateAdapter adapter, int position, JoinPoint joinPoint) {
        List<PlayInfoData.Tab> playInfoList = adapter.playInfoList;
        // A null list, a position at or past the size, or a null tab gives ""; otherwise the tab's
        // name is returned as it is.
        if (playInfoList != null && playInfoList.size() > position) {
            PlayInfoData.Tab tabItem = adapter.playInfoList.get(position);
            if (tabItem != null) {
                return tabItem.getName();
            }
        }
        return "";
    }

    public static final boolean isDynamicTabAt(MGPlayFragmentStateAdapter adapter, int index, JoinPoint joinPoint) {
        List<PlayInfoData.Tab> playInfoList = adapter.playInfoList;
        if (null == playInfoList) {
            return false;
        } else {
            // getOrNull returns null for any index outside the list, negative ones included, so
            // those indices give false instead of throwing.
            PlayInfoData.Tab item = CollectionsKt.getOrNull(playInfoList, index);
            if (null == item) {
                return false;
            } else {
                // Only types "4" to "7" count as dynamic: a tab of type "5" gives true and a tab
                // of type "2" gives false.
                return "4".equals(item.getTypeValue()) ||
                        "5".equals(item.getTypeValue()) ||
                        "6".equals(item.getTypeValue()) ||
                        "7".equals(item.getTypeValue());
            }
        }
    }

    public static final boolean hasFragmentItem(MGPlayFragmentStateAdapter adapter, long itemId, JoinPoint joinPoint) {
        List<Fragment> fragments = adapter.fragments;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Mirrors itemIdAt by comparing each fragment's hashCode, widened to long, with
                // itemId. A fragment hashing to 123 reports id 123 and is found here.
                if (fragment.hashCode() == itemId) {
                    return true;
                }
            }
        }
        // When nothing matches or the list is null, the check falls back to FragmentStateAdapter's
        // default.
        return adapter.super$containsItem(itemId);
    }
}

/*
 * Implements a gray, desaturated display mode for view trees. setViewGray stores a Boolean tag
 * under home_jx_style on a view and all its descendants. It also reaches, through reflection on
 * private fields, the item views that RecyclerView and GridView keep off-screen. isGrayMode
 * decides per view: NightModeConfig's global gray flag grays everything; otherwise the nearest
 * true-tagged view toward the root makes the result follow the home gray flag. The apply and draw
 * methods gray drawables or a canvas with a zero-saturation filter cached on the view, and
 * grayscaleScript builds a matching CSS filter statement.
 */
package app.util7;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.nightmode.NightModeConfig;
import com.rallerel.imgo.nightmode.SkinThemeable;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ViewGrayUtils {
    /**
     * The tag is written before applyGrayMode runs, so that call can already see the new flag
     * through isGrayMode. Writing false does not cancel an ancestor's true tag, because the
     * lookups skip false tags and keep climbing.
     */
    public static void setViewGray(View rooView, boolean isGray) {
        if (rooView == null) {
            return;
        }
        try {
            rooView.setTag(app.res.ResourceRefs.id.home_jx_style, isGray);
            if (rooView instanceof SkinThemeable) {
                ((SkinThemeable) rooView).applyGrayMode();
            }
            if (rooView instanceof ViewGroup) {
                // Recycled and cached item views are not children of the list, so without these
                // calls they would keep the old flag when reused.
                if (rooView instanceof RecyclerView) {
                    setRecyclerGray((RecyclerView) rooView, isGray);
                } else if (rooView instanceof GridView) {
                    setGridScrapGray((GridView) rooView, isGray);
                }
                ViewGroup group = (ViewGroup) rooView;
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    setViewGray(group.getChildAt(i), isGray);
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed; a failure inside one child is caught by that
            // child's own call, so its siblings are still visited.
            e.printStackTrace();
        }
    }

    /**
     * Walks three private collections in turn: the attached scrap and cached views inside the
     * Recycler, then each view-type heap in the RecycledViewPool. Fields are looked up by name, so
     * a missing one throws, is caught here, and the remaining collections are skipped.
     */
    public static void setRecyclerGray(RecyclerView recyclerView, boolean isGray) {
        try {
            Field field = Class.forName("androidx.recyclerview.widget.RecyclerView").getDeclaredField("mRecycler");
            field.setAccessible(true);
            RecyclerView.Recycler recycler = (RecyclerView.Recycler) field.get(recyclerView);

            //mAttachedScrap
            Field attachedScrapField = recycler.getClass().getDeclaredField("mAttachedScrap");
            attachedScrapField.setAccessible(true);
            ArrayList mAttachedScrapList = (ArrayList) attachedScrapField.get(recycler);
            if (mAttachedScrapList != null) {
                for (Object mAttachedScrap : mAttachedScrapList) {
                    setViewGray(((RecyclerView.ViewHolder) mAttachedScrap).itemView, isGray);
                }
            }
            //mCachedViews
            Field cachedViewField = RecyclerView.Recycler.class.getDeclaredField("mCachedViews");
            cachedViewField.setAccessible(true);

            ArrayList mCachedViews = (ArrayList) cachedViewField.get(recycler);
            if (mCachedViews != null) {
                for (Object mCachedView : mCachedViews) {
                    setViewGray(((RecyclerView.ViewHolder) mCachedView).itemView, isGray);
                }
            }

            //hold scrapped views in mScrap
            RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
            Class originRecycledViewPoolClass = recycledViewPool.getClass();

            Field mScrapField = originRecycledViewPoolClass.getDeclaredField("mScrap");
            mScrapField.setAccessible(true);
            SparseArray<Object> mScrap = (SparseArray<Object>) mScrapField.get(recycledViewPool);

            // ScrapData is loaded by name as a nested class of the pool's runtime class; mScrap
            // maps each view type to one ScrapData whose mScrapHeap lists the pooled holders.
            Class scrapDataCls = Class.forName(originRecycledViewPoolClass.getName() + "$ScrapData");
            Field mScrapHeapField = scrapDataCls.getDeclaredField("mScrapHeap");
            mScrapHeapField.setAccessible(true);

            for (int i = 0; i < mScrap.size(); i++) {
                Object scrapData = mScrap.valueAt(i);
                ArrayList<RecyclerView.ViewHolder> itemViewHolders = (ArrayList<RecyclerView.ViewHolder>) mScrapHeapField.get(scrapData);
                for (RecyclerView.ViewHolder viewHolder : itemViewHolders) {
                    setViewGray(viewHolder.itemView, isGray);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GridView 缓存item view
     *
     * @param gridView gridView
     */
    public static void setGridScrapGray(GridView gridView, boolean isGary) {
        // AbsListView keeps a private recycle bin in mRecycler, whose mScrapViews array holds one
        // list of scrapped views per view type; every view in every list is marked.
        try {
            Field mRecyclerField = AbsListView.class.getDeclaredField("mRecycler");
            mRecyclerField.setAccessible(true);
            Object mRecycler = mRecyclerField.get(gridView);

            Class mRecyclerCls = mRecycler.getClass();

            Field mScrapViewsField = mRecyclerCls.getDeclaredField("mScrapViews");
            mScrapViewsField.setAccessible(true);
            ArrayList<View>[] scrapViews = (ArrayList<View>[]) mScrapViewsField.get(mRecycler);
            if (scrapViews != null) {
                for (ArrayList<View> viewArrayList : scrapViews) {
                    for (View view : viewArrayList) {
                        ViewGrayUtils.setViewGray(view, isGary);
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * For true the result is document.getElementsByTagName('html')[0].style.filter =
     * 'grayscale(100%)'; for false it assigns null to the filter instead.
     */
    public static String grayscaleScript(boolean isGrayMode) {
        return String.format("document.getElementsByTagName('html')[0].style.filter = %s", isGrayMode ? "'grayscale(100%)'" : "null");
    }






    /**
     * Tag keys for per-view state: the gray flag, and whether the background or image drawable is
     * currently filtered. They also hold the shared filter and Paint, so these are reused rather
     * than rebuilt on every call.
     */
    private static final int CI_ID_HOME_JX_STYLE = app.res.ResourceRefs.id.home_jx_style;
    private static final int CI_ID_VIEW_GRAY_BACKGROUND = app.res.ResourceRefs.id.tag_view_gray_background;
    private static final int CI_ID_VIEW_GRAY_FILTER = app.res.ResourceRefs.id.tag_view_gray_filter;
    private static final int CI_ID_VIEW_GRAY_IMAGE_DRAWABLE = app.res.ResourceRefs.id.tag_view_gray_image_drawable;
    private static final int CI_ID_VIEW_GRAY_PAINT = app.res.ResourceRefs.id.tag_view_gray_paint;

    /**
     * Returns true when this view or any View ancestor has a true tag. False tags are skipped, and
     * the walk ends at the first parent that is not a View.
     */
    public static boolean hasHomeStyleTag(View view) {
        if (view == null) {
            return false;
        }
        try {
            Object v = view.getTag(CI_ID_HOME_JX_STYLE);
            if (v != null && (boolean) v) {
                return true;
            }
            if (view.getParent() != null) {
                return hasHomeStyleAncestor(view.getParent());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Same test applied upward from a parent; a null parent is not a View, so it ends the
     * recursion with false.
     */
    public static boolean hasHomeStyleAncestor(ViewParent parent) {
        try {
            if (parent instanceof View) {
                final View pv = (View) parent;
                Object pvt = pv.getTag(CI_ID_HOME_JX_STYLE);
                if (pvt != null && (boolean) pvt) {
                    return true;
                }
                ViewParent findParent = pv.getParent();
                return hasHomeStyleAncestor(findParent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Grays target only when isGrayMode is true for this view, reusing the filter cached on the
     * view, and records this in the background tag. Undoing runs only when an earlier call set
     * that tag, so a view that was never grayed is left untouched.
     */
    public static void applyGrayDrawable(View thisView, Drawable target) {
        if (thisView == null || target == null) {
            return;
        }
        try {
            Object oldState = thisView.getTag(CI_ID_VIEW_GRAY_BACKGROUND);
            boolean grayMode = isGrayMode(thisView);
            if (grayMode) {
                ColorMatrixColorFilter cf = null;
                if (thisView.getTag(CI_ID_VIEW_GRAY_FILTER) instanceof ColorMatrixColorFilter) {
                    cf = (ColorMatrixColorFilter) thisView.getTag(CI_ID_VIEW_GRAY_FILTER);
                }
                if (cf == null) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    cf = new ColorMatrixColorFilter(cm);
                    thisView.setTag(CI_ID_VIEW_GRAY_FILTER, cf);
                }
                target.setColorFilter(cf);
                target.invalidateSelf();
                thisView.setTag(CI_ID_VIEW_GRAY_BACKGROUND, true);
            } else {
                if (oldState instanceof Boolean && ((Boolean) oldState)) {
                    thisView.getBackground().clearColorFilter();
                    thisView.getBackground().invalidateSelf();
                    thisView.setTag(CI_ID_VIEW_GRAY_BACKGROUND, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as applyGrayDrawable, tracked under its own image-drawable tag and undone on the
     * ImageView's current drawable; the filter object is shared with the background of the same
     * view.
     */
    public static void applyGrayImageDrawable(ImageView thisView, Drawable target) {
        if (thisView == null || target == null) {
            return;
        }
        try {
            Object oldState = thisView.getTag(CI_ID_VIEW_GRAY_IMAGE_DRAWABLE);
            boolean grayMode = isGrayMode(thisView);
            if (grayMode) {
                ColorMatrixColorFilter cf = null;
                if (thisView.getTag(CI_ID_VIEW_GRAY_FILTER) instanceof ColorMatrixColorFilter) {
                    cf = (ColorMatrixColorFilter) thisView.getTag(CI_ID_VIEW_GRAY_FILTER);
                }
                if (cf == null) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    cf = new ColorMatrixColorFilter(cm);
                    thisView.setTag(CI_ID_VIEW_GRAY_FILTER, cf);
                }
                target.setColorFilter(cf);
                target.invalidateSelf();
                thisView.setTag(CI_ID_VIEW_GRAY_IMAGE_DRAWABLE, true);
            } else {
                if (oldState instanceof Boolean && ((Boolean) oldState)) {
                    thisView.getDrawable().clearColorFilter();
                    thisView.getDrawable().invalidateSelf();
                    thisView.setTag(CI_ID_VIEW_GRAY_IMAGE_DRAWABLE, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a layer over the whole canvas, since the bounds are null, with the gray Paint.
     * Everything drawn afterwards is desaturated when the layer is restored, so the caller must
     * balance this with canvas.restore(). It does not consult isGrayMode, so the caller decides
     * when to use it.
     */
    public static void drawGrayLayer(View thisView, Canvas canvas) {
        if (thisView == null || canvas == null) {
            return;
        }
        try {
            Paint p = null;
            if (thisView.getTag(CI_ID_VIEW_GRAY_PAINT) instanceof Paint) {
                p = (Paint) thisView.getTag(CI_ID_VIEW_GRAY_PAINT);
            }
            if (p == null) {
                p = new Paint();
                ColorMatrixColorFilter cf = null;
                if (thisView.getTag(CI_ID_VIEW_GRAY_FILTER) instanceof ColorMatrixColorFilter) {
                    cf = (ColorMatrixColorFilter) thisView.getTag(CI_ID_VIEW_GRAY_FILTER);
                }
                if (cf == null) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    cf = new ColorMatrixColorFilter(cm);
                    thisView.setTag(CI_ID_VIEW_GRAY_FILTER, cf);
                }
                p.setColorFilter(cf);
                thisView.setTag(CI_ID_VIEW_GRAY_PAINT, p);
            }
            canvas.saveLayer(null, p, Canvas.ALL_SAVE_FLAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 是否为灰色
     */
    public static boolean isGrayMode(View thisView) {
        if (thisView == null) {
            return false;
        }
        try {
            // Global gray mode wins. Otherwise the view's own true tag, or failing that the
            // nearest true-tagged ancestor, makes the result equal isHomeGrayMode. Example: global
            // off, home on, view untagged and grandparent tagged true gives true, while no true
            // tag anywhere gives false. A tag that is not a Boolean throws on the cast and yields
            // false.
            boolean isGray = false;

            Object v = thisView.getTag(CI_ID_HOME_JX_STYLE);
            NightModeConfig ncc = NightModeConfig.getInstance();
            if (ncc.isGlobalGrayMode()) {
                isGray = true;
            } else {
                if (v != null && (boolean) v) {
                    isGray = ncc.isHomeGrayMode();
                } else {
                    if (thisView.getParent() != null) {
                        isGray = isNightModeAncestor(thisView.getParent());
                    }
                }
            }
            return isGray;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns isHomeGrayMode at the first ancestor tagged true without looking further up;
     * untagged and false-tagged ancestors are passed through, and a non-View parent gives false.
     */
    public static boolean isNightModeAncestor(ViewParent parent) {
        boolean isGray = false;
        try {
            if (parent instanceof View) {
                final View pv = (View) parent;
                Object pvt = pv.getTag(CI_ID_HOME_JX_STYLE);
                if (pvt != null && (boolean) pvt) {
                    return NightModeConfig.getInstance().isHomeGrayMode();
                }
                ViewParent findParent = pv.getParent();
                isGray = isNightModeAncestor(findParent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isGray;
    }
}

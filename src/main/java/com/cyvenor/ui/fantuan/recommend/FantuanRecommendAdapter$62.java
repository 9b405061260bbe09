/*
 * Nested list adapter that binds each picture of one recommended feed item: it sizes the image
 * view, chooses how to load the image and attaches a click listener. The captured outer adapter
 * supplies the context and the click listener. The captured item and group position are shared by
 * every picture row. setUI does not bind directly; it wraps its arguments and a join point into a
 * closure handed to the try-catch aspect, and bindPictureItem holds the binding logic. Several
 * pictures get fixed 95dp tiles, while a lone picture is sized from its "width*height" string.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequest;
import com.cyvenor.imagelib.transform.crop.RegionCropTransform;
import com.cyvenor.live.R;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.widget.BaseListAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class FantuanRecommendAdapter$62 extends BaseListAdapter<FeedListBean.ImagesBean> {
    /**
     * Built once in the static initializer and reused by every setUI call, so it is in place
     * before any binding happens.
     */
    private static JoinPoint.StaticPart setUiStaticPart = null;
    final FantuanRecommendAdapter this$0;
    final int val$groupPosition;
    final FantuanRecommendItem val$item;

    static {
        initStaticParts();
    }

    // Describes the setUI execution join point used by the try-catch aspect
    private static void initStaticParts() {
        Factory factory = new Factory("FantuanRecommendAdapter.java", FantuanRecommendAdapter$62.class);
        setUiStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "setUI", "", "com.rallerel.imgo.widget.CommonViewHolder:int:com.cyvenor.ui.fantuan.entity.FeedListBean$ImagesBean:java.util.List", "holder:childPosition:imagesBean:payLoads", "", "void"), 2627);
    }

    FantuanRecommendAdapter$62(FantuanRecommendAdapter this$0, List arr, LayoutInflater inflater, FantuanRecommendItem fantuanRecommendItem, int i) {
        super(arr, inflater);
        this.this$0 = this$0;
        this.val$item = fantuanRecommendItem;
        this.val$groupPosition = i;
    }

    @Override
    public int obtainLayoutResourceID(int childPosition) {
        // Every picture row uses the same layout, whatever its position.
        return com.rallerel.imgo.activity.R.layout.item_fantuan_feed_picture_template_image;
    }

    // The binding runs through the crash-guarding aspect closure
    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder holder, int childPosition, FeedListBean.ImagesBean imagesBean, @NonNull List<Object> payLoads) {
        try {
            // The join point gets an empty argument array; the real arguments travel in the
            // closure's array in the order this, holder, boxed position, bean, payloads, join
            // point.
            JoinPoint makeJP = Factory.makeJP(setUiStaticPart, (Object) this, (Object) this, new Object[0]);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CdnSidEntityClosure(new Object[]{this, holder, Conversions.intObject(childPosition), imagesBean, payLoads, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked or not, without wrapping it, because sneakyThrow's
            // generic cast is erased at runtime.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static, so it receives the adapter explicitly; position is the picture's index within
     * val$item.feed.images.
     */
    static final void bindPictureItem(FantuanRecommendAdapter$62 imageAdapter, CommonViewHolder holder, int position, FeedListBean.ImagesBean bean, List payloads, JoinPoint joinPoint) {
        ImageView imageView = (ImageView) holder.getView(R.id.ivImage);
        RelativeLayout.LayoutParams imageLp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // With more than one picture, every tile is a 95dp square regardless of the picture's own
        // size.
        if (imageAdapter.val$item.feed.images.size() > 1) {
            imageLp.width = ScreenUtil.dpToPx((Context) imageAdapter.this$0.context, 95.0f);
            imageLp.height = ScreenUtil.dpToPx((Context) imageAdapter.this$0.context, 95.0f);
        } else {
            // A size such as "1600*900" splits into two parts. A string without a star yields one
            // part and falls through to the 200dp square below.
            String[] split = bean.size.split("\\*");
            if (split.length >= 2) {
                try {
                    int w = Integer.parseInt(split[0]);
                    int h = Integer.parseInt(split[1]);
                    // Worked example with 200dp = 600px. "1600*900" is landscape and 14400 is not
                    // above 18900, so height = 600*900/1600 = 337. For "3000*1000", 27000 > 21000,
                    // so height is capped at 600*9/21 = 257. Equal sides take the portrait branch
                    // and end as a 600 square.
                    if (w > h) {
                        imageLp.width = ScreenUtil.dpToPx((Context) imageAdapter.this$0.context, 200.0f);
                        if (w * 9 > 21 * h) {
                            imageLp.height = (ScreenUtil.dpToPx((Context) imageAdapter.this$0.context, 200.0f) * 9) / 21;
                        } else {
                            imageLp.height = (ScreenUtil.dpToPx((Context) imageAdapter.this$0.context, 200.0f) * h) / w;
                        }
                    } else {
                        imageLp.height = ScreenUtil.dpToPx((Context) imageAdapter.this$0.context, 200.0f);
                        // Mirror rule for portrait pictures: width is capped at 9/21 of 200dp once
                        // height exceeds 21/9 of width.
                        if (h * 9 > 21 * w) {
                            imageLp.width = (ScreenUtil.dpToPx((Context) imageAdapter.this$0.context, 200.0f) * 9) / 21;
                        } else {
                            imageLp.width = (ScreenUtil.dpToPx((Context) imageAdapter.this$0.context, 200.0f) * w) / h;
                        }
                    }
                } catch (Exception e) {
                    // Non-numeric parts leave width and height at their existing values. A "0*0"
                    // size throws in the division after height is already set, and that exception
                    // is absorbed here too.
                    e.printStackTrace();
                }
            } else {
                imageLp.width = ScreenUtil.dpToPx((Context) imageAdapter.this$0.context, 200.0f);
                imageLp.height = ScreenUtil.dpToPx((Context) imageAdapter.this$0.context, 200.0f);
            }
        }
        // The last picture gets no right margin so the row ends flush; every other picture is
        // followed by a 3dp gap.
        if (position == imageAdapter.val$item.feed.images.size() - 1) {
            imageLp.rightMargin = 0;
        } else {
            imageLp.rightMargin = ScreenUtil.dpToPx((Context) imageAdapter.this$0.context, 3.0f);
        }
        // Writing the params back is what applies the new size and margin to the view.
        imageView.setLayoutParams(imageLp);
        // Type 1 pictures load as GIFs, with no crop and no error callback.
        if (bean.type == 1) {
            holder.setGifUrl(imageAdapter.this$0.context, R.id.ivImage, bean.getSmall(), com.teltenix.R.drawable.shape_placeholder);
        } else if (imageAdapter.val$item.feed.images.size() <= 1 || bean.point == null) {
            holder.setImageByUrl(imageAdapter.this$0.context, R.id.ivImage, bean.getSmall(), com.teltenix.R.drawable.shape_placeholder);
        } else {
            // A picture in a multi-picture item that has a point is cropped to region x, y, w, h
            // through a cacheable request, and load failures go to the error-reporting callback.
            ImageRequest request = ImageRequest.with(ImageLoader.defaultOptions).setCacheable(true).transform(new RegionCropTransform(bean.point.x, bean.point.y, bean.point.w, bean.point.h)).placeholder(Integer.valueOf(com.teltenix.R.drawable.shape_placeholder)).build();
            ImageLoader.load((ImageView) holder.getView(R.id.ivImage), bean.getSmall(), request, new FantuanRecommendAdapter$62$1(imageAdapter, bean));
        }
        // A new listener is attached on every bind so that it carries this row's holder and
        // position.
        holder.setOnClickListener(R.id.ivImage, new FantuanRecommendAdapter$62$2(imageAdapter, holder, position));
    }

    /**
     * Throws the argument as an unchecked type; the declared return value exists only so callers
     * can write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

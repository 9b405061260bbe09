/*
 * Inner list adapter that binds the pictures of one feed item. It is created per outer row with
 * that row's bean, position and item, and every child uses the same image layout. setUI does not
 * bind directly: it packs its arguments and an AspectJ join point into a closure and hands that to
 * the try-catch aspect. bindImageView sizes the image view from the picture count and the
 * picture's stated dimensions, then chooses a GIF, plain or cropped load. It also attaches a click
 * handler that reports the picture's index.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.imagelib.transform.crop.CropRegion;
import com.cyvenor.live.R;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.widget.BaseListAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class FantuanRecommendAdapter$15 extends BaseListAdapter<FeedListBean.ImagesBean> {
    /**
     * Join point static part describing setUI's execution; the static initializer fills it once
     * and all instances share it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final FantuanRecommendAdapter adapter;
    /**
     * The outer feed bean; its image count decides both the cell size and whether cropping
     * applies.
     */
    final FeedListBean feedListBean;
    /**
     * Position of the outer row, forwarded by each picture's click handler together with the outer
     * item.
     */
    final int position;
    final FantuanRecommendItem item;

    private static void ajc$preClinit() {
        // Builds the signature of setUI (modifier 1, which is public; four parameters; void) that
        // each setUI call wraps in a join point.
        Factory factory = new Factory("FantuanRecommendAdapter.java", FantuanRecommendAdapter$15.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUI", "", "com.rallerel.imgo.widget.CommonViewHolder:int:com.cyvenor.ui.fantuan.entity.FeedListBean$ImagesBean:java.util.List", "holder:childPosition:imagesBean:payLoads", "", "void"), 1065);
    }

    FantuanRecommendAdapter$15(FantuanRecommendAdapter adapter, List list, LayoutInflater inflater, FeedListBean feedListBean, int i, FantuanRecommendItem fantuanRecommendItem) {
        // The child list and inflater go to the base adapter; the other values are kept for
        // binding and click forwarding.
        super(list, inflater);
        this.adapter = adapter;
        this.feedListBean = feedListBean;
        this.position = i;
        this.item = fantuanRecommendItem;
    }

    @Override
    public int obtainLayoutResourceID(int childPosition) {
        // The same layout is returned for every child position.
        return com.rallerel.imgo.activity.R.layout.item_fantuan_feed_picture_template_image;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder holder, int childPosition, FeedListBean.ImagesBean imagesBean, @NonNull List<Object> list) {
        try {
            // A fresh join point is made on each call, with an empty argument array.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The closure array holds the adapter, the bind arguments with the int boxed, and the
            // join point, in the same order as bindImageView's parameters.
            Object[] closureArgs = {this, holder, Conversions.intObject(childPosition), imagesBean, list, joinPoint};
            // Runs bindImageView through the try-catch aspect
            aspect.excuteWithTryCatch(new mainPageData(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown while building or running the aspect call escapes unchanged, checked
            // throwables included.
            throw rethrow(thrown);
        }
    }

    /**
     * Receives the grid adapter as its first argument and reaches the outer bean, context and
     * listener through it.
     */
    static final void bindImageView(FantuanRecommendAdapter$15 fantuanRecommendAdapter$15, CommonViewHolder holder, int childPosition, FeedListBean.ImagesBean imagesBean, List list, JoinPoint joinPoint) {
        ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        String[] size;
        int width;
        // With more than one picture, every cell is a fixed 95dp square whatever the picture's own
        // size.
        if (fantuanRecommendAdapter$15.feedListBean.images.size() > 1) {
            layoutParams.width = ScreenUtil.dp2px(fantuanRecommendAdapter$15.adapter.context, 95.0f);
            layoutParams.height = ScreenUtil.dp2px(fantuanRecommendAdapter$15.adapter.context, 95.0f);
        } else {
            // A lone picture's size string is expected as width*height; the asterisk is escaped
            // because split takes a regular expression.
            size = imagesBean.size.split("\\*");
            // Fewer than two parts, for example a string with no asterisk, falls back to a 200dp
            // square.
            if (size.length < 2) {
                layoutParams.width = ScreenUtil.dp2px(fantuanRecommendAdapter$15.adapter.context, 200.0f);
                layoutParams.height = ScreenUtil.dp2px(fantuanRecommendAdapter$15.adapter.context, 200.0f);
            } else {
                try {
                    width = Integer.parseInt(size[0]);
                    int height = Integer.parseInt(size[1]);
                    // The longer side becomes 200dp and the shorter side scales by the aspect
                    // ratio, clamped so the ratio never passes 21:9. With D as 200dp in pixels,
                    // 800*600 compares 7200 with 12600, so the height is 600*D/800 = 3D/4. For
                    // 1000*300, 9000 exceeds 6300, so the height is clamped to D*9/21.
                    if (width > height) {
                        layoutParams.width = ScreenUtil.dp2px(fantuanRecommendAdapter$15.adapter.context, 200.0f);
                        if (width * 9 > height * 21) {
                            layoutParams.height = (ScreenUtil.dp2px(fantuanRecommendAdapter$15.adapter.context, 200.0f) * 9) / 21;
                        } else {
                            // Multiplying before dividing keeps precision in integer arithmetic;
                            // the result is truncated toward zero.
                            layoutParams.height = (height * ScreenUtil.dp2px(fantuanRecommendAdapter$15.adapter.context, 200.0f)) / width;
                        }
                    } else {
                        layoutParams.height = ScreenUtil.dp2px(fantuanRecommendAdapter$15.adapter.context, 200.0f);
                        // Portrait mirror of the branch above: 300*1000 clamps the width to
                        // D*9/21, and equal sides give a D by D square.
                        if (height * 9 > width * 21) {
                            layoutParams.width = (ScreenUtil.dp2px(fantuanRecommendAdapter$15.adapter.context, 200.0f) * 9) / 21;
                        } else {
                            layoutParams.width = (width * ScreenUtil.dp2px(fantuanRecommendAdapter$15.adapter.context, 200.0f)) / height;
                        }
                    }
                } catch (Exception e) {
                    // A non-numeric part or a zero height reaching the division lands here, and
                    // the layout params keep whatever values they held at the moment of failure.
                    e.printStackTrace();
                }
            }
        }
        // The edited params are set back on the view so it lays out again with the new size.
        ivImage.setLayoutParams(layoutParams);
        // Type 1 pictures always use the GIF loader, whatever the count or crop point.
        if (imagesBean.type == 1) {
            holder.setGifUrl(fantuanRecommendAdapter$15.adapter.context, R.id.ivImage, imagesBean.getSmall(), com.teltenix.R.drawable.shape_placeholder);
        } else if (fantuanRecommendAdapter$15.feedListBean.images.size() <= 1 || imagesBean.point == null) {
            holder.setImageByUrl(fantuanRecommendAdapter$15.adapter.context, R.id.ivImage, imagesBean.getSmall(), com.teltenix.R.drawable.shape_placeholder);
        } else {
            // The crop region comes from the point's x, y, w and h, with animation on and the
            // shared placeholder; the callback reports load failures.
            ImageOptions options = ImageOptions.create(ImageLoader.DEFAULT_CONFIG).setAnimate(true).setCropRegion(new CropRegion(imagesBean.point.x, imagesBean.point.y, imagesBean.point.w, imagesBean.point.h)).setPlaceholder(Integer.valueOf(com.teltenix.R.drawable.shape_placeholder)).build();
            ImageLoader.load((ImageView) holder.getView(R.id.ivImage), imagesBean.getSmall(), options, new FantuanRecommendAdapter$15$1(fantuanRecommendAdapter$15, imagesBean));
        }
        // The handler captures this holder and childPosition, so the reported index is the
        // picture's place within the grid.
        holder.setOnClickListener(R.id.ivImage, new FantuanRecommendAdapter$15$2(fantuanRecommendAdapter$15, holder, childPosition));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException is never returned; the return type only lets a caller
        // place the call in a throw statement.
        throw (T) thrown;
    }

    static {
        // Runs when the class is initialized, before any instance exists, so ajc$tjp_0 is set
        // before the first setUI call.
        ajc$preClinit();
    }
}

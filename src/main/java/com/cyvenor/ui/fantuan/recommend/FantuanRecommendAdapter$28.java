/*
 * Builds one ranking row per fan group inside a nested list: a circular avatar, a bold name, a
 * heat line, a rank number in a bundled font, and tap targets tied to the row position. The base
 * list adapter calls setUI, which wraps its arguments with a join point and passes them to
 * LibTryCatchRuntimeAspect. The closure receives them in the same order that bindView takes. The
 * row count is fixed at construction, and string resources come from the enclosing adapter's
 * context.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.ui.fantuan.entity.FantuanDabangRankEntity;
import com.cyvenor.widget.BaseListAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class FantuanRecommendAdapter$28 extends BaseListAdapter<FantuanDabangRankEntity.BangdanListBean> {
    /**
     * Static join point part that describes setUI's execution. It is built once in the static
     * block, before any instance exists, and every setUI call reuses it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final FantuanRecommendAdapter this$0;
    /**
     * Position given at construction. It is separate from the itemPosition that each bind
     * receives.
     */
    final int val$itemPosition;
    final FantuanRecommendItem val$item;
    /**
     * Row count that getCount reports. It is taken as given at construction, not read from the
     * list.
     */
    final int val$count;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FantuanRecommendAdapter.java", FantuanRecommendAdapter$28.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUI", "", "com.rallerel.imgo.widget.CommonViewHolder:int:com.cyvenor.ui.fantuan.entity.FantuanDabangRankEntity$BangdanListBean:java.util.List", "holder:itemPosition1:data:payLoads", "", "void"), 1318);
    }

    /**
     * Stores the captured values, then hands the list and the inflater to BaseListAdapter.
     */
    FantuanRecommendAdapter$28(FantuanRecommendAdapter adapter, List list, LayoutInflater layoutInflater, int i, FantuanRecommendItem fantuanRecommendItem, int count) {
        this$0 = adapter;
        val$itemPosition = i;
        val$item = fantuanRecommendItem;
        val$count = count;
        super(list, layoutInflater);
    }

    /**
     * Fills one row from u. The method is static, so the adapter instance arrives as the first
     * argument, and the outer adapter is reached through it.
     */
    static final void bindView(FantuanRecommendAdapter$28 adapter, CommonViewHolder h, int itemPosition, FantuanDabangRankEntity.BangdanListBean u, List payloads, JoinPoint joinPoint) {
        MgFrescoImageView ivAvatar = (MgFrescoImageView) h.getView(R.id.ivAvatar);
        // Loads the photo as a circle, with the default avatar as placeholder. The callback object
        // is built from the adapter and the entity so it can act on the load result.
        ImageLoader.load(ivAvatar, u.photo, ImageRequestBuilder2.newBuilder(ImageLoader.DEFAULT_OPTIONS).defaultImage(Integer.valueOf(com.teltenix.R.drawable.icon_default_avatar_login)).asCircle(true).build(), new FantuanRecommendAdapter$28$1(adapter, u));
        TextView tvFanzuName = (TextView) h.getView(com.cyvenor.live.R.id.name);
        tvFanzuName.setText(u.fantuanName);
        // Style 1 is Typeface.BOLD, so the fan group name is drawn bold.
        tvFanzuName.setTypeface(Typeface.defaultFromStyle(1));
        // Uses the preformatted scoreStr when present and boxes the numeric score only when
        // scoreStr is null. Example: scoreStr null and score 1200 give "1200 " followed by the
        // hot-value label.
        Object heat = u.scoreStr != null ? u.scoreStr : Integer.valueOf(u.score);
        StringBuilder sb = new StringBuilder();
        sb.append(heat);
        sb.append(" ");
        sb.append(adapter.this$0.context.getResources().getString(R.string.fantuan_dabang_hotvalue));
        String info = sb.toString();
        TextView tvInfo = (TextView) h.getView(com.teltenix.R.id.info);
        tvInfo.setText(info);
        TextView textView = (TextView) h.getView(R.id.number);
        textView.setText(String.valueOf(u.rank));
        // Creates the typeface from the asset file on every bind, so each rebind of a row reads
        // the font again.
        textView.setTypeface(Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/PTDINCondensedCyrillic.ttf"));
        // One listener instance serves both the whole row and the info text, so tapping either one
        // acts the same. The name and the avatar each get their own listener built from the same
        // adapter and position.
        FantuanRecommendAdapter$28$2 infoClickListener = new FantuanRecommendAdapter$28$2(adapter, itemPosition);
        h.getItemView().setOnClickListener(infoClickListener);
        tvInfo.setOnClickListener(infoClickListener);
        tvFanzuName.setOnClickListener(new FantuanRecommendAdapter$28$3(adapter, itemPosition));
        ivAvatar.setOnClickListener(new FantuanRecommendAdapter$28$4(adapter, itemPosition));
        // The follow button gets the same text and background on every bind, whatever the row's
        // data holds.
        TextView tvAttention = (TextView) h.getView(R.id.btn_guanzhu);
        tvAttention.setText(R.string.fantuan_dabang_txt);
        tvAttention.setBackgroundResource(R.drawable.bg_fantuan_feed_item_follow_card_add_follow);
        tvAttention.setOnClickListener(new FantuanRecommendAdapter$28$5(adapter, itemPosition));
    }

    // Runs bindView through the crash-catching aspect
    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder h, int itemPosition, FantuanDabangRankEntity.BangdanListBean u, @NonNull List<Object> payloads) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[0]);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // The argument array is ordered as this, holder, boxed position, entity, payloads,
            // join point, matching bindView's parameter list.
            aspectOf.excuteWithTryCatch(new RealtimeSetUiClosure(new Object[]{this, h, Conversions.intObject(itemPosition), u, payloads, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any throwable that escapes the aspect call is passed on unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public int getCount() {
        return val$count;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // Every row uses the same layout, whatever viewType is.
        return R.layout.item_fantuan_square_realtime_item;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave setUI without a throws clause. The
        // method never returns normally, so callers write it as "throw rethrow$(...)".
        throw (T) thrown;
    }
}

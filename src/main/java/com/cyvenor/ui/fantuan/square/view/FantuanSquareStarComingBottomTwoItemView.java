/*
 * Fills a compact row with one entry's title, start time, booking count, booking button and round
 * avatar. Each constructor calls init to inflate the row layout into this view and look up its
 * children. setData fills them in, styles the button from bookState and always loads the avatar.
 * Booking clicks are passed to a listener that uses the single card's interface, together with the
 * position and child position given to setData. A shadow flag is kept only for the ShadowAware
 * methods.
 */
package com.cyvenor.ui.fantuan.square.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.ui.fantuan.entity.FantuanSquareStarListEntity;
import com.cyvenor.ui.fantuan.square.shadow.ShadowAware;

public class FantuanSquareStarComingBottomTwoItemView extends LinearLayout implements ShadowAware {

    private View itemView;
    ImageView avatar;
    private TextView nameView;
    private TextView timeView;
    private TextView bookNumView;
    private TextView bookBtn;
    boolean shadow = false;
    /**
     * Read when a click happens, so setting it after setData still takes effect; while it is null,
     * clicks are ignored.
     */
    FantuanSquareStarComingBottomOneView.ItemClickListener listener;

    public FantuanSquareStarComingBottomTwoItemView(Context context) {
        super(context);
        init(context);
    }

    public FantuanSquareStarComingBottomTwoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FantuanSquareStarComingBottomTwoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument superclass constructor exists only from API level 21, so this constructor
     * must not be called on older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FantuanSquareStarComingBottomTwoItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        // Inflating with this view as the root makes itemView this view itself.
        itemView = View.inflate(context, R.layout.item_fantuan_star_comming_two_item, this);
        avatar = itemView.findViewById(R.id.ivAvatar);
        nameView = itemView.findViewById(R.id.name);
        timeView = itemView.findViewById(R.id.time);
        bookNumView = itemView.findViewById(R.id.yuyue_view);
        bookBtn = itemView.findViewById(R.id.yuyue_btn);
    }

    @WithTryCatchRuntime
    public void setData(FantuanSquareStarListEntity.DataBean  bean, int postion, int childPostion) {
        // A null bean returns before any view is touched, so the row keeps its earlier content and
        // click handler.
        if (bean == null) {
            return;
        }
        nameView.setText(bean.title);
        // Converts seconds to milliseconds in long arithmetic and shows the time without the start
        // label.
        timeView.setText(DateUtil.formatTime(bean.startTime * 1000L, DateUtil.DEFAULT_FORMAT));
        bookNumView.setText(bean.bookNum + AppContext.getContext().getResources().getString(R.string.item_timeline_order));
        // Captures this bind's bean and positions; binding again replaces the handler, so only the
        // latest entry is reported.
        bookBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean, postion, childPostion);
                }
            }
        });

        // Only bookState 1 gets the booked look; any other value shows the bookable look.
        if (bean.bookState == 1) {
            bookBtn.setBackgroundResource(R.drawable.bg_fantuan_button);
            bookBtn.setText(R.string.item_timeline_ordered);
            bookBtn.setTextColor(AppContext.getContext().getResources().getColor(R.color.base_middle_gray));
        } else {
            bookBtn.setBackgroundResource(R.drawable.bg_fantuan_feed_item_follow_card_add_follow);
            bookBtn.setText(R.string.item_timeline_order);
            bookBtn.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_v60_mgtv));
        }

        // Unlike the single card, this loads without checking the avatar's visibility and shows
        // the default avatar placeholder while the image loads.
        ImageLoader.loadImage(avatar, bean.icon,
                ImageRequestBuilder2.from(ImageLoader.DEFAULT_OPTIONS)
                        .setCircleCrop(true)
                        .setAnimate(true)
                        .setPlaceholder(R.drawable.icon_default_avatar_90)
                        .build(),
                new ImageLoadCallback() {
                    @Override
                    public void onSuccess() {
                        avatar.setImageResource(0);
                    }

                    @Override
                    public void onError() {
                        // A failed load is reported together with the icon address.
                        BigDataErrorReporter.getInstance().report("load avatar ImageView ", bean.icon);
                    }
                });


    }

    @Override
    public boolean isShadow() {
        return shadow;
    }

    @Override
    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    /**
     * Usually given the same listener as the single card, so it receives this row's position
     * together with the child position passed to setData.
     */
    public void setLinstener(FantuanSquareStarComingBottomOneView.ItemClickListener linstener) {
        this.listener = linstener;
    }
}

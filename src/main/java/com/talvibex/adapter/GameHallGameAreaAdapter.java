/*
 * Renders a flat list of game-area entries in one of three row layouts, chosen by each entry's
 * showType string. A value of "1" gives a section title, "2" a gift row with an icon, name,
 * content and a claim button, and "3" an underlined title. The chosen type lives in the static
 * SHOWTYPE field: getItemViewType writes it and getView reads it, so getView relies on
 * getItemViewType having just been called for the same position. Gift rows open the gift detail
 * screen and underlined rows open the activity detail screen, each passing the entry's id as the
 * "id" extra.
 */
package com.talvibex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talvibex.activity.GameHallActivityDetailActivity;
import com.talvibex.activity.GameHallGiftDetailActivity;
import com.talvibex.bean.GHGameAreaInfo;
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCusRes;

import java.util.List;

public class GameHallGameAreaAdapter extends BaseAdapter {

    private Context mContext = null;
    private List<GHGameAreaInfo> mList = null;
    private BitmapUtils bitmapUtils = null;
    private LayoutInflater inflater = null;
    /**
     * This field is static, so it is shared by every instance of this adapter. It starts at -1 and
     * keeps the last recognised type.
     */
    private static int SHOWTYPE = -1;

    public GameHallGameAreaAdapter(Context context, List<GHGameAreaInfo> list,
                                   BitmapUtils bitmapUtils) {
        mContext = context;
        mList = list;
        this.bitmapUtils = bitmapUtils;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Maps "1", "2" and "3" to types 1 to 3. Any other value, null included, leaves SHOWTYPE
        // unchanged, so that entry takes the type of the row queried before it, or -1 if none was
        // queried yet.
        String showType = mList.get(position).getShowType();
        if ("1".equals(showType)) {
            SHOWTYPE = 1;
        } else if ("2".equals(showType)) {
            SHOWTYPE = 2;
        } else if ("3".equals(showType)) {
            SHOWTYPE = 3;
        }
        return SHOWTYPE;
    }

    @Override
    public int getViewTypeCount() {
        // Four slots cover type values 0 to 3 for the recycler, though only 1, 2 and 3 come from
        // showType. A return of -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, and the list does not
        // recycle such rows.
        return 4;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of a type 1 section-title row.
     */
    class MyViewHolder01 {
        public TextView tv;
        public TextView gh_sdk_item_more;
    }

    /**
     * Holds the views of a type 2 gift row.
     */
    class MyViewHolder02 {
        public ImageView iv;
        public TextView tv_title;
        private TextView tv_content;
        public Button btn_open;
    }

    /**
     * Holds the view of a type 3 underlined row.
     */
    class MyViewHolder03 {
        public TextView tv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 活动专区item布局
        MyViewHolder01 holder01 = null;
        MyViewHolder02 holder02 = null;
        MyViewHolder03 holder03 = null;
        try {
            // A recycled view is assumed to match the current SHOWTYPE, so its tag is cast to that
            // type's holder; the recycler hands back views grouped by the type getItemViewType
            // reported.
            if (null != convertView) {
                switch (SHOWTYPE) {
                    case 1:
                        holder01 = (MyViewHolder01) convertView.getTag();
                        holder01.gh_sdk_item_more.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder02 = (MyViewHolder02) convertView.getTag();
                        break;
                    case 3:
                        holder03 = (MyViewHolder03) convertView.getTag();
                        break;
                    default:
                        break;
                }
            } else {
                // A new row is inflated against the parent without attaching it (attachToRoot
                // false), so the list adds the row itself while the layout's own parameters still
                // apply.
                switch (SHOWTYPE) {
                    case 1:
                        holder01 = new MyViewHolder01();
                        convertView = inflater.inflate(GHCusRes.getInstance(mContext)
                                .getResLayoutId("gh_sdk_item_main_type001"), parent, false);
                        holder01.tv = (TextView) convertView
                                .findViewById(GHCusRes.getInstance(mContext)
                                        .getResViewID("gh_sdk_item_title"));
                        holder01.gh_sdk_item_more = (TextView) convertView
                                .findViewById(GHCusRes.getInstance(mContext)
                                        .getResViewID("gh_sdk_item_more"));
                        // 隐藏右边更多；该功能没有开启
                        holder01.gh_sdk_item_more.setVisibility(View.GONE);
                        // 不可点击
                        convertView.setClickable(false);
                        convertView.setTag(holder01);
                        break;
                    case 2:
                        holder02 = new MyViewHolder02();
                        convertView = inflater.inflate(GHCusRes.getInstance(mContext)
                                .getResLayoutId("gh_sdk_gift_item1"), parent, false);
                        holder02.iv = (ImageView) convertView
                                .findViewById(GHCusRes.getInstance(mContext)
                                        .getResViewID("iv_icon"));
                        holder02.tv_title = (TextView) convertView
                                .findViewById(GHCusRes.getInstance(mContext)
                                        .getResViewID("tv_giftName"));
                        holder02.tv_content = (TextView) convertView
                                .findViewById(GHCusRes.getInstance(mContext)
                                        .getResViewID("tv_giftContent"));
                        holder02.btn_open = (Button) convertView
                                .findViewById(GHCusRes.getInstance(mContext)
                                        .getResViewID("btn_open"));
                        convertView.setTag(holder02);
                        break;
                    case 3:
                        holder03 = new MyViewHolder03();
                        convertView = inflater.inflate(GHCusRes.getInstance(mContext)
                                .getResLayoutId("gh_sdk_item_underline"), parent, false);
                        holder03.tv = (TextView) convertView
                                .findViewById(GHCusRes.getInstance(mContext).getResViewID("tv"));
                        // Adds the underline flag to the paint's existing flags.
                        holder03.tv.setPaintFlags(holder03.tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        convertView.setTag(holder03);
                        break;
                    default:
                        break;
                }
            }
            // Binding runs for both fresh and reused rows. Each field falls back to empty text or
            // no image, so a reused row never keeps an earlier entry's values.
            switch (SHOWTYPE) {
                case 1:
                    if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                        holder01.tv.setText(mList.get(position).getTitle());
                        holder01.gh_sdk_item_more.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击更多事件(目前没有)
                            }
                        });
                    } else {
                        holder01.tv.setText("");
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(mList.get(position).getIcon())) {
                        bitmapUtils.display(holder02.iv, mList.get(position).getIcon());
                    } else {
                        holder02.iv.setImageDrawable(null);
                    }
                    if (!TextUtils.isEmpty(mList.get(position).getName())) {
                        holder02.tv_title.setText(mList.get(position).getName());
                    } else {
                        holder02.tv_title.setText("");
                    }
                    if (!TextUtils.isEmpty(mList.get(position).getContent())) {
                        holder02.tv_content.setText(mList.get(position).getContent());
                    } else {
                        holder02.tv_content.setText("");
                    }
                    holder02.btn_open.setText("前往领取");
                    // Both the whole gift row and its button open the gift detail screen. The
                    // click reads the id of the entry found at the captured position when tapped.
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳到礼包详情
                            Intent intent = new Intent(mContext, GameHallGiftDetailActivity.class);
                            intent.putExtra("id", mList.get(position).getId());
                            mContext.startActivity(intent);
                        }
                    });

                    // A final copy lets the anonymous listener reach the button for the scale
                    // animation.
                    final MyViewHolder02 finalHolder02 = holder02;
                    holder02.btn_open.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 点击"前往领取"按钮
                            GHAnimUtils.setScaleAnim(finalHolder02.btn_open);
                            Intent intent = new Intent(mContext, GameHallGiftDetailActivity.class);
                            intent.putExtra("id", mList.get(position).getId());
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 3:
                    if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                        holder03.tv.setText(mList.get(position).getTitle());
                    } else {
                        holder03.tv.setText("");
                    }
                    // Tapping an underlined row opens the activity detail screen rather than the
                    // gift screen.
                    convertView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, GameHallActivityDetailActivity.class);
                            intent.putExtra("id", mList.get(position).getId());
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
        return convertView;
    }

}

/*
 * Backs a ListView of game-hall home modules and turns each GHmoduleInfo into one of five row
 * kinds: a section title with a "more" link, a horizontal strip of game icons, a single game card
 * with a download button, a full-width banner image, or an empty placeholder. getItemViewType
 * picks the kind from the module's type and displayType. getView then inflates or reuses the
 * matching layout and holder, binds the data and sets click listeners that open game-detail,
 * game-list, gift, activity or web screens. The adapter itself is the click listener for game-card
 * download buttons: each button carries its GHGameInfo as a tag, and onClick passes it to
 * GHDownloadBtnUtils with a download manager fetched on first use. updateView refreshes only the
 * download-button state of visible game-card rows, without a full rebind.
 */
package com.talvibex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.DbException;
import com.talvibex.activity.GameHallActivityDetailActivity;
import com.talvibex.activity.GameHallGameDetailsActivity;
import com.talvibex.activity.GameHallGameListActivity;
import com.talvibex.activity.GameHallGiftDetailActivity;
import com.talvibex.activity.GameHallWebviewActivity;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHmoduleInfo;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadService;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHDownloadBtnUtils;
import com.talvibex.utils.GHFileUtils;
import com.talvibex.utils.GHStringUtils;

import java.util.List;

public class GameHallMainAdapter extends BaseAdapter implements OnClickListener {

    private Context mContext = null;
    /**
     * 27 / 8f is 3.375; setImageLayoutParam divides the screen width by it, so a 1080-px-wide
     * screen gives a banner 1080 / 3.375 = 320 px tall.
     */
    private final float pic_rate = 27 / 8f;//宽度除以高度(图片比例)
    private LayoutInflater mInflater = null;
    /**
     * One entry per ListView row; getView reads index = position directly, while updateView reads
     * it one position back.
     */
    private List<GHmoduleInfo<GHGameInfo>> mList = null;
    /**
     * Supplied by the caller and used for every icon and banner load, so all rows share its cache
     * and settings.
     */
    private BitmapUtils bitmaputils = null;

    /**
     * Values returned by getItemViewType; each must stay below the 6 returned by getViewTypeCount,
     * or ListView recycling breaks.
     */
    public final static int TYPE_TITLE = 1;
    public final static int TYPE_HORIZONTAL_DISPLAY = 2;
    public final static int TYPE_VERTICAL_DISPLAY = 3;
    public final static int TYPE_BANNER = 4;

    /**
     * Fallback kind for any displayType other than "1", "2" or "3", including null; such rows
     * render as an empty View.
     */
    public final static int TYPE_05 = 5;

    /**
     * Starts null and is fetched from GHDownloadService the first time a download button is
     * clicked.
     */
    private GHDownloadManager downloadManager;
    private GHDownloadInfo downloadInfo;

    /**
     * The list is stored by reference, so the caller's later changes show up once
     * notifyDataSetChanged runs; it must not be null, because getCount calls size() on it.
     */
    public GameHallMainAdapter(Context context, List<GHmoduleInfo<GHGameInfo>> list, BitmapUtils bitmaputils) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
        this.bitmaputils = bitmaputils;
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
        // The position doubles as the id, so ids are not stable when modules are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every branch below assigns a TYPE_ value, so the initial 0 is never returned.
        int type = 0;
        GHmoduleInfo<GHGameInfo> gmInfo = mList.get(position);
        // Module type 1 is always a title row, whatever its displayType; for other modules
        // displayType "1" maps to TYPE_BANNER (4), "2" to horizontal (2) and "3" to vertical (3),
        // so the string codes and the TYPE_ numbers do not line up.
        if (gmInfo.getType() == 1) {//标题type = 001
            type = TYPE_TITLE;
        } else {//每一列中显示的个数
            String displayType = gmInfo.getDisplayType();
            if ("1".equals(displayType)) {
                type = TYPE_BANNER;
            } else if ("2".equals(displayType)) {
                type = TYPE_HORIZONTAL_DISPLAY;
            } else if ("3".equals(displayType)) {
                type = TYPE_VERTICAL_DISPLAY;
            } else {
                type = TYPE_05;
            }
        }
        return type;
    }

    /**
     * The TYPE_ constants run from 1 to 5, so the count covers 0 to 5.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    /**
     * 局部刷新ListView
     * @param listview
     */
    public void updateView(ListView listview) {
        // Only rows on screen have child views, so the loop covers just the visible range and
        // child indexes are relative to the first visible position.
        int visibleFirstPosi = listview.getFirstVisiblePosition();
        int visibleLastPosi = listview.getLastVisiblePosition();
        // The loop starts at position 1 and reads mList at i - 1, so ListView position i is
        // matched with module i - 1 and position 0 is never updated.
        for (int i = Math.max(visibleFirstPosi, 1); i <= visibleLastPosi; i++) {
            // With first visible position 5, list position 7 is child 2 of the ListView.
            View view = listview.getChildAt(i - visibleFirstPosi);
            Object object = view.getTag();
            // Only game-card rows hold a download button; titles, strips, banners and untagged
            // TYPE_05 views fail this check and are skipped.
            if (object instanceof MyViewHolder03) {
                MyViewHolder03 holder03 = (MyViewHolder03) object;
                GHGameInfo ghGameInfo = mList.get(i - 1).getGhGameInfo();
                if (ghGameInfo != null) {
                    GHDownloadBtnUtils.setBtnState(mContext, holder03.gh_sdk_btn_download, mList.get(i - 1)
                            .getGhGameInfo());
                }
            }
        }
    }

    /**
     * Reuse relies on ListView handing back a convertView of the same type. The tag cast in the
     * else branch must match the holder set when that type was inflated. TYPE_05 gets an empty
     * view and nothing is bound for it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyViewHolder01 holder01;
        MyViewHolder02 holder02;
        MyViewHolder03 holder03;
        MyViewHolder04 holder04;
        // The type is worked out once and drives the inflate, reuse and bind switches, so all
        // three must agree for every position.
        int type = getItemViewType(position);
        // Only the holder that matches the type is assigned below; the others stay null and are
        // never touched in the bind switch.
        holder01 = null;
        holder02 = null;
        holder03 = null;
        holder04 = null;
        if (convertView == null) {
            switch (type) {
                case TYPE_TITLE:
                    // Inflating with the parent but attachToRoot false gives the row the parent's
                    // layout params while leaving attachment to the ListView.
                    convertView = mInflater.inflate(GHCusRes.getInstance(mContext).getResLayoutId
                            ("gh_sdk_item_main_type001"), parent,
                            false);
                    holder01 = new MyViewHolder01();
                    holder01.tv = (TextView) convertView.findViewById(GHCusRes.getInstance(mContext).getResViewID
                            ("gh_sdk_item_title"));
                    holder01.gh_sdk_item_more = (TextView) convertView.findViewById(GHCusRes.getInstance(mContext)
                            .getResViewID("gh_sdk_item_more"));
                    // Fake bold is drawn by the Paint, so it applies without needing a bold
                    // typeface in the layout.
                    holder01.tv.getPaint().setFakeBoldText(true);//设置文本加粗
                    holder01.gh_sdk_item_more.getPaint().setFakeBoldText(true);//设置文本加粗
                    convertView.setTag(holder01);
                    break;
                case TYPE_HORIZONTAL_DISPLAY:
                    convertView = mInflater.inflate(GHCusRes.getInstance(mContext).getResLayoutId
                            ("gh_sdk_item_main_type002"), parent, false);
                    holder02 = new MyViewHolder02();
                    holder02.ll = (LinearLayout) convertView.findViewById(GHCusRes.getInstance(mContext).getResViewID
                            ("ll"));
                    convertView.setTag(holder02);
                    break;
                case TYPE_VERTICAL_DISPLAY:
                    convertView = mInflater.inflate(GHCusRes.getInstance(mContext).getResLayoutId
                            ("gh_sdk_item_main_type003"),
                            parent, false);
                    holder03 = new MyViewHolder03();
                    holder03.gh_sdk_main_type003 = (LinearLayout) convertView.findViewById(GHCusRes.getInstance
                            (mContext).getResViewID("gh_sdk_main_type003"));
                    holder03.iv = (ImageView) convertView.findViewById(GHCusRes.getInstance(mContext).getResViewID
                            ("iv"));
                    holder03.gh_sdk_btn_download = (Button) convertView.findViewById(GHCusRes.getInstance(mContext)
                            .getResViewID("gh_sdk_btn_download"));
                    holder03.tv_downloadnum = (TextView) convertView.findViewById(GHCusRes.getInstance(mContext)
                            .getResViewID("tv_downloadnum"));
                    holder03.tv_intro = (TextView) convertView.findViewById(GHCusRes.getInstance(mContext)
                            .getResViewID("tv_intro"));
                    holder03.tv_name = (TextView) convertView.findViewById(GHCusRes.getInstance(mContext).getResViewID
                            ("tv_name"));
                    holder03.tv_size = (TextView) convertView.findViewById(GHCusRes.getInstance(mContext).getResViewID
                            ("tv_size"));
                    holder03.tv_tag01 = (TextView) convertView.findViewById(GHCusRes.getInstance(mContext)
                            .getResViewID("tv_tag01"));
                    holder03.tv_tag02 = (TextView) convertView.findViewById(GHCusRes.getInstance(mContext)
                            .getResViewID("tv_tag02"));
                    convertView.setTag(holder03);
                    break;
                case TYPE_BANNER:
                    convertView = mInflater.inflate(GHCusRes.getInstance(mContext).getResLayoutId
                            ("gh_sdk_item_main_type004"), parent,
                            false);
                    holder04 = new MyViewHolder04();
                    holder04.iv = (ImageView) convertView.findViewById(GHCusRes.getInstance(mContext).getResViewID
                            ("gh_sdk_iv"));
                    convertView.setTag(holder04);
                    break;
                case TYPE_05:
                    // A plain View with no tag; the reuse switch has no TYPE_05 case and the bind
                    // switch does nothing for it.
                    convertView = new View(mContext);
                    break;
            }
        } else {
            // ListView only hands back a convertView of the same view type, so the tag is the
            // holder created for this type.
            switch (type) {
                case TYPE_TITLE:
                    holder01 = (MyViewHolder01) convertView.getTag();
                    break;
                case TYPE_HORIZONTAL_DISPLAY:
                    holder02 = (MyViewHolder02) convertView.getTag();
                    break;
                case TYPE_VERTICAL_DISPLAY:
                    holder03 = (MyViewHolder03) convertView.getTag();
                    break;
                case TYPE_BANNER:
                    holder04 = (MyViewHolder04) convertView.getTag();
                    break;
            }

        }
        switch (type) {

            // The title and the "more" listener are set when the title is non-empty, else cleared.
            case TYPE_TITLE:
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    holder01.tv.setText(mList.get(position).getTitle());
                    // The anonymous listener can only capture a final local, so the holder is
                    // copied into one.
                    final MyViewHolder01 finalHolder01 = holder01;
                    holder01.gh_sdk_item_more.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GHAnimUtils.setScaleAnim(finalHolder01.gh_sdk_item_more);

                            // The module's id and title are read when clicked, not when bound, so
                            // they follow whatever module sits at this position then.
                            Intent intent = new Intent(mContext, GameHallGameListActivity.class);
                            intent.putExtra("id", mList.get(position).getId());
                            intent.putExtra("url", GameHallContacts.MAIN_MORE);
                            intent.putExtra("title", mList.get(position).getTitle());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    holder01.tv.setText("");
                    holder01.gh_sdk_item_more.setOnClickListener(null);
                }
                break;
            case TYPE_HORIZONTAL_DISPLAY:
                // A recycled row still holds the game views from its previous binding; clearing
                // first stops them piling up.
                holder02.ll.removeAllViews();
                final List<GHGameInfo> gameList = mList.get(position).getGameList();
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                // The default display's width is read on every bind and sizes both the item cells
                // and their icons.
                int screenWidth = wm.getDefaultDisplay().getWidth(); //屏幕宽度
                if (gameList != null && gameList.size() > 0) {
                    for (int i = 0; i < gameList.size(); i++) {
                        // The loop counter cannot be captured by the click listener, so each pass
                        // copies it into a final local.
                        final int index = i;
                        View view = mInflater.inflate(GHCusRes.getInstance(mContext).getResLayoutId
                                ("gh_sdk_item_horizontal"),
                                parent, false);
                        if (screenWidth > 0) {
                            ViewGroup.LayoutParams para = view.getLayoutParams();
                            // Each cell takes a third of the screen width, so three games fit
                            // across without scrolling; on a 1080-px screen that is 360 px.
                            para.width = (screenWidth / 3);
                            view.setLayoutParams(para);
                        }

                        ImageView iv = (ImageView) view.findViewById(GHCusRes.getInstance(mContext).getResViewID("iv"));
                        ViewGroup.LayoutParams para = iv.getLayoutParams();
                        // The icon is 40 px narrower than its cell, and the height keeps a 190:240
                        // ratio: on a 1080-px screen the width is 360 - 40 = 320 and the height
                        // (320 * 240) / 190 = 404.
                        int width = (screenWidth / 3) - 40;//减去间隔宽度
                        para.width = width;
                        para.height = (width * 240) / 190;
                        iv.setLayoutParams(para);

                        TextView tv = (TextView) view.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv"));
                        bitmaputils.display(iv, gameList.get(i).getIcon());
                        tv.setText(gameList.get(i).getName());
                        holder02.ll.addView(view);

                        // The listener reads the game through the captured list and index, so it
                        // opens the details of the game shown in this cell.
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, GameHallGameDetailsActivity.class);
                                intent.putExtra("id", gameList.get(index).getId());
                                intent.putExtra("name", gameList.get(index).getName());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }
                break;
            case TYPE_VERTICAL_DISPLAY:
                // A recycled card may still show the previous game's tags, so both are hidden and
                // emptied before the new ones are applied.
                holder03.tv_tag01.setVisibility(View.GONE);
                holder03.tv_tag02.setVisibility(View.GONE);
                holder03.tv_tag01.setText("");
                holder03.tv_tag02.setText("");
                final GHGameInfo gameInfo = mList.get(position).getGhGameInfo();
                if (gameInfo != null) {
                    // Sets the button's label and look from the game's download state; updateView
                    // repeats this later for visible rows without rebinding them.
                    GHDownloadBtnUtils.setBtnState(mContext, holder03.gh_sdk_btn_download, gameInfo);
                    // onClick reads the game from this tag, so the tag has to be set before a
                    // click can happen; it is cleared in the else branch to stop a stale game from
                    // being downloaded.
                    holder03.gh_sdk_btn_download.setTag(gameInfo);
                    holder03.gh_sdk_btn_download.getPaint().setFakeBoldText(true);
                    bitmaputils.display(holder03.iv, gameInfo.getIcon());
                    System.out.println("=====================icon:" + gameInfo.getIcon());
                    // The fake download count and the byte size are formatted by GHStringUtils and
                    // GHFileUtils before the Chinese labels are added.
                    holder03.tv_downloadnum.setText("下载：" + GHStringUtils.getdownloadNum(gameInfo.getFakeDownload()));
                    holder03.tv_intro.setText(gameInfo.getIntro().trim());
                    holder03.tv_name.setText(gameInfo.getName());
                    holder03.tv_size.setText("游戏大小：" + GHFileUtils.getFileSize(gameInfo.getSize()));
                    String tag = gameInfo.getTag();
                    if (!TextUtils.isEmpty(tag)) {
                        if (tag.contains(",")) {
                            // With limit -1 the split keeps empty trailing parts, so a tag
                            // containing a comma always gives at least two entries; "RPG,Online"
                            // shows "RPG" and "Online", and with "a,b,c" only "a" and "b" are
                            // shown.
                            String[] split = tag.split(",", -1);
                            String tag01 = split[0];
                            String tag02 = split[1];
                            holder03.tv_tag01.setText(tag01);
                            holder03.tv_tag02.setText(tag02);
                            holder03.tv_tag01.setVisibility(View.VISIBLE);
                            holder03.tv_tag02.setVisibility(View.VISIBLE);
                        } else {
                            // A tag with no comma fills just the first label; the second stays
                            // hidden from the reset above.
                            holder03.tv_tag01.setText(tag);
                            holder03.tv_tag01.setVisibility(View.VISIBLE);
                        }
                    }
                    holder03.gh_sdk_main_type003.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, GameHallGameDetailsActivity.class);
                            intent.putExtra("id", gameInfo.getId());
                            intent.putExtra("name", gameInfo.getName());
                            mContext.startActivity(intent);
                        }
                    });
                    // The adapter itself handles download clicks, using the GHGameInfo set as the
                    // button's tag.
                    holder03.gh_sdk_btn_download.setOnClickListener(this);
                } else {
                    // A module without a game gets a card with no data and no listeners, so
                    // nothing from a recycled row stays clickable.
                    holder03.gh_sdk_btn_download.setTag(null);
                    holder03.gh_sdk_btn_download.setOnClickListener(null);
                    holder03.gh_sdk_main_type003.setOnClickListener(null);
                    holder03.iv.setImageDrawable(null);
                    holder03.tv_name.setText("");
                    holder03.tv_intro.setText("");
                    holder03.tv_size.setText("");
                    holder03.tv_downloadnum.setText("");
                }
                break;
            // Rows with an empty image get no layout change; their image and click listener are cleared.
            case TYPE_BANNER:
                if (!TextUtils.isEmpty(mList.get(position).getImg())) {
                    // The banner height is set from the screen width each time it binds, because
                    // the layout does not fix the height.
                    setImageLayoutParam(mContext, holder04.iv);
                    bitmaputils.display(holder04.iv, mList.get(position).getImg());
                    holder04.iv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The module is looked up again at click time by position, so the
                            // target shown and the target opened come from the same list index
                            // only if the list has not changed since binding.
                            if (mList.get(position) == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(mList.get(position).getTargetType())) {
                                String targetType = mList.get(position).getTargetType();
                                // targetType "1" is matched but does nothing; codes not listed
                                // here are also ignored.
                                if ("1".equals(targetType)) {
                                } else if ("2".equals(targetType)) {
                                    if (!TextUtils.isEmpty(mList.get(position).getTargetId())) {
                                        Intent intent = new Intent(mContext, GameHallGameDetailsActivity.class);
                                        intent.putExtra("id", mList.get(position).getTargetId());
                                        mContext.startActivity(intent);
                                    }
                                } else if ("4".equals(targetType)) {
                                    if (!TextUtils.isEmpty(mList.get(position).getTargetId())) {
                                        Intent intent = new Intent(mContext, GameHallGiftDetailActivity.class);
                                        intent.putExtra("id", mList.get(position).getTargetId());
                                        mContext.startActivity(intent);
                                    }
                                } else if ("3".equals(targetType)) {
                                    if (!TextUtils.isEmpty(mList.get(position).getTargetId())) {
                                        Intent intent = new Intent(mContext, GameHallActivityDetailActivity.class);
                                        intent.putExtra("id", mList.get(position).getTargetId());
                                        mContext.startActivity(intent);
                                    }
                                } else if ("5".equals(targetType)) {
                                    // For targetType "5" the targetId is passed as the page URL
                                    // without an empty check.
                                    Intent intent = new Intent(mContext, GameHallWebviewActivity.class);
                                    intent.putExtra("url", mList.get(position).getTargetId());
                                    mContext.startActivity(intent);
                                } else if ("6".equals(targetType)) {
                                    // targetType "6" opens the same game list as a title row's
                                    // "more" link and also passes the banner image.
                                    Intent intent = new Intent(mContext, GameHallGameListActivity.class);
                                    intent.putExtra("id", mList.get(position).getId());
                                    intent.putExtra("img", mList.get(position).getImg());
                                    intent.putExtra("url", GameHallContacts.MAIN_MORE);
                                    intent.putExtra("title", mList.get(position).getTitle());
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                } else {
                    holder04.iv.setImageDrawable(null);
                    holder04.iv.setOnClickListener(null);
                }
                break;
        }
        return convertView;
    }

    private boolean checkDownloadInfoFromDB(GHGameInfo info) {
        boolean flag = false;
        List<GHDownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
        if (downloadInfoList.size() < 1) {
            downloadInfo = null;
        }
        for (int i = 0; i < downloadInfoList.size(); i++) {
            GHDownloadInfo gameInfo = downloadInfoList.get(i);
            String downloadUrl = gameInfo.getDownloadUrl();
            if (!TextUtils.isEmpty(downloadUrl)) {
                if (downloadUrl.equals(info.getAppUrl())) {
                    downloadInfo = gameInfo;
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        // The anonymous listeners for titles, cells, cards and banners handle their own clicks, so
        // only download buttons registered in getView arrive here.
        if (v == null) {
            return;
        }
        // Scales from half size to full size around the view's centre; over 200 ms, the overshoot
        // interpolator makes it briefly pass full size before settling.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(200); // 持续时间
        scaleAnim.setRepeatCount(0); // 重复次数
        scaleAnim.setFillAfter(false); // 如果设置为true，控件动画结束时，将保持动画最后时的状态
        scaleAnim.setInterpolator(new OvershootInterpolator());
        v.setAnimation(scaleAnim);
        v.startAnimation(scaleAnim);

        // Clicks from anything other than a Button carrying a GHGameInfo tag only play the
        // animation.
        if (v instanceof Button) {
            Button button = (Button) v;
            Object tag = v.getTag();
            if (tag instanceof GHGameInfo) {
                GHGameInfo gameInfo = (GHGameInfo) tag;
                // The manager is fetched once from the clicked view's context and reused for every
                // later click.
                if (downloadManager == null) {
                    downloadManager = GHDownloadService.getDownloadManager(v.getContext());
                }
                // GHDownloadBtnUtils looks up the game's download record in the manager's list.
                GHDownloadInfo downLoadInfo = GHDownloadBtnUtils.getDownLoadInfo(gameInfo, downloadManager);
                try {
                    // The button's trimmed current label is passed on, so the operation depends on
                    // the text setBtnState last wrote.
                    GHDownloadBtnUtils.doOperation(mContext, gameInfo, downLoadInfo, button, button.getText()
                            .toString().trim());
                } catch (DbException e) {
                    // A database failure is only logged; the click does nothing more and the
                    // button keeps its state.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holder for title rows: the section title and its "more" link.
     */
    class MyViewHolder01 {
        public TextView tv;
        private TextView gh_sdk_item_more;
    }

    /**
     * Holder for horizontal strips; game views are added to and removed from this layout at bind
     * time.
     */
    class MyViewHolder02 {
        public LinearLayout ll;
    }

    /**
     * Holder for game-card rows; updateView identifies these rows by checking the tag against this
     * class.
     */
    public class MyViewHolder03 {
        public ImageView iv;
        public TextView tv_name;
        public TextView tv_size;
        public TextView tv_intro;
        public TextView tv_downloadnum;
        public TextView tv_tag01;
        public TextView tv_tag02;
        public Button gh_sdk_btn_download;
        public LinearLayout gh_sdk_main_type003;
    }

    /**
     * Holder for banner rows, which show only one image.
     */
    class MyViewHolder04 {
        public ImageView iv;
    }

    /**
     * Sets only the height, leaving the width from the layout; FIT_CENTER scales the whole image
     * to fit inside that box.
     */
    private void setImageLayoutParam(Context context, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewGroup.LayoutParams layout = imageView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();//用来获取屏幕的各种参数
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        layout.height = (int) (dm.widthPixels / pic_rate);
        imageView.setLayoutParams(layout);
    }
}

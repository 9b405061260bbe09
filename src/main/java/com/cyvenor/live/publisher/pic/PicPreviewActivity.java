/*
 * Shows picture paths or URLs passed in the launching Intent as swipeable full-screen pages, in
 * one of three modes: preview with delete, preview with a selection toggle, or preview only.
 * initData reads the extras, and initUI wires the bars, buttons and pager. onPageSelected then
 * keeps the title, dot cursor and toggle in step with the page on screen. Deletions and selections
 * change mPicList or mPicSelectList in place, and onPreViewCompelete returns the resulting list
 * through setResult and PicChooserResult before finishing. Tapping a picture slides the bars out
 * or back in, and an optional save button writes the current picture's bytes to external storage.
 */
package com.cyvenor.live.publisher.pic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.common.ui.BaseActivity;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.utils.FileUtils;
import com.cyvenor.live.tools.widget.toast.BaseToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * 图片预览，以及图片删除
 * 提供三种模式，B模式是查看大图和删除图片
 * C模式，带复选框，选择图片回主界面去，复选框只推出主界面有选中的图片放到某个列表
 */
public class PicPreviewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener, OnPageClickListener {
    /**
     * 模式1：B模式是查看大图和删除图片
     */
    public static final int MODE_PREVIEW_AND_DELETE = 0;
    /**
     * 模式2：C模式，带复选框，选择图片回主界面去，复选框只推出主界面有选中的图片放到某个列表
     */
    public static final int MODE_SELECT_AND_PREVIEW = 1;
    /**
     * 模式3：仅仅查看大图
     */
    public static final int MODE_PREVIEW_ONLY = 2;

    /**
     * True while the bars are hidden; updateFloatBarState flips it on each tap.
     */
    private boolean mShowPictureFullScreen = false;
    /**
     * From the showCursor extra; when true, the dot cursor takes the place of the n/total title.
     */
    private boolean mShowCursor = false;
    private TextView mTitle;

    /**
     * 指示点
     */
    private LinearLayout mImageCursor;
    private RelativeLayout mTopBar;
    private View mBottomBar;

    private Button mBtnBack;

    /**
     * 当前图片展示列表
     */
    private ArrayList<String> mPicList;
    /**
     * 已选中的图片列表
     */
    private ArrayList<String> mPicSelectList;
    /**
     * Selection limit in select mode, from the maxSelectCount extra; a value of 1 makes the toggle
     * a single choice.
     */
    private int mMaxSelectCount = 6;

    private ToggleButton mPictureCheckBtn;
    private ViewPager mPreViewPager;
    private PreViewAdapter mPreViewAdapter;
    /**
     * Zero-based index of the page on screen; delete, toggle and save all act on the mPicList
     * entry at this index.
     */
    private int mPosition;

    private int mCurrentMode = MODE_PREVIEW_AND_DELETE;
    private TextView mSelectNumTips;
    private View mSelectCompelete;
    /**
     * From the type extra; the value 1 hides the bottom bar and the delete button.
     */
    private int mType;
    /**
     * Set by any delete or toggle change, and reported by onPreViewCompelete as
     * selectStateChanged.
     */
    private boolean mSelectStateChanged = false;
    private boolean mCanDownload = false;
    /**
     * Blocks a second save while one is in flight; it is cleared when the Glide load succeeds or
     * fails.
     */
    private boolean mInDownload = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publisher_preview_photo);
        // Without the piclists extra, initUI is skipped, so the layout shows with no adapter or
        // listeners attached.
        if (!initData()) {
            return;
        }
        initUI();
    }

    private boolean initData() {
        Intent intent = getIntent();
        mPicList = intent.getStringArrayListExtra("piclists");
        if (mPicList == null) {
            return false;
        }
        mType = intent.getIntExtra("type", 0);
        mPosition = intent.getIntExtra("position", 0);
        mCurrentMode = intent.getIntExtra("currentMode", MODE_PREVIEW_AND_DELETE);
        mMaxSelectCount = intent.getIntExtra("maxSelectCount", 6);
        mCanDownload = intent.getBooleanExtra("downloadPic", false);
        mShowCursor = intent.getBooleanExtra("showCursor", false);
        // mPicSelectList is only created in select mode and stays null otherwise; only select-mode
        // branches touch it.
        if (mCurrentMode == MODE_SELECT_AND_PREVIEW) {
            mPicSelectList = intent.getStringArrayListExtra("picselectlists");
            if (mPicSelectList == null) {
                mPicSelectList = new ArrayList<String>();
            }
        }
        return true;
    }

    private void initUI() {

        mTitle = (TextView) findViewById(R.id.title);
        updateTitle();

        mImageCursor = (LinearLayout) findViewById(R.id.ll_publish_cursor);
        initPointView(mPicList.size(), mPosition);
        if (mShowCursor) {
            mTitle.setVisibility(View.INVISIBLE);
            mImageCursor.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mImageCursor.setVisibility(View.INVISIBLE);
        }

        mTopBar = (RelativeLayout) findViewById(R.id.top_bar);
        mBottomBar = (View) findViewById(R.id.bottom_bar);
        if (1 == mType) {
            mBottomBar.setVisibility(View.GONE);
        }
        mBtnBack = (Button) findViewById(R.id.back_photo_list_btn);
        mBtnBack.setOnClickListener(this);

        if (mCanDownload) {
            Button button = (Button) findViewById(R.id.btn_save);
            button.setOnClickListener(this);
            button.setVisibility(View.VISIBLE);
        }

        Button button = (Button) findViewById(R.id.btn_delete);
        if (1 == mType) {
            button.setVisibility(View.GONE);
        }
        button.setOnClickListener(this);
        if (mCurrentMode == MODE_PREVIEW_ONLY) {
            button.setVisibility(View.INVISIBLE);
        }

        mPictureCheckBtn = (ToggleButton) findViewById(R.id.photo_picture_check);
        mPictureCheckBtn.setOnCheckedChangeListener(this);
        // In select mode the delete button gives way to the check toggle, and the bottom bar is
        // shown unless mType is 1.
        if (mCurrentMode == MODE_SELECT_AND_PREVIEW) {
            button.setVisibility(View.INVISIBLE);
            mPictureCheckBtn.setVisibility(View.VISIBLE);

            if (1 != mType) {
                mBottomBar.setVisibility(View.VISIBLE);
            }

            mSelectCompelete = (View) findViewById(R.id.btn_compelete);
            mSelectCompelete.setOnClickListener(this);
            mSelectNumTips = (TextView) findViewById(R.id.selectnum_tips);
            if (mPicList.size() > 0) {
                mSelectNumTips.setVisibility(View.VISIBLE);
                mSelectNumTips.setText(String.format("%d", getSelectedCount()));
            }

            // ViewPager reports onPageSelected only when the item changes, so a start at page 0
            // fires no callback and the toggle is synced here. The listener is detached so that
            // setChecked is not counted as a user selection.
            if (mPosition == 0) {
                // 默认显示第一张图片
                boolean bCheck = mPicSelectList.contains(mPicList.get(mPosition));
                mPictureCheckBtn.setOnCheckedChangeListener(null);
                mPictureCheckBtn.setChecked(bCheck);
                mPictureCheckBtn.setOnCheckedChangeListener(this);
            }
        }

        mPreViewPager = (ViewPager) findViewById(R.id.preview_viewpager);
        mPreViewPager.setPageMargin(25);
        mPreViewAdapter = new PreViewAdapter(this);
        mPreViewPager.setAdapter(mPreViewAdapter);
        mPreViewAdapter.setOnPageClickListener(this);
        // The change listener is registered before setCurrentItem. That way a non-zero start
        // position runs onPageSelected and syncs the title, dots and toggle.
        mPreViewPager.setOnPageChangeListener(this);
        mPreViewPager.setCurrentItem(mPosition, false);
    }

    private void updateTitle() {
        // Builds n/total from the zero-based position: position 2 of 5 reads 3/5, and an empty
        // list reads 0/0 instead of 1/0.
        int currPage = mPosition + 1;
        int totalPage = mPicList.size();
        if (totalPage == 0) {
            currPage = 0;
        }
        String txt = currPage + "/" + totalPage;
        if (mTitle != null) {
            mTitle.setText(txt);
        }
    }

    /**
     * Rebuilds one dot per picture and marks the dot at index select. Sizes and margins are raw
     * pixels, and the selected look comes from the selector drawable through setSelected.
     */
    public void initPointView(int count, int select) {
        if (mImageCursor == null) {
            return;
        }
        mImageCursor.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView pointView = new ImageView(this);
            pointView.setImageResource(R.drawable.cursor_point_selector);

            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(20, 20);
            layout.leftMargin = 8;
            layout.rightMargin = 8;
            pointView.setLayoutParams(layout);
            if (i == select) {
                pointView.setSelected(true);
            } else {
                pointView.setSelected(false);
            }
            mImageCursor.addView(pointView);
        }
    }

    /**
     * Only flips the selected state of existing dots; the number of dots changes only through
     * initPointView.
     */
    public void updatePointView(int position) {
        if (mImageCursor == null) {
            return;
        }
        int count = mImageCursor.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView pointView = (ImageView) mImageCursor.getChildAt(i);
            if (i == position) {
                pointView.setSelected(true);
            } else {
                pointView.setSelected(false);
            }
        }
    }

    private void updateFloatBarState() {
        // The flag flips first, so everything below works from the new state, where true means the
        // bars are hidden.
        mShowPictureFullScreen = !mShowPictureFullScreen;
        if (!mShowPictureFullScreen) {
            mTopBar.setVisibility(View.VISIBLE);
        } else {
            mTopBar.setVisibility(View.INVISIBLE);
        }
        float toYDelta = 0.0F;
        float fromYDelta = 0.0F;
        // 从自身位置最下端向上滑动了自身的高度，高度为负数
        if (!mShowPictureFullScreen) {
            fromYDelta = -1.0F;
            toYDelta = 0.0F;
        } else {
            fromYDelta = 0.0F;
            toYDelta = -1.0F;
        }
        // Deltas are fractions of the bar's own height. Hiding moves the top bar from 0 to -1 (one
        // height up), and showing moves it back from -1 to 0, each over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(200);
        mTopBar.startAnimation(animation);

        // The bottom bar animates only in select mode, sliding down one own height to hide. When
        // mType is 1, its visibility stays as initUI set it.
        if (mCurrentMode == MODE_SELECT_AND_PREVIEW) {
            float toDelta = 0.0F;
            float fromDelta = 0.0F;
            // 向下滑动自身的高度
            if (!mShowPictureFullScreen) {
                fromDelta = 1.0F;
                toDelta = 0.0F;
            } else {
                fromDelta = 0.0F;
                toDelta = 1.0F;
            }
            TranslateAnimation bottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, fromDelta,
                    Animation.RELATIVE_TO_SELF, toDelta);
            bottomAnimation.setDuration(200);

            mBottomBar.startAnimation(bottomAnimation);
            if (1 != mType) {
                mBottomBar.setVisibility(mShowPictureFullScreen ? View.INVISIBLE : View.VISIBLE);
            }

        }

    }

    /**
     * Gives the size of mPicSelectList in select mode, and 0 in any other mode or when the list is
     * null.
     */
    private int getSelectedCount() {
        int selected = 0;
        if (mCurrentMode == MODE_SELECT_AND_PREVIEW) {
            if (mPicSelectList == null) {
                selected = 0;
            } else {
                selected = mPicSelectList.size();
            }
        } else {
            selected = 0;
        }
        return selected;
    }

    @Override
    public void onPageClickListener(View view, int position) {
        updateFloatBarState();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Runs for swipes and for setCurrentItem to a different item. In select mode the toggle is
        // re-synced with its listener detached, so showing a page never changes the selection.
        mPosition = arg0;
        updateTitle();
        updatePointView(mPosition);
        if (mCurrentMode == MODE_SELECT_AND_PREVIEW) {
            boolean bCheck = mPicSelectList.contains(mPicList.get(mPosition));
            mPictureCheckBtn.setOnCheckedChangeListener(null);
            mPictureCheckBtn.setChecked(bCheck);
            mPictureCheckBtn.setOnCheckedChangeListener(this);
            mSelectNumTips.setText(String.format("%d", getSelectedCount()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_photo_list_btn) {
            onPreViewCompelete(false);
        } else if (id == R.id.btn_delete) {
            // Delete only acts in preview-and-delete mode. After the current entry is removed, the
            // title and dots are rebuilt with the same index. An emptied list closes the screen;
            // otherwise notifyDataSetChanged rebuilds every page.
            if (mCurrentMode == MODE_PREVIEW_AND_DELETE) {
                mPicList.remove(mPosition);
                updateTitle();
                initPointView(mPicList.size(), mPosition);
                mSelectStateChanged = true;
                if (mPicList.size() < 1) {
                    onPreViewCompelete(false);
                } else {
                    mPreViewAdapter.notifyDataSetChanged();
                }
            }
        } else if (id == R.id.btn_save) {
            if (mPicList.get(mPosition) != null && !mInDownload) {
                // 正在下载时不重复下载
                mInDownload = true;
                // The random name goes to FileUtils.getFileNameFromUrl along with the entry, and
                // the same entry is then loaded by savePicture.
                savePicture(FileUtils.getFileNameFromUrl(mPicList.get(mPosition), getRandomFileName()),
                        mPicList.get(mPosition));
            }
        } else if (id == R.id.btn_compelete) {
            onPreViewCompelete(true);
        }
    }

    public static String getRandomFileName() {
        int range = 10000;
        String title = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        int rand = (int) (new Random().nextDouble() * 90000.0);
        // nextDouble()*90000 gives 0..89999, and adding 10000 gives 10000..99999. The int sum is
        // evaluated before the string concatenation, so a draw of 2345 yields 12345 followed by
        // the 14-digit yyyyMMddHHmmss stamp.
        return rand + range + title;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        // Only select mode reacts. With a limit of 1 the list is cleared before the change, so
        // checking replaces the previous choice and unchecking leaves nothing selected.
        if (mCurrentMode == MODE_SELECT_AND_PREVIEW) {
            if (mMaxSelectCount == 1) {
                // 单选时先清空已选列表
                mPicSelectList.clear();
            } else {
                // Checking past the limit is undone. The toggle is reset with its listener removed
                // so this method is not re-entered, BaseToast.makeText is called with the limit
                // message, and the list stays unchanged. Unchecking skips this branch.
                if (mPicSelectList.size() >= mMaxSelectCount && arg1) {
                    mPictureCheckBtn.setOnCheckedChangeListener(null);
                    mPictureCheckBtn.setChecked(false);
                    mPictureCheckBtn.setOnCheckedChangeListener(this);
                    BaseToast.makeText(this, R.string.publisher_pic_max, Toast.LENGTH_SHORT);
                    return;
                }
            }
            // The contains checks keep the list free of duplicates; removal is by value and takes
            // out the first equal string.
            if (arg1) {
                if (!mPicSelectList.contains(mPicList.get(mPosition))) {
                    mPicSelectList.add(mPicList.get(mPosition));
                }
            } else {
                if (mPicSelectList.contains(mPicList.get(mPosition))) {
                    mPicSelectList.remove(mPicList.get(mPosition));
                }
            }
            mSelectStateChanged = true;
            mSelectNumTips.setText(String.format("%d", getSelectedCount()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Back works like the top bar's back button: it closes without a confirmed selection.
        onPreViewCompelete(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared so the adapter and pager stop calling into this activity once it
        // is destroyed.
        if (mPreViewAdapter != null) {
            mPreViewAdapter.setOnPageClickListener(null);
        }
        if (mPreViewPager != null) {
            mPreViewPager.setOnPageChangeListener(null);
        }
    }

    public void onPreViewCompelete(boolean set) {
        Intent intent = new Intent();
        boolean changed = false;
        // changed depends on the mode. Preview-and-delete reports any deletion. Select mode
        // reports a change only when confirmed through the complete button (set true).
        // Preview-only leaves it false.
        if (mCurrentMode == MODE_PREVIEW_AND_DELETE) {
            changed = mSelectStateChanged;
        } else if (mCurrentMode == MODE_SELECT_AND_PREVIEW) {
            changed = mSelectStateChanged & set;
        }
        intent.putExtra("selectStateChanged", changed);
        // Preview-and-delete always answers RESULT_CANCELED, yet still carries the possibly
        // shortened list and pushes it to PicChooserResult. The other modes set RESULT_OK with the
        // selection only when changed is true; otherwise no result is set here.
        if (mCurrentMode == MODE_PREVIEW_AND_DELETE) {
            intent.putStringArrayListExtra("piclists", mPicList);
            PicChooserResult.getInstance().resetResult(mPicList);
            setResult(RESULT_CANCELED, intent);
        } else {
            if (changed) {
                if (mCurrentMode == MODE_SELECT_AND_PREVIEW) {
                    intent.putStringArrayListExtra("piclists", mPicSelectList);
                    PicChooserResult.getInstance().resetResult(mPicSelectList);
                }
                setResult(RESULT_OK, intent);
            }
        }
        this.finish();
    }

    /**
     * Reads the enclosing activity's mPicList on every call, so page count and content follow
     * deletions.
     */
    private class PreViewAdapter extends PagerAdapter {

        private Context mContext;
        private OnPageClickListener mOnPageClickListener = null;

        public void setOnPageClickListener(OnPageClickListener l) {
            mOnPageClickListener = l;
        }

        public PreViewAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            if (mPicList != null) {
                return mPicList.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its root view, the same object instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Logger.d("picpreview", "instantiateItem position:" + position);
            // Inflated with a null parent and added to the container below. Glide then loads the
            // path or URL into the image, scaled with fitCenter.
            View view = LayoutInflater.from(PicPreviewActivity.this).inflate(R.layout.picture_preview_viewpager_pageitem,
                    null);
            ImageView image = (ImageView) view.findViewById(R.id.imageView);
            String url = mPicList.get(position);
            if (url.startsWith("/")) {
                image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Glide.with(PicPreviewActivity.this)
                        .load(url)
                        .fitCenter()
                        .into(image);
            } else {
                image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Glide.with(PicPreviewActivity.this)
                        .load(url)
                        .fitCenter()
                        .into(image);
            }

            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramView) {
                    if (mOnPageClickListener != null) {
                        // Reports the pager's current item, not the position this page was built
                        // for.
                        mOnPageClickListener.onPageClickListener(paramView, mPreViewPager.getCurrentItem());
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Logger.d("picpreview", "destroyItem position:" + position);
            container.removeView(((View) object));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page. A delete
            // needs this because the items after it shift down by one.
            return PagerAdapter.POSITION_NONE;
        }
    }

    public void savePicture(final String fileName, String url) {
        // Glide fetches the raw encoded bytes, not a decoded bitmap. Both callbacks clear
        // mInDownload, so the save button works again after a success, a write failure or a load
        // failure.
        Glide.with(this)
                .as(byte[].class)
                .load(url)
                .into(new SimpleTarget<byte[]>() {
                          @Override
                          public void onResourceReady(byte[] bytes, Transition<? super byte[]> glideAnimation) {
                              try {
                                  savaFileToSD(fileName, bytes);
                              } catch (Exception e) {
                                  e.printStackTrace();
                              } finally {
                                  mInDownload = false;
                              }
                          }

                          @Override
                          public void onLoadFailed(Drawable errorDrawable) {
                              mInDownload = false;
                          }
                      }
                );

    }

    /**
     * 保存图片文件至SD卡
     */
    public void savaFileToSD(String filename, byte[] bytes) throws Exception {
        // 如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Files go into a mglive_pic directory under the external storage root, created when
            // missing; an existing file with the same name is overwritten. Any exception
            // propagates to savePicture, which prints it.
            String path = Environment.getExternalStorageDirectory().getCanonicalPath();
            path = path + "/mglive_pic";

            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            filename = path + "/" + filename;
            // 这里就不要用openFileOutput了,那个是往手机内存中写数据的
            FileOutputStream output = new FileOutputStream(filename);
            try {
                output.write(bytes);
                // 将字节数组写入到输出流中
            } finally {
                output.close();
            }
            // 关闭输出流
            BaseToast.makeText(this, "图片已成功保存到" + path
                    , Toast.LENGTH_SHORT);
        } else {
            // 如果SD卡不存在或无法使用,则进行提示
            BaseToast.makeText(this, "SD卡不存在或者不可读写"
                    , Toast.LENGTH_SHORT);
        }
    }
}

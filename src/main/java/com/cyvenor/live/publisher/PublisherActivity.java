/*
 * An Android screen for composing a post of text, emoticons and at least one picture. It opens the
 * camera or a picture picker at once, depending on the launch extras. The current selection lives
 * in PicWidget and is passed back and forth with the picker through the PicChooserResult
 * singleton. Sending hands the pictures to UploadFileHandle under random keys. The storage success
 * callback then either returns the keys to the caller (picture type 3) or posts the text and keys
 * to a feed service. The HTTP callbacks close the loading indicator and finish the screen.
 */
package com.cyvenor.live.publisher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyvenor.live.R;
import com.cyvenor.live.mglive.upload.UploadFileHandle;
import com.cyvenor.live.publisher.emoticon.EmoticonPageIndicator;
import com.cyvenor.live.publisher.emoticon.EmoticonViewPagerAdapter;
import com.cyvenor.live.publisher.pic.PicChooserResult;
import com.cyvenor.live.publisher.pic.PicChooserUI;
import com.cyvenor.live.publisher.pic.PicWidget;
import com.cyvenor.live.publisher.pic.TextViewHelper;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.config.GlobalConfig;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.config.ConfigModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.ImageUtilsEx;
import com.cyvenor.live.tools.utils.InputMethodUtil;
import com.cyvenor.live.tools.utils.RandomUtil;
import com.cyvenor.live.tools.utils.Utils;
import com.cyvenor.live.tools.widget.toast.BaseToast;
import com.cyvenor.live.tools.widget.toast.LoadingProgressBarWithCancelController;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发帖子
 * 可选表情 图片
 */
@Route(path = "/publisher/publish")
public class PublisherActivity extends AppBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OSSCompletedCallback<PutObjectRequest, PutObjectResult>, OSSProgressCallback<PutObjectRequest>,
        PictureFromDialog.PictureFromCallback {
    /**
     * Comes from the "MAX" extra. It is forwarded to the picker as maxSelectCount only when
     * positive, so the default of 0 leaves that extra out.
     */
    private int mMax;

    private PicWidget mPicWidget;
    private TableLayout mTableLayout;
    private Button mSendBtn;
    private EditText mEditText;
    private ImageButton mBtnEmoticon;
    private ImageButton mBtnKeyboard;
    private View mEmoticonPanel;
    private ViewPager mEmoticonViewPager;
    /**
     * Created at the end of initView, which runs during onCreate, so it exists before onPause
     * dismisses it.
     */
    private LoadingProgressBarWithCancelController mToast;
    // 当前是否显示表情键盘
    private boolean mShowEmoticonPanel = false;
    // 如果是贴吧发帖功能可能传入贴吧ID
    private String mCircleId = null;
    // 拍照保存的文件路径
    private String mLastCameraFileName = null;
    /**
     * Built after initView and before the camera or picker is opened, so it is ready by the time
     * the user can press send.
     */
    private UploadFileHandle mUploadFileHandle;
    /**
     * Parallel to mFileKeyList: the key at index i is generated for the path at index i in
     * onUploadFile.
     */
    private ArrayList<String> mImagePathList;
    /**
     * Read back in onPostData and onSuccess to build the "$KEY:Bucket" list, so it must stay in
     * upload order.
     */
    private ArrayList<String> mFileKeyList;
    /**
     * Stays null when the config has no buckets, and is then appended as-is into each
     * "$KEY:Bucket" entry.
     */
    private String mBucket;

    private String mStrVideoUrl;
    private String mStrSendText;
    private int mSuccessCount = 0;
    private int mSendType;


    @Override
    protected void onPause() {
        mToast.dismiss();
        super.onPause();
    }

    // 直接进入选图页的请求码
    public static final int REQUESTCODE_CANCEL = 2;
    // 从相册选图的请求码
    public static final int REQUESTCODE_TAKEPIC_CODE = 4;
    /**
     * 1 opens the camera and 2 or 3 opens the picker. 3 also makes this screen hand results back
     * to its caller instead of posting. handleIntent overwrites the initial 1 with the "TYPE_PIC"
     * extra, defaulting to 0, in which case neither is opened.
     */
    private int mTakePicType = 1;


    private static final String TYPE_PIC = "type_pic";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publisher_basic);

        // Fields are read from the intent first, and the views are built before the camera or
        // picker call, because onTakePictureFromAlbumCallback reads mPicWidget.
        handleIntent();
        initView(savedInstanceState);
        loadFileUploadData();

        mUploadFileHandle = new UploadFileHandle(this);

        if (mTakePicType == 1) {
            onOpenCameraCallback();
        } else if (mTakePicType == 2) {
            onTakePictureFromAlbumCallback();
        } else if (mTakePicType == 3) {
            onTakePictureFromAlbumCallback();
        }
    }

    /**
     * Each extra defaults to 0 when absent. A null intent leaves the field initialisers in place,
     * so mTakePicType keeps 1.
     */
    private void handleIntent() {
        Intent intent = getIntent();

        if (intent == null) {
            return;
        }
        mSendType = intent.getIntExtra("sendtype", 0);

        mTakePicType = intent.getIntExtra("TYPE_PIC", 0);

        mMax = intent.getIntExtra("MAX", 0);
    }


    private void initView(Bundle savedInstanceStatus) {
        // 取消发表动弹
        Button btnCancel = this.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

        // 发表动弹按钮
        mSendBtn = this.findViewById(R.id.btn_send);
        mSendBtn.setOnClickListener(this);

        // 显示表情按钮
        mBtnEmoticon = this.findViewById(R.id.btn_emoticon);
        mBtnEmoticon.setOnClickListener(this);

        // 显示键盘按钮
        mBtnKeyboard = this.findViewById(R.id.btn_keyboard);
        mBtnKeyboard.setOnClickListener(this);

        // 表情显示面板
        mEmoticonPanel = this.findViewById(R.id.emoticon_panel);
        mEmoticonViewPager = mEmoticonPanel.findViewById(R.id.emoticon_viewpager);
        // The adapter gets this activity as its item listener, so emoticon taps arrive in
        // onItemClick.
        EmoticonViewPagerAdapter viewPagerAdatper = new EmoticonViewPagerAdapter(this, this);
        mEmoticonViewPager.setAdapter(viewPagerAdatper);
        // emoticon_indicator
        EmoticonPageIndicator indicator = mEmoticonPanel.findViewById(R.id.emoticon_indicator);
        indicator.setViewPager(mEmoticonViewPager);
        // The indicator is given the adapter's page count so it can draw one marker per emoticon
        // page.
        indicator.InitUI(viewPagerAdatper.getCount());
        mEmoticonViewPager.setCurrentItem(0);

        // 点击编辑框时收起表情面板
        mEditText = this.findViewById(R.id.edt_text);
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the panel and the flag are reset here; the emoticon and keyboard buttons
                // keep whichever one is visible.
                if (mEmoticonPanel.getVisibility() == View.VISIBLE) {
                    mEmoticonPanel.setVisibility(View.INVISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(PublisherActivity.this,
                            R.anim.publish_start_btn_hidden);
                    mEmoticonPanel.startAnimation(animation);
                    mShowEmoticonPanel = false;
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<String> imagePathList = mPicWidget.getSelectArrayList();
                int textLength = mEditText.getText().length();
                // This only ever enables the button, never disables it. Typing one character
                // enables it when the selection is null or non-empty; with an empty list it stays
                // as it was.
                if (textLength >= 1 && (imagePathList == null || imagePathList.size() != 0)) {
                    mSendBtn.setEnabled(true);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 选择图片显示
        mTableLayout = this.findViewById(R.id.publisher_pic_thumb_content);
        mPicWidget = new PicWidget(this, mTableLayout);
        mPicWidget.reBuildTableLayout();

        // A null bundle means a fresh launch, which reads the intent extras; otherwise the state
        // saved in onSaveInstanceState is restored.
        if (savedInstanceStatus == null) {
            ArrayList<String> imgLists = getIntent().getStringArrayListExtra("piclists");
            if (imgLists != null && imgLists.size() > 0) {
                mPicWidget.setArrayList(imgLists);
            }
            if (imgLists != null && imgLists.size() > 0) {
                mSendBtn.setEnabled(true);
            }
            // Opens the picker under REQUESTCODE_CANCEL; an OK result from it then closes this
            // screen in onActivityResult.
            if (getIntent().getBooleanExtra("directlypickimglist", false)) {
                Intent intent = new Intent();
                intent.setClass(this, PicChooserUI.class);
                this.startActivityForResult(intent, REQUESTCODE_CANCEL);
            }
            // 如果是贴吧发帖功能可能传入贴吧ID
            mCircleId = getIntent().getStringExtra("circleid");
        } else {
            // The keys match those written in onSaveInstanceState, so a pending camera result
            // still knows its file after the activity is recreated.
            mLastCameraFileName = savedInstanceStatus.getString("takePhotoPath");
            ArrayList<String> imgLists = savedInstanceStatus.getStringArrayList("selectPicList");
            mPicWidget.setArrayList(imgLists);
            String text = savedInstanceStatus.getString("editText");
            mEditText.setText(text);
            mCircleId = savedInstanceStatus.getString("circleid");
        }

        mToast = new LoadingProgressBarWithCancelController(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may run while this activity is destroyed and recreated, so the photo path
        // must survive in the bundle for the camera result handler.
        outState.putString("takePhotoPath", mLastCameraFileName);
        outState.putString("editText", mEditText.getText().toString());
        outState.putStringArrayList("selectPicList", mPicWidget.getSelectArrayList());
        outState.putString("circleid", mCircleId);
    }

    // 隐藏软键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token hides the keyboard whichever view holds focus.
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    @Override
    public void onClick(View v) {
        // All four buttons registered in initView are dispatched here by view id.
        if (v.getId() == R.id.btn_cancel) {
            hideKeyboard();
            PublisherActivity.this.setResult(Activity.RESULT_CANCELED, null);
            PublisherActivity.this.finish();
        } else if (v.getId() == R.id.btn_send) {
            hideKeyboard();
            mStrSendText = mEditText.getText().toString();

            // 发表无图片时候，直接toast提示
            ArrayList<String> selectArrayList = mPicWidget.getSelectArrayList();
            // Sending without a selected picture stops at a toast, so a post always carries at
            // least one image.
            if (selectArrayList == null || (selectArrayList != null && selectArrayList.isEmpty())) {
                Toast.makeText(getApplicationContext(), "请至少添加一张照片", Toast.LENGTH_SHORT).show();

            } else {
                HashMap<String, Object> params = new HashMap<>();
                String circleId = "";
                params.put("c", circleId);
                // Posting does not happen here. It follows from the storage onSuccess callback
                // once the upload reports success.
                onUploadFile(selectArrayList);
            }
        } else if (v.getId() == R.id.btn_emoticon) {
            // Showing the panel also hides the soft keyboard and swaps the emoticon button for the
            // keyboard button. The keyboard branch below reverses this.
            if (!mShowEmoticonPanel) {
                mEmoticonPanel.setVisibility(View.VISIBLE);
                mShowEmoticonPanel = true;
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.publish_start_btn_show);
                mEmoticonPanel.startAnimation(animation);
                InputMethodUtil.hide(mEditText);

                mBtnEmoticon.setVisibility(View.INVISIBLE);
                mBtnKeyboard.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.btn_keyboard) {
            if (mShowEmoticonPanel) {
                mEmoticonPanel.setVisibility(View.INVISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.publish_start_btn_hidden);
                mEmoticonPanel.startAnimation(animation);
                mShowEmoticonPanel = false;
            }
            InputMethodUtil.show(mEditText);

            mBtnEmoticon.setVisibility(View.VISIBLE);
            mBtnKeyboard.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results from three request codes are handled: the picker opened directly, the camera (1)
        // and the picker opened from the album callback.
        switch (requestCode) {
            // OK from the directly opened picker closes this screen. Any other result that carries
            // data replaces the selection with its "piclists".
            case REQUESTCODE_CANCEL:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                } else {
                    if (data != null) {
                        ArrayList<String> imgLists = data.getStringArrayListExtra("piclists");
                        mPicWidget.setArrayList(imgLists);
                    }
                }
                break;
            // Request code 1 is handled as the camera result. The photo is only copied to the
            // system album and added to the selection when the camera reported OK.
            case 1:
                //拍照完成后回调
                if (resultCode == Activity.RESULT_OK) {
                    ImageUtilsEx.savePhotoToSysAlbum(PublisherActivity.this, mLastCameraFileName);
                    rebuildPicWigdet();
                }
                break;
            // In type 3 the picker's current result is returned to the caller with code 101,
            // whatever resultCode the picker gave.
            case REQUESTCODE_TAKEPIC_CODE:
                if (mTakePicType == 3) {
                    Intent intentPic = new Intent();
                    intentPic.putStringArrayListExtra("resultList", com.cyvenor.live.publisher.pic.PicChooserResult.getInstance().getResult());
                    this.setResult(101, intentPic);
                    finish();
                } else {
                    // Reads the singleton only if the picker set a result, and clears it after
                    // copying so a stale list is not reused. An empty result clears the on-screen
                    // selection.
                    if (com.cyvenor.live.publisher.pic.PicChooserResult.getInstance().hasBeenSetResult()) {
                        ArrayList<String> imgLists = new ArrayList<String>();
                        ArrayList<String> imgDiff = com.cyvenor.live.publisher.pic.PicChooserResult.getInstance().getResult();
                        if (imgDiff.size() > 0) {
                            imgLists.addAll(imgDiff);
                            com.cyvenor.live.publisher.pic.PicChooserResult.getInstance().clear();
                        }
                        mPicWidget.setArrayList(imgLists);

                        if(imgLists.size()>0){
                            mSendBtn.setEnabled(true);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Copies the current selection and appends the photo just taken, e.g. [a, b] becomes [a, b,
     * photo]. It syncs the singleton too, so a later picker starts from the same list.
     */
    public void rebuildPicWigdet() {

        ArrayList<String> selectArrayList = mPicWidget.getSelectArrayList();

        ArrayList<String> newArrayList = new ArrayList<String>(selectArrayList);
        newArrayList.add(mLastCameraFileName);

        com.cyvenor.live.publisher.pic.PicChooserResult.getInstance().resetResult(newArrayList);
        mPicWidget.setArrayList(newArrayList);


        if(newArrayList.size()>0){
            mSendBtn.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRightBtnClick() {
    }

    @Override
    public void onRightImgBtnClick() {
    }

    @Override
    public void onBackClick() {
    }

    /**
     * Each emoticon page shows 20 emoticons plus a delete key at position 20.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mEmoticonViewPager == null) {
            return;
        }
        if (position == 20) { // 删除按钮
            TextViewHelper.getInstance().backSpace(mEditText);
        } else { // 其他按钮，得到当前viewpager的真实位置
            // Turns a position on the page into a global emoticon index, e.g. page 2, position 5
            // gives 2 * 20 + 5 = 45.
            position = mEmoticonViewPager.getCurrentItem() * 20 + position;
            TextViewHelper.getInstance().insertEmoticon(mEditText, position);
        }
    }

    /**
     * 从相册选取图片回调
     */
    @Override
    public void onTakePictureFromAlbumCallback() {
        // The picker is seeded with the current selection, both as an extra and through the
        // singleton, so it opens with those pictures already chosen.
        Intent intent = new Intent();
        intent.setClass(this, PicChooserUI.class);

        ArrayList<String> selectArrayList = mPicWidget.getSelectArrayList();

        intent.putStringArrayListExtra("piclists", selectArrayList);
        if (mMax > 0) {
            intent.putExtra("maxSelectCount", mMax);
        }
        // onActivityResult reads the same singleton back under REQUESTCODE_TAKEPIC_CODE.
        com.cyvenor.live.publisher.pic.PicChooserResult.getInstance().resetResult(selectArrayList);

        this.startActivityForResult(intent, REQUESTCODE_TAKEPIC_CODE);
    }

    /**
     * 拍照回调
     */
    @Override
    public void onOpenCameraCallback() {
        // The camera is launched only when external storage is mounted. The path is stored first
        // so the result handler and the saved state can find the photo.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mLastCameraFileName = Utils.getTakePhotoPath();
            Utils.doTakePhotoBySystemDefault(this, mLastCameraFileName);
        } else {
            BaseToast.makeText(getApplicationContext(), R.string.no_sdcard, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onNoBackgroundCallback() {
    }

    /**
     * 获取上传文件的信息
     */
    private void loadFileUploadData() {
        // The bucket is read under "timeline"; a missing config or bucket map returns early and
        // leaves mBucket null.
        ConfigModel configModel = GlobalConfig.getInstance().getConfigModel(this);
        if (configModel == null || configModel.getBuckets() == null) {
            return;
        } else {
            mBucket = configModel.getBuckets("timeline");
        }
    }

    /**
     * 开始上传
     */
    private void onUploadFile(ArrayList<String> imagePathList) {
        // A null or empty list starts nothing, so no loading indicator is shown.
        if (imagePathList == null || imagePathList.size() == 0) {
            return;
        }

        mImagePathList = imagePathList;

        // 生成随机的文件名
        mFileKeyList = new ArrayList<>();
        // One random key per picture, in the same order as the paths.
        for (int i = 0; i < mImagePathList.size(); i++)
            mFileKeyList.add(RandomUtil.makeDateRamdom());

        mSuccessCount = 0;
        // The loading indicator stays up until a success or failure callback dismisses it.
        mToast.beginLoading("");

        // This activity serves as both the completion and the progress callback for the upload.
        mUploadFileHandle.upload(mFileKeyList, mBucket, mImagePathList, this, this);
    }

    /**
     * 发表动态
     */
    public void onPostData(String topicMsg, ArrayList<String> filenames, String videoUrl) {
        // The filenames argument is not read. Image keys come from mFileKeyList, and type is 0 for
        // text, 1 when keys exist and 2 when a video URL is given, which overrides 1.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());//动态用户ID ＊
        params.put("token", UserInfoManager.getInstance().getToken());//token值 ＊
        if (topicMsg != null && topicMsg.length() > 0) {
            params.put("content", topicMsg);//文本信息
        } else {
            params.put("content", "");//文本信息
        }
        int type = 0;
        if (mFileKeyList != null && mFileKeyList.size() > 0) {
            // Keys k1 and k2 with bucket b give "$k1:b,$k2:b".
            String images = "$" + mFileKeyList.get(0) + ":" + mBucket;
            for (int i = 1; i < mFileKeyList.size(); i++) {
                images = images + "," + "$" + mFileKeyList.get(i) + ":" + mBucket;
            }
            params.put("images", images);//上传完成后得到的图片的key.格式是$KEY:Bucket
            type = 1;
        } else {
            params.put("images", "");//上传完成后得到的图片的key.格式是$KEY:Bucket
        }
        if (videoUrl != null && videoUrl.length() > 0) {
            type = 2;
            params.put("video", videoUrl);//上传完成后得到的视频的URL，
        } else {
            params.put("video", "");//上传完成后得到的视频的URL，
        }
        params.put("type", String.valueOf(type));//添加类型 0:文本，1:图片，2:视频
        // The circle id is sent only when non-empty, for example when the screen was launched with
        // a "circleid" extra.
        if (mCircleId != null && mCircleId.length() > 0) {
            params.put("c", mCircleId);//贴吧ID
        }
        String url = "https://feed.person.example/dynamic/createDynamic";
        post(url, null, params, false, Long.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // In type 3 the joined keys go back to the caller as "images" with result code 100 and
        // nothing is posted. With no keys, nothing happens. Other types post the saved text.
        if (mTakePicType == 3) {
            if (mFileKeyList != null && mFileKeyList.size() > 0) {
                String images = "$" + mFileKeyList.get(0) + ":" + mBucket;
                for (int i = 1; i < mFileKeyList.size(); i++) {
                    images = images + "," + "$" + mFileKeyList.get(i) + ":" + mBucket;
                }
                Intent intent = new Intent();
                intent.putExtra("images", images);
                this.setResult(100, intent);
                finish();
            }
        } else {

            onPostData(mStrSendText, mImagePathList, mStrVideoUrl);
        }
    }


    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }


    @Override
    public void onFailure(PutObjectRequest request,
                          ClientException clientException, ServiceException serviceException) {

        // An upload failure only closes the loading indicator and logs. No toast is shown, and the
        // screen stays open for another try.
        mToast.dismiss();

        Log.i("JUNE", "阿里云 onFailure");
        // 服务端错误时 clientException 为空
        if (clientException != null) {
            clientException.printStackTrace();
        }
    }

    /*以下是okHttp回调的接口*/
    @Override
    public Object parser(String json, ResultModel resultModel) throws MaxException {
        return null;
    }

    @Override
    public void onFailure(RespResult respResult, MaxException e) {
        Log.i("JUNE", "以下是okHttp回调的接口 onFailure");
        mToast.dismiss();
        // The failure toast shows the response code.
        BaseToast.makeText(getApplicationContext(), "发布失败,失败原因：" + respResult.getCode(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(RespResult respResult, ResultModel resultModel) throws MaxException {
        // Only a non-null result model closes the indicator, opens the square screen and finishes
        // with result code 10.
        if (resultModel != null) {
            mToast.dismiss();

            BaseToast.makeText(getApplicationContext(), "发布成功！", Toast.LENGTH_SHORT);

            RouterNavigation.navigateSquareActivity();

            PublisherActivity.this.setResult(10);
            PublisherActivity.this.finish();
        }
    }


    @Override
    public void onSuccessInError(RespResult respResult, ResultModel resultModel) throws MaxException {

        // A response the server marks as an error shows its message, and the screen stays open.
        mToast.dismiss();
        BaseToast.makeText(getApplicationContext(), resultModel.getMsg(), Toast.LENGTH_SHORT);
    }

}

/*
 * Lets the user pick a local video for publishing and returns its file path to the calling screen.
 * A GridView is backed by VideoChooserAdapter, which loads the video list on its own. A tap on a
 * cell is checked against duration and size limits before the path is returned with RESULT_OK. The
 * back and skip buttons both end with RESULT_CANCELED. The shared image worker's priority is
 * raised in onCreate and set back in onDestroy.
 */
package com.cyvenor.live.publisher.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.cyvenor.live.R;
import com.cyvenor.live.publisher.pic.ImgWorkThread;
import com.cyvenor.live.publisher.video.VideoQueryProvider.VideoItem;
import com.cyvenor.live.tools.common.ui.BaseActivity;
import com.cyvenor.live.tools.widget.toast.BaseToast;

public class VideoChooserActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private GridView mGridView;
    private VideoChooserAdapter mAdapter;

    private void initView() {
        mGridView = (GridView) findViewById(R.id.publisher_videochooser_gridview);
        mAdapter = new VideoChooserAdapter(this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);

        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        Button btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.drawable.back);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set here;
        // 70x70 px fixes the icon size.
        drawable.setBounds(0, 0, 70, 70);
        btnBack.setCompoundDrawables(drawable, null, null, null);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publisher_videochooser);

        // Paired with the setPriority(1) in onDestroy, so the shared worker's priority changes
        // only while this screen exists.
        ImgWorkThread.getInstance().setPriority(3);

        initView();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {// 返回键
            onBackPressed();
        } else if (id == R.id.btn_cancel) {// 跳过
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so both buttons and
        // the system back key report a cancel.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImgWorkThread.getInstance().setPriority(1);
    }

    /**
     * Hands the chosen file path back under the "path" extra and closes the chooser.
     */
    public void tryPreviw(VideoItem item) {
        Intent intent = new Intent();
        intent.putExtra("path", item.mPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        VideoItem item = (VideoItem) mAdapter.getItem(position);
        // mDuration is in milliseconds and mSize in bytes. 8000 ms is 8 s, 300000 ms is 5 min, and
        // 524288000 bytes is 500 * 1024 * 1024. A 6 s clip falls in the first branch and a 4 min,
        // 600 MB clip in the second.
        if (item.mDuration < 8000L){
            BaseToast.makeText(this,"不支持小于8秒的文件",Toast.LENGTH_SHORT);
            //如果视频时间小于8s，则提示弹窗，无法选择该视频。
        }else if ( item.mDuration > 300000 || item.mSize> 524288000){
            BaseToast.makeText(this,"不支持大于500M或者5分钟的文件",Toast.LENGTH_SHORT);
            //如果视频时间大于5分钟
            //如果视频大小大于 500M
        }else {
            tryPreviw(item);
        }
    }
}

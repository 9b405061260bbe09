/*
 * Activity hosting the photo picker grid. onCreate reads the selection limit, album id, album name
 * and any earlier selection from the intent, builds a PicChooserAdapter and syncs the title and
 * buttons. Preview and album screens are started for results: preview results replace the
 * selection, album results re-query the adapter. Send stores the selection in PicChooserResult
 * before finishing, while cancel or back clears it; the image worker thread runs at priority 3
 * while this screen is open and at minimum priority after it is destroyed.
 */
package com.cyvenor.live.publisher.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.util.ArrayList;

public class PicChooserUI extends Activity implements View.OnClickListener, PicChooserAdapter.PicChooseUICallback {
    /**
     * Request code for the album list; preview screens use request code 2.
     */
    public static final int REQUESTCOD_ALBUM = 3;
    private GridView mGridView;
    private Button mBtnPreView;
    private Button mBtnSend;
    private PicChooserAdapter mAdapter;
    private int mMaxSelectCount;
    private TextView mTitle;
    private String mTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publisher_picchooser);

        Intent intent = getIntent();
        // The default of 6 replaces the adapter's own default of 9 through setMaxSelectCount
        // below.
        mMaxSelectCount = intent.getIntExtra("maxSelectCount", 6);
        String albumid =  intent.getStringExtra("albumid");
        mTitleName =  intent.getStringExtra("albumname");
        // A missing or empty album name falls back to a fixed default title, which
        // updateSelectCount shows again whenever nothing is selected.
        if (mTitleName == null || mTitleName.length() == 0) {
            mTitleName = "最近相册";
        }
        mGridView = (GridView) findViewById(R.id.publisher_picchooser_gridview);
        mAdapter = new PicChooserAdapter(this, albumid, this);
        mAdapter.setMaxSelectCount(mMaxSelectCount);
        mGridView.setAdapter(mAdapter);

        mBtnSend = (Button) findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);

        mBtnPreView = (Button) findViewById(R.id.btn_preview);
        mBtnPreView.setOnClickListener(this);

        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

        Button btnAlbum = (Button) findViewById(R.id.btn_album);
        btnAlbum.setOnClickListener(this);
        Drawable defaultdrawable = getResources().getDrawable(R.drawable.back);
        // setCompoundDrawables draws with whatever bounds the drawable has, so they are set to
        // 70x70 pixels first.
        defaultdrawable.setBounds(0, 0, 70, 70);
        btnAlbum.setCompoundDrawables(defaultdrawable, null, null, null);

        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText(mTitleName);

        //result
        ArrayList<String> selectLists = getIntent().getStringArrayListExtra("piclists");
        // An earlier selection passed in by the caller is preloaded so its photos show as checked.
        if (selectLists != null && selectLists.size() > 0) {
            mAdapter.setPicSelectLists(selectLists);
            updateSelectCount(selectLists.size());
        } else {
            updateSelectCount(0);
        }
        
        ImgWorkThread.getInstance().setPriority(3);
    }

    /**
     * Applies an album list result: a new title and a re-query of the adapter, which keeps the
     * current selection.
     */
    private void updateData(Intent data) {

        String albumid =  data.getStringExtra("albumid");
        mTitleName =  data.getStringExtra("albumname");
        if (mTitleName == null || mTitleName.length() == 0) {
            mTitleName = "最近相册";
        }
        mTitle.setText(mTitleName);
        mAdapter.setAlbumId(albumid);

    }

    @Override
    public void updateSelectCount(int count) {
        // Example: count 3 gives a title saying 3 photos are selected and enables preview and send
        // at full opacity; count 0 restores the album name and dims both to 0.6. A negative count
        // changes only the title.
        String title = mTitleName;
        if (count > 0) {
            title = "已选择 " + count + "张照片";
        }

        mTitle.setText(title);

        if (count > 0) {
            if (!mBtnPreView.isEnabled()) {
                mBtnPreView.setEnabled(true);
                mBtnPreView.setAlpha(1.0f);
            }
            if (!mBtnSend.isEnabled()) {
                mBtnSend.setEnabled(true);
                mBtnSend.setAlpha(1.0f);
            }
        } else if (count == 0) {
            if (mBtnPreView.isEnabled()) {
                mBtnPreView.setEnabled(false);
                mBtnPreView.setAlpha(0.6f);
            }
            if (mBtnSend.isEnabled()) {
                mBtnSend.setEnabled(false);
                mBtnSend.setAlpha(0.6f);
            }
        }
    }

    @Override
    public void goToPreviewMode(int pos) {
        Intent intent = new Intent();
        intent.setClass(this, PicPreviewActivity.class);
        // Full photo list plus the selection, with the tapped grid position; getPicLists keeps
        // positions aligned so pos points at the same photo.
        intent.putStringArrayListExtra("piclists", mAdapter.getPicLists());
        intent.putStringArrayListExtra("picselectlists", mAdapter.getPicSelectLists());
        intent.putExtra("position", pos);
        intent.putExtra("currentMode", 1);
        intent.putExtra("maxSelectCount", mMaxSelectCount);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            /**
             * 结果返回
             */
            //要是不填的话可能会引用之前的result
            PicChooserResult.getInstance().resetResult(mAdapter.getPicSelectLists());
            finish();
        } else if (id == R.id.btn_preview) {
            /**
             * preview mode
             */
            Intent intent = new Intent();
            intent.setClass(this, PicPreviewActivity.class);
            Logger.d("preview","mAdapter.getPicSelectLists"+mAdapter.getPicSelectLists().size());
            // Previews the selection only: the selection doubles as the page list and paging
            // starts at its first photo.
            intent.putStringArrayListExtra("piclists", mAdapter.getPicSelectLists());
            intent.putStringArrayListExtra("picselectlists", mAdapter.getPicSelectLists());
            intent.putExtra("position", 0);
            startActivityForResult(intent, 2);
        } else if (id == R.id.btn_album) {
            Intent intent = new Intent();
            intent.setClass(this, AlbumListActivity.class);
            intent.putStringArrayListExtra("piclists", mAdapter.getPicSelectLists());
            startActivityForResult(intent, REQUESTCOD_ALBUM);
        } else if (id == R.id.btn_cancel) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Backing out clears the shared result so the caller finds no selection, though RESULT_OK
        // is still set.
        PicChooserResult.getInstance().clear();
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                // A preview result is applied only when it reports a selection change; the
                // returned list replaces the adapter's and the grid is redrawn to update the
                // checks.
                if (data != null && data.getBooleanExtra("selectStateChanged", false)) {
                    ArrayList<String> selectLists = data.getStringArrayListExtra("piclists");

                    if (selectLists != null) {
                        mAdapter.setPicSelectLists(selectLists);
                        mAdapter.notifyDataSetChanged();
                        updateSelectCount(selectLists.size());
                    }
                }
                break;
            case REQUESTCOD_ALBUM:
                if (RESULT_OK == resultCode) {
                    updateData(data);
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImgWorkThread.getInstance().setPriority(Thread.MIN_PRIORITY);
    }
}

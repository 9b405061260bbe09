/*
 * Hosts FantuanSelectFragment and defines how callers open it in one of three modes. Sharing uses
 * launchShare or launchShareWithStar. Picking related content or a related topic for a result uses
 * startForContent or startForTopic. Each launcher writes extras under the KEY_ constants.
 * onIntentAction copies them into a Bundle, with type defaulting to TYPE_CONTENT and from to 0,
 * and onInitializeUI hands that Bundle to the fragment it creates once. FantuanItem is the row
 * model the adapter lists, pairing a row type with its payload.
 */
package com.cyvenor.ui.fantuan.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.rallerel.player.bean.CategoryBean;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;

@FrameDetectAnnotation(reportId = "7213")
public class FantuanSelectActivity extends BaseActivity {
	
	public static final String KEY_TYPE = "type";
	public static final String KEY_RELATE_CONTENT = "relate_content";
	public static final String KEY_RELATE_TOPIC= "relate_topic";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMG = "img";
    public static final String KEY_URL = "url";
    public static final String KEY_DESC = "desc";
    public static final String KEY_FROM = "from";
    public static final String KEY_STAR_INFO = "star_info";
    public static final String KEY_STAR_SHARE = "";
	
	// 关联类型切换
	public static final int TYPE_CONTENT = 1;
	/**
	 * Values stored under KEY_TYPE pick the mode; TYPE_CONTENT, 1, is the default when no type
	 * extra is present.
	 */
	public static final int TYPE_SHARE = 2;
	public static final int TYPE_TOPIC= 3;

	private static final String TAG = "FantuanSelectActivity";
	private FantuanSelectFragment selectFragment;
	
    private Bundle arguments;
    
	 @Override
	    protected void onInitializeUI(@Nullable Bundle arg0) {
	        super.onInitializeUI(arg0);

	        // Created once and given the Bundle from onIntentAction, so onIntentAction must have
	        // run first for the fragment to see any extras.
	        if (selectFragment == null) {
	            selectFragment = new FantuanSelectFragment();
	            if (arguments != null)
				selectFragment.setArguments(arguments);
	        }

	        androidx.fragment.app.FragmentManager fManager = getSupportFragmentManager();
	        FragmentTransaction ft = fManager.beginTransaction();
	        ft.replace(R.id.fl_page_container, selectFragment);
	        ft.commitAllowingStateLoss();
	    }

	    @Override
	    protected void onIntentAction(Intent intent, @Nullable Bundle arg1) {
	        super.onIntentAction(intent, arg1);
	        arguments = new Bundle();
	        // Every key is copied even when absent, so the fragment reads null strings or null
	        // star info for missing extras, and 0 for from.
	        arguments.putInt(KEY_TYPE, intent.getIntExtra(KEY_TYPE, TYPE_CONTENT));
	        arguments.putString(KEY_RELATE_CONTENT, intent.getStringExtra(KEY_RELATE_CONTENT));
	        // 跟随话题
	        arguments.putString(KEY_RELATE_TOPIC, intent.getStringExtra(KEY_RELATE_TOPIC));
	        arguments.putString(KEY_TITLE, intent.getStringExtra(KEY_TITLE));
	        arguments.putString(KEY_IMG, intent.getStringExtra(KEY_IMG));
	        arguments.putString(KEY_URL, intent.getStringExtra(KEY_URL));
	        arguments.putString(KEY_DESC, intent.getStringExtra(KEY_DESC));
	        arguments.putInt(KEY_FROM, intent.getIntExtra(KEY_FROM, 0));
	        // Star info is copied as a Serializable; it is null unless launchShareWithStar
	        // attached it.
	        arguments.putSerializable(KEY_STAR_INFO, intent.getSerializableExtra(KEY_STAR_INFO));
	    }
	    
	    /**
	     * Starts a share selection without waiting for a result.
	     */
	    public static void launchShare(Activity aty, String title, String img, String url, String desc, int from) {
			Intent intent = new Intent(aty,FantuanSelectActivity.class);
			intent.putExtra(KEY_TYPE, TYPE_SHARE);
			intent.putExtra(KEY_TITLE, title);
			intent.putExtra(KEY_IMG, img);
			intent.putExtra(KEY_URL, url);
			intent.putExtra(KEY_DESC, desc);
			intent.putExtra(KEY_FROM, from);
			aty.startActivity(intent);
		}
	    
	    /**
	     * Star info and the boolean flag under KEY_STAR_SHARE are added only when starInfo is a
	     * CategoryBean. A null or other starInfo gives the same intent as launchShare.
	     */
	    public static void launchShareWithStar(Activity aty, String title, String img, String url, String desc, int from,JsonInterface starInfo) {
			Intent intent = new Intent(aty,FantuanSelectActivity.class);
			intent.putExtra(KEY_TYPE, TYPE_SHARE);
			intent.putExtra(KEY_TITLE, title);
			intent.putExtra(KEY_IMG, img);
			intent.putExtra(KEY_URL, url);
			intent.putExtra(KEY_DESC, desc);
			intent.putExtra(KEY_FROM, from);
			if (starInfo != null && starInfo instanceof CategoryBean) {
				intent.putExtra(KEY_STAR_INFO, starInfo);
				intent.putExtra(KEY_STAR_SHARE, true);
			}
			aty.startActivity(intent);
		}
	    
	    /**
	     * Opens in content mode for a result under requestCode. An empty or null relateId is left
	     * out, so the fragment receives null for KEY_RELATE_CONTENT.
	     */
	    public static void startForContent(Activity aty, int requestCode,String relateId) {
			Intent intent = new Intent(aty,FantuanSelectActivity.class);
			intent.putExtra(KEY_TYPE, TYPE_CONTENT);
			if (!TextUtils.isEmpty(relateId))
				intent.putExtra(KEY_RELATE_CONTENT, relateId);
			aty.startActivityForResult(intent, requestCode);
		}
	    
	    /**
	     * Same as startForContent but in topic mode. An empty relateId is left out of
	     * KEY_RELATE_TOPIC.
	     */
	    public static void startForTopic(Activity aty, int requestCode,String relateId) {
			Intent intent = new Intent(aty,FantuanSelectActivity.class);
			intent.putExtra(KEY_TYPE, TYPE_TOPIC);
			if (!TextUtils.isEmpty(relateId))
				intent.putExtra(KEY_RELATE_TOPIC, relateId);
			aty.startActivityForResult(intent, requestCode);
		}

	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        if (selectFragment != null)
	            selectFragment.onActivityResult(requestCode, resultCode, data);
	    }

	    @Override
	    protected int getLayoutResId() {
	        return R.layout.layout_activity_transfer_fragment;
	    }

	    /**
	     * One row of the selection list. type picks the layout in FantuanSelectAdapter, and data
	     * holds what that row binds.
	     */
	    public static class FantuanItem {
	        public static final int TYPE_EXISTING_ITEM = 1;
	        public static final int TYPE_RECOMMEND_ITEM = 2;
	        public static final int TYPE_HEADER = 3;
	        public static final int TYPE_EMPTY = 4;
	        public static final int TYPE_RELATED_ITEM = 5;
	        public static final int TYPE_BOTTOM_TEXT = 6;

	        public int type;
	        public boolean flag;
	        /**
	         * Holds a String for header and empty rows, a ListBean for the three entity row types,
	         * and null for the bottom text row.
	         */
	        public Object data;

	        public static FantuanItem ofHeader(String header) {
	            FantuanItem item = new FantuanItem();
	            item.type = FantuanItem.TYPE_HEADER;
	            item.data = header;
	            return item;
	        }

	        public static FantuanItem ofEmpty(String text) {
	            FantuanItem item = new FantuanItem();
	            item.type = FantuanItem.TYPE_EMPTY;
	            item.data = text;
	            return item;
	        }

	        /**
	         * Also used with a null item and TYPE_BOTTOM_TEXT for the bottom row, so data is not
	         * always an entity.
	         */
	        public static FantuanItem ofItem(FantuanFollowEntity.DataBean.ListBean item, int type) {
	            FantuanItem fantuanItem = new FantuanItem();
	            fantuanItem.type = type;
	            fantuanItem.data = item;
	            return fantuanItem;
	        }
	    }
}

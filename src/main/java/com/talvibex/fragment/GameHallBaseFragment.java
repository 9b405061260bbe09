/*
 * Creates the shared HTTP client and image loader that the game hall fragments use in their
 * network callbacks and adapters. The resource helper sits in a static field, so all fragments
 * share one instance, and each onCreate sets it again. Subclasses must call super.onCreate before
 * they touch httpUtils or bitmapUtils, because both stay null until initBaseData runs.
 */
package com.talvibex.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.talvibex.utils.GHCusRes;

public class GameHallBaseFragment extends Fragment {
	public static GHCusRes cusRes;
	public HttpUtils httpUtils;
	public BitmapUtils bitmapUtils;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 初始化网络工具
	 * 初始化图片工具
	 */
	private void initBaseData() {
		cusRes = GHCusRes.getInstance(getActivity());
		httpUtils = new HttpUtils();
		
		httpUtils.configCurrentHttpCacheExpiry(0);// 设置缓存
		httpUtils.configDefaultHttpCacheExpiry(0);
		httpUtils.configRequestThreadPoolSize(10);// 设置线程池最大线程数
		httpUtils.configResponseTextCharset("utf-8");// 设置网络请求返回文本的编码
		bitmapUtils = new BitmapUtils(getActivity());
		
		// One error drawable is used both as the placeholder while an image loads and as the image
		// shown when loading fails.
		Drawable drawableerr= cusRes.getResDrawable("gh_sdk_icon_err2");
		bitmapUtils.configDefaultLoadFailedImage(drawableerr);
		bitmapUtils.configDefaultLoadingImage(drawableerr);
	}
	protected void initDialog() {
		
	}
	protected void dissmissDialog() {
		
	}
	protected void showDialog() {
		
	}


	

}

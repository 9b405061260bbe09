/*
 * Shows a dialog containing one remote image. The constructor stores the URL and sets BitmapUtils
 * placeholders. onCreateView sets the width to 85 percent of the screen, sets a swing show
 * animation and inflates the layout. It then hides the iv_xx icon, gives the root a white
 * background with 5dp rounded corners, and loads the image. Taps on the image go to whatever
 * OnClickCallBack is registered at that moment.
 */
package com.talvibex.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talvibex.utils.GHCusRes;

public class CustomBaseDialog extends BaseDialog<CustomBaseDialog>{
	public static final int CLOSE = 1;
	public static final int DOWNLOAD = 2;
	public static final int DETAIL = 3;
	private TextView tv_exit;
	private TextView tv_cancel;
	private ImageView iv_xx;
	/**
	 * Stays null until onCreateView has run, so getImage returns null before the dialog builds its
	 * view.
	 */
	public ImageView iv_img;
	private String url = "";
	private GHCusRes res;
	private BitmapUtils bitmapUtils;
	private OnClickCallBack callback;

	public CustomBaseDialog(Context context, String url) {
		super(context);
		// The same drawable is used for both loading and failure.
		res = GHCusRes.getInstance(context.getApplicationContext());
		bitmapUtils = new BitmapUtils(context);
		this.url = url;
		Drawable errDrawable = res.getResDrawable("gh_sdk_icon_err");
		bitmapUtils.configDefaultLoadFailedImage(errDrawable);

		// 配置加载中显示的图片
		bitmapUtils.configDefaultLoadingImage(errDrawable);
	}
	@Override
	public View onCreateView() {
		widthScale(0.85f);
		showAnim(new Swing());	
		View inflate = View.inflate(context, GHCusRes.getIns().getResLayoutId("gh_sdk_dialog_custom_base"), null);
		tv_cancel = (TextView) ViewFindUtils.find(inflate, GHCusRes.getIns().getResViewID("tv_cancel"));
		tv_exit = (TextView) ViewFindUtils.find(inflate, GHCusRes.getIns().getResViewID("tv_exit"));
		iv_xx = (ImageView) ViewFindUtils.find(inflate, GHCusRes.getIns().getResViewID("iv_xx"));
		iv_xx.setVisibility(View.GONE);
		iv_img = (ImageView) ViewFindUtils.find(inflate, GHCusRes.getIns().getResViewID("iv_img"));

		inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
		//下载图片
		bitmapUtils.display(iv_img, url);
		iv_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback is read at tap time, so setonClickListener works whether it is
				// called before or after the view is created. With no callback set, a tap does
				// nothing.
				if (callback != null) callback.click();
			}
		});
		return inflate;
	}

	public void setonClickListener(OnClickCallBack callBack){
		this.callback = callBack;
	}
	public interface OnClickCallBack{
		public void click();
	}
	public ImageView getImage(){
		return iv_img;
	}
	@Override
	public void setUiBeforShow() {
		//当界面第一次显示以前的回调方法.可以用来设置各种点击事件
	}
}

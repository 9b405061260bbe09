/*
 * Displays a swipeable, full-screen gallery of images whose URLs and starting index come from the
 * launching Intent ("urls" and "position"). The inherited bitmapUtils is configured with one error
 * drawable before the pager is built. The adapter then asks bitmapUtils to load each page's image
 * on demand. Tapping any page closes the activity.
 */
package com.talvibex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvibex.utils.GHCusRes;

import java.util.ArrayList;

public class GameHallImgsDetalActivity extends GameHallBaseLayoutActivity {
	private ViewPager vp;
	private int position;
	private GHCusRes cusRes;
	ArrayList<String> list_imgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cusRes = GHCusRes.getInstance(getApplicationContext());
		Drawable errDrawable = cusRes.getResDrawable("gh_sdk_icon_err2");
		// The same drawable serves as both loading placeholder and failure image. It is set before
		// initView so every page created later uses it.
		bitmapUtils.configDefaultLoadFailedImage(errDrawable);
		bitmapUtils.configDefaultLoadingImage(errDrawable);
		setContentView(cusRes.getResLayoutId("gh_sdk_activity_imgdetail"));
		Intent intent = getIntent();
		position = intent.getIntExtra("position", 0);
		// If "urls" is absent this is null and initView leaves the pager without an adapter, so
		// nothing is shown; a missing "position" defaults to page 0.
		list_imgs = (ArrayList<String>) intent.getSerializableExtra("urls");

		initView();
		// The inherited error panel is hidden regardless of whether any URLs arrived.
		ll_err.setVisibility(View.GONE);
	}

	private void initView() {
		vp = (ViewPager) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_vp"));

		if (list_imgs != null) {
			vp.setAdapter(new MyAdapter());
			// Must follow setAdapter, since the pager needs a page count before it can jump to the
			// requested index.
			vp.setCurrentItem(position);
		}

	}

	/**
	 * Each page is a fresh ImageView returned as its own key, which is why isViewFromObject
	 * compares by identity and destroyItem can cast the key back to a View.
	 */
	class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return list_imgs.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(GameHallImgsDetalActivity.this);
			// String concatenation turns a null list entry into the text "null" rather than
			// passing null to the loader.
			bitmapUtils.display(iv,"" + list_imgs.get(position));
			container.addView(iv);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

}

/*
 * Carries popup settings as a JsonEntity wrapping one Data object. The report URL accessors return
 * null when data is absent. Data also holds a default cashier value and a display duration, which
 * is stored as a string and converted to milliseconds when read. Its isEmpty requires a jump URL
 * in addition to the text fields and image.
 */
package com.rallerel.oversea.main.bean;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 首页弹窗的配置信息
 */
public class VipMainPopBean extends JsonEntity {
	private static final long serialVersionUID = 6181563807338835593L;
	private Data data;

	/**
	 * Returns the stored array itself, or null when data or the field is unset.
	 */
	public String[] getClickReportUrls() {
		return data != null ? data.click_report_urls : null;
	}

	public String[] getCloseReportUrls() {
		return data != null ? data.close_report_urls : null;
	}

	public Data getData() {
		return data;
	}

	public String[] getShowReportUrls() {
		return data != null ? data.show_report_urls : null;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * The three report URL arrays can be reached only through the outer class's getters.
	 */
	public static class Data implements JsonInterface {
		private static final long serialVersionUID = 7545043032411979429L;
		private String title;
		private String sub_title;
		private String btn_text;
		private String[] click_report_urls;
		private String[] show_report_urls;
		private String[] close_report_urls;
		private String default_cashier;
		private String plan_id;

		private String creativity_id;

		private String img;
		private String jump_url;
		// 页面展示时间

		private String display_duration;


		public String getBtn_text() {
			return btn_text;
		}

		public String getCreativityId() {
			return creativity_id;
		}

		public String getDefaultCashier() {
			return default_cashier;
		}

		/**
		 * Treats display_duration as whole seconds and returns milliseconds, so "5" gives 5000. A
		 * null or empty value gives -1, and so does text that is not an integer, such as "1.5" or
		 * "abc".
		 */
		public long getDiaplayDuration() {
			if (TextUtils.isEmpty(display_duration)) {
				return -1;
			}
			try {
				return Integer.parseInt(display_duration) * 1000;
			} catch (Exception e) {
				return -1;
			}

		}
		public String getImg() {
			return img;
		}

		public String getJump_url() {
			return jump_url;
		}

		public String getPlanId() {
			return plan_id;
		}

		public String getSub_title() {
			return sub_title;
		}

		public String getTitle() {
			return title;
		}

		/**
		 * True if any of title, sub_title, btn_text, jump_url or img is null or empty; the ids,
		 * cashier, duration and report URLs are not checked.
		 */
		public boolean isEmpty() {
			return TextUtils.isEmpty(title) || TextUtils.isEmpty(sub_title)
					|| TextUtils.isEmpty(btn_text) || TextUtils.isEmpty(jump_url)
					|| TextUtils.isEmpty(img);
		}

		public void setBtn_text(String btn_text) {
			this.btn_text = btn_text;
		}

		public void setClick_report_urls(String[] click_report_urls) {
			this.click_report_urls = click_report_urls;
		}

		public void setClose_report_urls(String[] close_report_urls) {
			this.close_report_urls = close_report_urls;
		}

		public void setCreativity_id(String creativity_id) {
			this.creativity_id = creativity_id;
		}

		public void setDefault_cashier(String default_cashier) {
			this.default_cashier = default_cashier;
		}

		public void setDisplay_duration(String display_duration) {
			this.display_duration = display_duration;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setJump_url(String jump_url) {
			this.jump_url = jump_url;
		}

		public void setPlan_id(String plan_id) {
			this.plan_id = plan_id;
		}

		public void setShow_report_urls(String[] show_report_urls) {
			this.show_report_urls = show_report_urls;
		}

		public void setSub_title(String sub_title) {
			this.sub_title = sub_title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}

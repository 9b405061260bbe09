/*
 * Holds display and reporting settings as a JsonEntity wrapping one Data object: title, subtitle,
 * button text, image, jump URL, plan and creative ids, and report URL lists for show, click and
 * close. The outer report URL getters return null when data is absent, so callers need not check
 * data first. Data.isEmpty tells whether enough text and an image are present to display.
 */
package com.rallerel.oversea.main.bean;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class VipMainBottmDialogBean extends JsonEntity {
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
	 * The three report URL arrays have setters but no getters here; they are read through the
	 * outer class.
	 */
	public static class Data implements JsonInterface {
		private static final long serialVersionUID = 7545043032411979429L;
		private String title;
		private String sub_title;
		private String btn_text;
		private String[] click_report_urls;
		private String[] show_report_urls;
		private String[] close_report_urls;
		private String jump_url;
		private String plan_id;
		private String creativity_id;
		private String img;

		public String getBtn_text() {
			return btn_text;
		}

		public String getCreativityId() {
			return creativity_id;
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
		 * True if any of title, sub_title, btn_text or img is null or empty. jump_url, the ids and
		 * the report URLs are not checked, so an entry with no jump URL still counts as non-empty.
		 */
		public boolean isEmpty() {
			return TextUtils.isEmpty(title) || TextUtils.isEmpty(sub_title)
					|| TextUtils.isEmpty(btn_text) || TextUtils.isEmpty(img);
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

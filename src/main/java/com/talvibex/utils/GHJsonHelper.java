/*
 * Parses server JSON responses into the app's result beans: a game detail with similar games, a
 * paged game list and a paged gift list. Each method copies result and msg from the top level,
 * then builds the payload from the data object. data is read with getJSONObject, so a missing or
 * non-object data throws JSONException. The other fields use opt getters, which fall back to an
 * empty string or zero for missing keys. A missing array yields an empty list rather than null.
 */
package com.talvibex.utils;

import com.talvibex.bean.GHGameDetailInfo;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHGiftInfo;
import com.talvibex.bean.GHPageInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.bean.GHgiftbagCodeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析
 * 
 * 
 */
public class GHJsonHelper {

	/**
	 * 游戏详情
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public static <T> GHResultInfo2<GHGameDetailInfo<GHGameInfo>> fromJsonToDetail(
			String json) throws JSONException {
		// Throws JSONException if the text is not a JSON object.
		JSONObject jo = new JSONObject(json);
		String result = jo.optString("result");
		String msg = jo.optString("msg");
		GHResultInfo2<GHGameDetailInfo<GHGameInfo>> info = new GHResultInfo2<GHGameDetailInfo<GHGameInfo>>();
		info.setResult(result);
		info.setMsg(msg);

		GHGameDetailInfo<GHGameInfo> mGameDetailInfo = new GHGameDetailInfo<GHGameInfo>();
		// Required; its absence aborts the whole parse.
		JSONObject jo_data = jo.getJSONObject("data");
		mGameDetailInfo.setId(jo_data.optString("id"));
		mGameDetailInfo.setAppUrl(jo_data.optString("appUrl"));
		mGameDetailInfo.setDescription(jo_data.optString("description"));
		mGameDetailInfo.setFakeDownload(jo_data.optLong("fakeDownload"));
		// The size key fills both gameSize and size, and gameType fills both gameType and type.
		mGameDetailInfo.setGameSize(jo_data.optLong("size"));
		mGameDetailInfo.setGameType(jo_data.optString("gameType"));
		mGameDetailInfo.setIntro(jo_data.optString("intro"));
		mGameDetailInfo.setName(jo_data.optString("name"));
		mGameDetailInfo.setPackageName(jo_data.optString("packageName"));
		mGameDetailInfo.setSize(jo_data.optLong("size"));
		mGameDetailInfo.setTitle(jo_data.optString("title"));
		mGameDetailInfo.setType(jo_data.optString("gameType"));
		mGameDetailInfo.setIcon(jo_data.optString("icon"));
		mGameDetailInfo.setImg1(jo_data.optString("img1"));
		mGameDetailInfo.setImg2(jo_data.optString("img2"));
		mGameDetailInfo.setImg3(jo_data.optString("img3"));
		mGameDetailInfo.setImg4(jo_data.optString("img4"));
		mGameDetailInfo.setImg5(jo_data.optString("img5"));
		mGameDetailInfo.setTag(jo_data.optString("tag"));
		mGameDetailInfo.setVersion(jo_data.optString("version"));
		mGameDetailInfo.setUpdateDate(jo_data.optString("updateDate"));

		// Entries here carry content but no version or updateDate, unlike the detail object
		// itself.
		JSONArray ja = jo_data.optJSONArray("similarList");
		List<GHGameInfo> ListGameInfo = new ArrayList<GHGameInfo>();
		if (null != ja) {
			for (int i = 0; i < ja.length(); i++) {
				GHGameInfo mGameInfo = new GHGameInfo();
				// Every element must be an object, or getJSONObject throws and nothing is
				// returned.
				JSONObject jo_list = ja.getJSONObject(i);
				mGameInfo.setId(jo_list.optString("id"));
				mGameInfo.setAppUrl(jo_list.optString("appUrl"));
				mGameInfo.setDescription(jo_list.optString("description"));
				mGameInfo.setFakeDownload(jo_list.optLong("fakeDownload"));
				mGameInfo.setGameSize(jo_list.optLong("size"));
				mGameInfo.setGameType(jo_list.optString("gameType"));
				mGameInfo.setImg1(jo_list.optString("img1"));
				mGameInfo.setImg2(jo_list.optString("img2"));
				mGameInfo.setImg3(jo_list.optString("img3"));
				mGameInfo.setImg4(jo_list.optString("img4"));
				mGameInfo.setImg5(jo_list.optString("img5"));
				mGameInfo.setIcon(jo_list.optString("icon"));
				mGameInfo.setIntro(jo_list.optString("intro"));
				mGameInfo.setName(jo_list.optString("name"));
				mGameInfo.setContent(jo_list.optString("content"));
				mGameInfo.setTitle(jo_list.optString("title"));
				mGameInfo.setTag(jo_list.optString("tag"));
				// packageName is trimmed for list entries but not for the detail object above.
				mGameInfo.setPackageName(jo_list.optString("packageName").trim());
				ListGameInfo.add(mGameInfo);
			}
		}
		// Set even when empty, so callers always get a list.
		mGameDetailInfo.setList(ListGameInfo);
		info.setData(mGameDetailInfo);
		return info;
	}

	/**
	 * 游戏列表解析
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public static GHResultInfo2<GHPageInfo<GHGameInfo>> fromJsonToPage(
			String json) throws JSONException {
		JSONObject jo = new JSONObject(json);
		String result = jo.optString("result");
		String msg = jo.optString("msg");
		GHResultInfo2<GHPageInfo<GHGameInfo>> info = new GHResultInfo2<GHPageInfo<GHGameInfo>>();
		info.setResult(result);
		info.setMsg(msg);

		GHPageInfo<GHGameInfo> mGameListInfo = new GHPageInfo<GHGameInfo>();
		JSONObject jo_data = jo.getJSONObject("data");
		// Paging fields are 0 when absent.
		int pageNo = jo_data.optInt("pageNo");
		int pageSize = jo_data.optInt("pageSize");
		int count = jo_data.optInt("count");
		mGameListInfo.setPageNo(pageNo);
		mGameListInfo.setPageSize(pageSize);
		mGameListInfo.setCount(count);
		// Data is attached before the list is filled. The list is set on this same object at the
		// end, so the returned info still sees it.
		info.setData(mGameListInfo);
		JSONArray ja = jo_data.optJSONArray("list");
		List<GHGameInfo> ListGameInfo = new ArrayList<GHGameInfo>();
		if (null != ja) {
			for (int i = 0; i < ja.length(); i++) {
				GHGameInfo mGameInfo = new GHGameInfo();
				JSONObject jo_list = ja.getJSONObject(i);
				mGameInfo.setId(jo_list.optString("id"));
				mGameInfo.setAppUrl(jo_list.optString("appUrl"));
				mGameInfo.setDescription(jo_list.optString("description"));
				mGameInfo.setFakeDownload(jo_list.optLong("fakeDownload"));
				mGameInfo.setGameSize(jo_list.optLong("size"));
				mGameInfo.setGameType(jo_list.optString("gameType"));
				mGameInfo.setImg1(jo_list.optString("img1"));
				mGameInfo.setImg2(jo_list.optString("img2"));
				mGameInfo.setImg3(jo_list.optString("img3"));
				mGameInfo.setImg4(jo_list.optString("img4"));
				mGameInfo.setImg5(jo_list.optString("img5"));
				mGameInfo.setIcon(jo_list.optString("icon"));
				mGameInfo.setIntro(jo_list.optString("intro"));
				mGameInfo.setName(jo_list.optString("name"));
				mGameInfo.setContent(jo_list.optString("content"));
				mGameInfo.setTitle(jo_list.optString("title"));
				mGameInfo.setTag(jo_list.optString("tag"));
				mGameInfo.setPackageName(jo_list.optString("packageName").trim());
				ListGameInfo.add(mGameInfo);
			}
		}
		// Empty when the list array is absent.
		mGameListInfo.setList(ListGameInfo);
		return info;
	}

	/**
	 * Same envelope and paging as fromJsonToPage, but each entry becomes a gift with an optional
	 * redemption code.
	 */
	public static GHResultInfo2<GHPageInfo<GHGiftInfo>> fromJsonToGifts(String json)
			throws JSONException {
		JSONObject jo = new JSONObject(json);
		String result = jo.optString("result");
		String msg = jo.optString("msg");
		GHResultInfo2<GHPageInfo<GHGiftInfo>> info = new GHResultInfo2<GHPageInfo<GHGiftInfo>>();
		info.setResult(result);
		info.setMsg(msg);

		GHPageInfo<GHGiftInfo> mGameListInfo = new GHPageInfo<GHGiftInfo>();
		JSONObject jo_data = jo.getJSONObject("data");
		int pageNo = jo_data.optInt("pageNo");
		int pageSize = jo_data.optInt("pageSize");
		int count = jo_data.optInt("count");
		mGameListInfo.setPageNo(pageNo);
		mGameListInfo.setPageSize(pageSize);
		mGameListInfo.setCount(count);
		info.setData(mGameListInfo);
		JSONArray ja = jo_data.optJSONArray("list");
		List<GHGiftInfo> ListGameInfo = new ArrayList<GHGiftInfo>();
		if (null != ja) {
			for (int i = 0; i < ja.length(); i++) {
				GHGiftInfo mGameInfo = new GHGiftInfo();
				JSONObject jo_list = ja.getJSONObject(i);
				mGameInfo.setId(jo_list.optString("id"));
				// codeStatus is 0 when absent.
				mGameInfo.setCodeStatus(jo_list.optInt("codeStatus"));
				mGameInfo.setIcon(jo_list.optString("icon"));
				mGameInfo.setContent(jo_list.optString("content"));
				mGameInfo.setName(jo_list.optString("name"));
				mGameInfo.setImg(jo_list.optString("img"));
				// giftbagCode is optional. When it is absent, the gift's code info is left unset
				// and the object built on the next line is discarded.
				JSONObject jgifco = jo_list.optJSONObject("giftbagCode");
				GHgiftbagCodeInfo mGHgiftbagCodeInfo = new GHgiftbagCodeInfo();
				if (null != jgifco) {
					mGHgiftbagCodeInfo.setCode(jgifco.optString("code"));
					mGameInfo.setGiftbagCodeInfo(mGHgiftbagCodeInfo);
				}
				ListGameInfo.add(mGameInfo);
			}
		}
		// The list is attached after data was set on info, as in fromJsonToPage.
		mGameListInfo.setList(ListGameInfo);
		return info;

	}
}

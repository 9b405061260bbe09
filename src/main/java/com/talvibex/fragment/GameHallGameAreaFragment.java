/*
 * Shows a game's area page. It reads the game id from the fragment arguments and requests that
 * game's division data once the view exists. It then fills one flat list with section header rows,
 * each followed by that section's entries. The response's data object can hold up to three arrays,
 * and only the non-empty ones add rows. The adapter receives headers and entries in the same list
 * and tells them apart by show type. No request is sent when the id is empty, and a failed request
 * leaves the list blank.
 */
package com.talvibex.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.adapter.GameHallGameAreaAdapter;
import com.talvibex.bean.GHGameAreaInfo;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏专区
 */
public class GameHallGameAreaFragment extends GameHallBaseFragment {
	private static final String TAG = "<<游戏专区<<";
	private ListView lv;
	private String id;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		// Arguments must be set before the fragment is created, or this line throws a
		// NullPointerException.
		id = arguments.getString("id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				GHCusRes.getIns().getResLayoutId("gh_sdk_fragment_ganearea"), container,
				false);		
		lv = (ListView) view.findViewById(GHCusRes.getIns().getResViewID("lv"));
		// Runs only after lv is found, because the success callback sets its adapter on lv.
		initData();
		return view;
	}

	private void initData() {
		String url = "http://cms.example/f/v2/game/gameDivision?id=" + id;
		GHLogHelper.out(TAG, "========url:"+url);
		if(!TextUtils.isEmpty(id))
			httpUtils.send(HttpRequest.HttpMethod.GET, url, (new RequestCallBack<String>(){

				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if(!TextUtils.isEmpty(responseInfo.result)){
						List<GHGameAreaInfo> list = new ArrayList<GHGameAreaInfo>();
						try {
							JSONObject json = new JSONObject(responseInfo.result);
							JSONObject jobj = json.optJSONObject("data");
							
							if(jobj !=null){
								JSONArray jarr1 = jobj.optJSONArray("newsList");
								JSONArray jarr2 = jobj.optJSONArray("giftbagList");
								JSONArray jarr3 = jobj.optJSONArray("ngcList");
								
								// Sections always come in the order news, gifts, strategy, and an
								// absent or empty array adds neither a header nor rows. For
								// example, 2 news entries, no gifts and 1 strategy entry give 5
								// rows: header, 2 items, header, 1 item.
								if(jarr1 !=null
										&& jarr1.length()>0){
									setTItle(list,"新闻公告");
									parseArea(list, jarr1, jarr1.length(),"3");
								}
								if(jarr2!=null
										&& jarr2.length()>0){
									setTItle(list,"游戏礼包");
									parseArea(list, jarr2, jarr2.length(),"2");
								}
								if(jarr3!=null
										&& jarr3.length()>0){
									setTItle(list,"攻略心得");
									parseArea(list, jarr3, jarr3.length(),"3");
								}
								
								
								GameHallGameAreaAdapter adapter;
								if(lv.getContext()!=null){
									adapter =  new GameHallGameAreaAdapter(lv.getContext(), list, bitmapUtils);
								}else{
									adapter =  new GameHallGameAreaAdapter(getContext(), list, bitmapUtils);
								}
								lv.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				// Appends one row per array element, each tagged with the given show type.
				// optString gives an empty string for a missing key, so every field is non-null.
				// The caller passes length, which is always jarr.length().
				private void parseArea(List<GHGameAreaInfo> list,
						JSONArray jarr, int length,String showType) throws JSONException {
					for(int i=0;i<length;i++){
						GHGameAreaInfo info = new GHGameAreaInfo();
						JSONObject job = (JSONObject) jarr.get(i);
						info.setId(job.optString("id"));
						info.setContent(job.optString("content"));
						info.setIcon(job.optString("icon"));
						info.setIntro(job.optString("intro"));
						info.setName(job.optString("name"));
						info.setTag(job.optString("tag"));
						info.setTitle(job.optString("title"));
						info.setShowType(showType);
						list.add(info);
					}
				}

				// Header rows carry show type 1 and only a title, so they can be told apart from
				// entry rows, which get 2 or 3.
				private GHGameAreaInfo setTItle(List<GHGameAreaInfo> list,String title) {
					GHGameAreaInfo info = new GHGameAreaInfo();
					info.setShowType("1");
					info.setTitle(title);
					list.add(info);
					return info;
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					
				}
				
			}));
	}

}

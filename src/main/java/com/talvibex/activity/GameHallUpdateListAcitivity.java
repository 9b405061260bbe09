/*
 * Lists installed games that have updates and lets each row start an update. onCreate builds the
 * screen, binds the list view to an adapter over the shared `list`, then calls checkUpdate.
 * checkUpdate posts the installed packages to GETGAMELIST_URL. On a "200" reply with data, the
 * shared list is refilled in place and the adapter redraws. Each row's progress button is
 * registered in the base activity's `list_btns` and given the game's info with the label "更新".
 */
package com.talvibex.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHPInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHFileUtils;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHPackageUtils;
import com.talvibex.view.GHProgressButton;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class GameHallUpdateListAcitivity extends GameHallBaseLayoutActivity {
	private ListView lv;
	private MyAdapter adapter;
	/**
	 * Single list object shared by the activity and MyAdapter; it must only be changed in place,
	 * because the adapter keeps this same reference.
	 */
	private List<GHGameInfo> list=new ArrayList<GHGameInfo>();
	private GHCusRes cusRes;
	private final String TAG="<<更新列表页<<";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cusRes=GHCusRes.getInstance(getApplicationContext());
		this.setView(this, cusRes.getResLayoutId("gh_sdk_activity_update"));
		this.setTitle("游戏更新");
		initView();
		initData();
	}

	
	private void initData() {
		checkUpdate();
	}
	
    /**
     * Gathers installed packages and sends them in one POST; the reply's game list replaces the
     * rows.
     */
    private void checkUpdate() {
		System.out.println("==================checkUpdate()==========================");
		StringBuffer sb = new StringBuffer();
        List<GHPInfo> list = GHPackageUtils.getPackages(this);
        // With no installed packages, no request is sent and the list stays empty.
        if(list.size()>0){
        	  JSONArray array = new JSONArray();
              try {
                  for (GHPInfo info : list) {
                      JSONObject object = new JSONObject();
                      object.put("packageName", info.getPackageName());
                      object.put("versionCode", info.getVersionCode());
                      array.put(object);
                  }
              } catch (Exception e) {

              }
              // The request body is the Gson serialization of the GHPInfo list itself.
              String msgJson = new Gson().toJson(list);
              try {
     			StringEntity params = new StringEntity(msgJson, "UTF-8");
     			RequestParams rp = new RequestParams("UTF-8");
     			rp.setBodyEntity(params);
     			rp.addHeader("Content-Type", "application/json");
     			httpUtils.send(HttpRequest.HttpMethod.POST, GameHallContacts.GETGAMELIST_URL, rp, new RequestCallBack<String>(){

     				@Override
     				public void onSuccess(ResponseInfo<String> responseInfo) {
     					GHLogHelper.out(TAG, "===result:"+responseInfo.result);
     					if(!TextUtils.isEmpty(responseInfo.result)){
     						// Parses the reply into a GHResultInfo whose data entries are
     						// GHGameInfo.
     						GHResultInfo result=GHResultInfo.fromJson(responseInfo.result, GHGameInfo.class);
     						// Only a result code of exactly "200" updates the rows; any other code
     						// leaves the current list untouched.
     						if("200".equals(result.getResult())){
     							List list=result.getData();
     							// An empty data list keeps the previous rows rather than clearing
     							// them.
     							if(list.size()>0){
     								// Clearing and refilling the same object keeps the adapter's
     								// reference valid; assigning a new list here would leave the
     								// adapter showing the old data.
     								GameHallUpdateListAcitivity.this.list.clear();
         							GameHallUpdateListAcitivity.this.list.addAll(list);
         	    					adapter.notifyDataSetChanged();
         	    					adapter.notifyDataSetInvalidated();
     							}
     						}
     					}
     				}

     				@Override
     				public void onFailure(HttpException error, String msg) {
     					// Failures are only logged, and the list keeps its previous contents.
     					GHLogHelper.out(TAG, "===error:"+msg);
     				}
     				
     			});
     		    } catch (UnsupportedEncodingException e) {
     			// If UTF-8 were unsupported, no request is sent and the list stays as it was.
     			e.printStackTrace();
     		    }
        }
	}

	private void initView() {
		lv = (ListView) findViewById(GHCusRes.getIns().getResViewID("lv"));
		adapter = new MyAdapter(this,list);
		lv.setAdapter(adapter);
		
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
	}
	/**
	 * Builds one row per game from the list it is given; here that list is the activity's own
	 * list, so getCount and getView read the same data.
	 */
	class MyAdapter extends BaseAdapter{
		Context context;
		LayoutInflater inflater;
		List<GHGameInfo> list;
		public MyAdapter(Context context,List<GHGameInfo> list){
			this.context=context;
			inflater=LayoutInflater.from(context);
			this.list=list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position, so ids are not stable across reloads.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A holder is created only when a row is inflated, then reused through the view tag so
			// the child lookups run once per row view.
			if (convertView == null) {
				holder=new ViewHolder();
				int cid=GHCusRes.getIns().getResLayoutId("gh_sdk_update_item");
				convertView = inflater.inflate(cid, parent, false);
				holder.iv=(ImageView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv"));
				holder.tv_gameName=(TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_gameName"));
				holder.tv_gameSize=(TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_gameSize"));
				holder.tv_loadNum=(TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_loadNum"));
				holder.btn_load=(GHProgressButton) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_downLoadBtn"));
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			// Recycled rows bring back the same button, so the contains check keeps each button in
			// list_btns only once.
			if (!GameHallUpdateListAcitivity.this.list_btns.contains(holder.btn_load)) GameHallUpdateListAcitivity.this.list_btns.add(holder.btn_load);
			
			// Fields are blanked first so a recycled row does not show the previous game's name,
			// size, version or icon when the new game lacks them.
			holder.tv_gameName.setText("");
			holder.tv_gameSize.setText("");
			holder.tv_loadNum.setText("");
			holder.iv.setImageDrawable(null);
			if(GameHallUpdateListAcitivity.this.list.get(position)!=null){
				holder.btn_load.setGameInfo(GameHallUpdateListAcitivity.this.list.get(position), "更新");
			}
			if(!TextUtils.isEmpty(GameHallUpdateListAcitivity.this.list.get(position).getIcon())){
				GameHallUpdateListAcitivity.this.bitmapUtils.display(holder.iv, GameHallUpdateListAcitivity.this.list.get(position).getIcon());
			}
			if(!TextUtils.isEmpty(GameHallUpdateListAcitivity.this.list.get(position).getName())){
				holder.tv_gameName.setText(GameHallUpdateListAcitivity.this.list.get(position).getName());
			}
			// Appending "" makes the text non-empty for any value, so the size line is always set,
			// formatted by GHFileUtils.getFileSize.
			if(!TextUtils.isEmpty(GameHallUpdateListAcitivity.this.list.get(position).getGameSize()+"")){
				holder.tv_gameSize.setText("游戏大小："+GHFileUtils.getFileSize(GameHallUpdateListAcitivity.this.list.get(position).getGameSize()));
			}
			if(!TextUtils.isEmpty(GameHallUpdateListAcitivity.this.list.get(position).getVersion())){
				holder.tv_loadNum.setText("版本："+GameHallUpdateListAcitivity.this.list.get(position).getVersion());
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			return convertView;
		}
		
		/**
		 * Caches a row's child views so findViewById is not repeated on each bind.
		 */
		class ViewHolder{
			private ImageView iv;
			private TextView tv_gameName;
			private TextView tv_gameSize;
			private TextView tv_loadNum;
			private GHProgressButton btn_load;
		}
	}
}

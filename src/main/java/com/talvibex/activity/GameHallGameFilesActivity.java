/*
 * Lists the entries of the directory at GameHallContacts.APKPATH, one row per entry, with the icon
 * and label read from each archive through PackageManager. The activity and its adapter share one
 * list object, so rows change when that list changes and the adapter is notified. Each row's
 * button passes the file to the system package installer. A tap or a long press on a row opens a
 * confirmation dialog that deletes the file and removes its row.
 */
package com.talvibex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvibex.bean.GHFileInfo;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏库
 *
 */
public class GameHallGameFilesActivity extends GameHallBaseLayoutActivity {
	private ListView lv;
	/**
	 * The same object is passed to MyAdapter, so adding or removing entries here changes what the
	 * ListView shows once the adapter is notified.
	 */
	private List<GHFileInfo> list = new ArrayList<GHFileInfo>();
	MyAdapter adapter;
	private GHCusRes cusRes;
	/**
	 * initView must run before getFileList, because getFileList calls notify methods on the
	 * adapter that initView creates; reversing them would throw a NullPointerException.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cusRes = GHCusRes.getInstance(getApplicationContext());
		setView(this, cusRes.getResLayoutId("gh_sdk_activity_gamefiles"));
		this.setTitle("");
		initView();
		getFileList();
		
		// iv_more comes from the base layout activity and is hidden on this screen.
		iv_more.setVisibility(View.GONE);
	};
	
	private void initView(){
		lv = (ListView) findViewById(GHCusRes.getIns().getResViewID("lv"));
		adapter = new MyAdapter(GameHallGameFilesActivity.this, list);
		lv.setAdapter(adapter);
		// The list is still empty at this point, so these calls only reset the ListView before
		// getFileList adds rows.
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
		
	}
	
	/**
	 * Each path is built by plain concatenation, so APKPATH must end with a separator: "dir/" plus
	 * entry "a.apk" gives "dir/a.apk". If storage is not mounted or the path is not a directory,
	 * the list stays empty.
	 */
	private void getFileList(){
		String sdRootPath =GameHallContacts.APKPATH;
		GHFileInfo appfile;
		if(GHFileUtils.isSDcardMounted()){
			File rootFile = new File(sdRootPath);
			String[] files = rootFile.list();
			if(rootFile.isDirectory()){
				for(int i=0; i<files.length; i++){
					appfile = new GHFileInfo();
					// File.length() gives 0 for a path that cannot be read. The size is stored,
					// but getView never displays it.
					appfile.setSize(new File(sdRootPath + files[i]).length());
					appfile.setPath(sdRootPath + files[i]);
					// For an entry that is not a parsable APK, the icon comes back null and the
					// name comes back "".
					appfile.setGameIcon(getApkIcon(this, sdRootPath + files[i]));
					appfile.setGameName(getApkAppName(this, sdRootPath + files[i]));
					list.add(appfile);
					// The adapter is notified after every single add, so the list redraws once per
					// file.
					adapter.notifyDataSetChanged();
					adapter.notifyDataSetInvalidated();
				}
			}
		}
	}
	
	/**
	 * 通过文件获取图标
	 */
	public static Drawable getApkIcon(Context context, String apkfilePath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkfilePath,
				PackageManager.GET_ACTIVITIES);
		if (info != null) {
			ApplicationInfo appInfo = info.applicationInfo;
			appInfo.sourceDir = apkfilePath;
			appInfo.publicSourceDir = apkfilePath;
			try {
				return appInfo.loadIcon(pm);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Returns the application label declared in the archive, or "" when PackageManager cannot
	 * parse the file.
	 */
	public static String getApkAppName(Context context, String apkfilePath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkfilePath,
				PackageManager.GET_ACTIVITIES);
		if (info != null) {
			return pm.getApplicationLabel(info.applicationInfo).toString();
		}
		
		return "";
	}
	
	class MyAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater inflater;
		private List<GHFileInfo> list = null;
		public MyAdapter(Context context, List<GHFileInfo> list){
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(this.context);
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
			// The row position doubles as its id, so ids shift when a row above is deleted.
			return position;
		}

		class ViewHolder{
			private ImageView iv;
			private TextView tv_name;
			private TextView tv_size;
			private Button btn;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_files_item"), parent, false);
				holder.iv = (ImageView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv"));
				holder.tv_name = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_gameName"));
				holder.tv_size = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_gameSize"));
				holder.btn = (Button) convertView.findViewById(GHCusRes.getIns().getResViewID("btn"));
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// A null icon clears the ImageView, so a recycled row does not keep the previous
			// file's icon.
			holder.iv.setImageDrawable(list.get(position).getGameIcon());
			if(!TextUtils.isEmpty(list.get(position).getGameName())){
				holder.tv_name.setText(list.get(position).getGameName());
			}else{
				holder.tv_name.setText("");
			}
			// The size text is always blanked, even though a size was stored for each file.
			holder.tv_size.setText("");
			
			// Listeners are set again on every bind, so each one captures the position of the row
			// as it is currently bound.
			holder.btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(
							Uri.parse("file://" + list.get(position).getPath()),
							"application/vnd.android.package-archive");
					startActivity(intent);
					
				}
			});
			
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					AlertDialog.Builder alert = new AlertDialog.Builder(context);
					alert.setMessage("确认删除？");
					alert.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								File file = new File(list.get(position).getPath());
								// The row is removed only when a regular file existed and delete()
								// returned true, so a failed delete leaves both the file and the
								// row in place.
								if(file.exists() && file.isFile() && file.delete()){
									list.remove(position);
									adapter.notifyDataSetChanged();
									adapter.notifyDataSetInvalidated();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					alert.setNegativeButton("取消", null);
					alert.create().show();
					// Returning true consumes the long press, so the plain-tap listener below does
					// not also fire.
					return true;
				}
			});
			
			// A plain tap opens the same delete-confirmation dialog as the long press.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AlertDialog.Builder alert = new AlertDialog.Builder(context);
					alert.setMessage("确认删除？");
					alert.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								File file = new File(list.get(position).getPath());
								if(file.exists() && file.isFile() && file.delete()){
									list.remove(position);
									adapter.notifyDataSetChanged();
									adapter.notifyDataSetInvalidated();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					alert.setNegativeButton("取消", null);
					alert.create().show();
					
				}
			});
			return convertView;
		}
		
	}

}

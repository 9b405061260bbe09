/*
 * Shows a report form for one game, made of a grid of feedback categories fetched from the server,
 * a free-text field and a contact field. initData GETs the categories into list, which MyAdapter
 * holds by reference, then sizes the grid and refreshes it. Checking a row's box adds that
 * category's value to list_fanki, the selection shared with reportFankui. reportFankui joins that
 * selection into a comma-separated feedbackType and POSTs it with the text, the contact and the
 * game id from the launching Intent. A successful submit closes the screen.
 */
package com.talvibex.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.bean.GHFankuiInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈界面
 */
public class GameHallFanKuiActivity extends GameHallBaseLayoutActivity {

    private String TAG = "<<反馈页面<<";
    private Button btn_commit;
    private GridView gv;
    MyAdapter adapter;
    /**
     * Category rows shown by the grid; the adapter holds this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<GHFankuiInfo> list = new ArrayList<GHFankuiInfo>();
    private EditText et_fankui_content, et_fankui_tel;
    /**
     * Values of the checked categories in the order they were checked; written by the checkbox
     * listeners in MyAdapter and read by reportFankui.
     */
    private List<String> list_fanki = new ArrayList<String>();
    /**
     * Game id from the "id" Intent extra; sent as gameId, and null if the extra is absent.
     */
    private String id;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutID = GHCusRes.getInstance(this)
                .getResLayoutId("gh_sdk_activity_fankui");
        id = getIntent().getStringExtra("id");
        setView(this, layoutID);
        iv_more.setVisibility(View.GONE);
        // initView runs after these lines and hides tv_edit again, so the header action ends up
        // hidden and submission goes through btn_commit.
        tv_edit.setText("提交");
        tv_edit.setVisibility(View.VISIBLE);
        setTitle("举报反馈");
        // initView must run before initData, because the response handler uses gv and adapter,
        // which initView creates.
        initView();
        initData();
    }

    /** 获取数据 */
    private void initData() {
        String url = "http://api.gamehall.example/f/v2/game/getFeedbackItem";
        GHLogHelper.out(TAG, "======url:" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An empty body is ignored, leaving the grid as it was.
                if (!TextUtils.isEmpty(responseInfo.result)) {
                    GHResultInfo<GHFankuiInfo> resultInfo = GHResultInfo
                            .fromJson(responseInfo.result,
                                    GHFankuiInfo.class);
                    List<GHFankuiInfo> data = resultInfo.getData();
                    GameHallFanKuiActivity.this.list.clear();
                    GameHallFanKuiActivity.this.list.addAll(data);
                    // Height is set before notifying, so the grid is made tall enough for every
                    // row of three items.
                    setGridViewHeight(3, GameHallFanKuiActivity.this.gv, GameHallFanKuiActivity.this.adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Only reveals the base class's error view; list keeps whatever it held.
                ll_err.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * After the base class handles a click, the categories are requested again, so any view routed
     * here also reloads the grid.
     */
    protected void handleClick(int viewID) {
        super.handleClick(viewID);
        initData();
    }

    /** 反馈 */
    private void reportFankui() {
        RequestParams params = new RequestParams();
        StringBuffer sb = new StringBuffer();
        // Joins the selected values with commas, e.g. ["1", "4"] becomes "1,4"; the last element
        // is appended alone, so there is no trailing comma.
        if (list_fanki != null && list_fanki.size() > 0) {
            for (int i = 0; i < list_fanki.size(); i++) {
                if (i == list_fanki.size() - 1) {
                    sb.append(list_fanki.get(i));
                } else {
                    sb.append(list_fanki.get(i) + ",");
                }
            }
        }
        // At least one category and a contact are required; the content text may be empty and is
        // still sent.
        if (TextUtils.isEmpty(sb.toString().trim())) {
            Toast.makeText(GameHallFanKuiActivity.this, "请选择反馈类型", 1).show();
            return;
        } else if (TextUtils.isEmpty(et_fankui_tel.getText().toString().trim())) {
            Toast.makeText(GameHallFanKuiActivity.this, "请填写联系方式", 1).show();
            return;
        }
        params.addBodyParameter("feedbackType", sb.toString().trim());
        params.addBodyParameter("feedbackContent", et_fankui_content.getText().toString().trim());
        params.addBodyParameter("contacts", et_fankui_tel.getText().toString().trim());
        params.addBodyParameter("gameId", id);
        String url = "http://api.gamehall.example/f/v2/game/feedback";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The toast and finish only run if the screen is still open when the reply
                // arrives.
                if (GameHallFanKuiActivity.this != null
                        && !GameHallFanKuiActivity.this.isFinishing()) {
                    Toast.makeText(GameHallFanKuiActivity.this, "提交成功", 1).show();
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (GameHallFanKuiActivity.this != null
                        && !GameHallFanKuiActivity.this.isFinishing()) {
                    Toast.makeText(GameHallFanKuiActivity.this, "提交失败", 1).show();
                }
            }
        });

    }

    /** 初始化view */
    private void initView() {
        btn_commit = (Button) findViewById(GHCusRes.getIns().getResViewID("btn_commit"));
        gv = (GridView) findViewById(GHCusRes.getIns().getResViewID("gv"));
        // The adapter starts on the still-empty list; initData fills it later.
        adapter = new MyAdapter(this, list);
        gv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tv_edit.setVisibility(View.GONE);
        et_fankui_content = (EditText) findViewById(GHCusRes.getIns().getResViewID("et_fankui_content"));
        et_fankui_tel = (EditText) findViewById(GHCusRes.getIns().getResViewID("et_fankui_tel"));
        btn_commit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                GHAnimUtils.setScaleAnim(v);
                reportFankui();
            }
        });
    }

    /**
     * 根据gridview中的一级item的数量，设置gridview的高
     */
    private void setGridViewHeight(int type, GridView v, BaseAdapter adapter) {
        // Adds the measured height of the first item in each row: with type 3 and 7 items, indices
        // 0, 3 and 6 are measured, giving three row heights. Each row is taken to be as tall as
        // its first item.
        int ite = 0;
        for (int i = 0; i < adapter.getCount(); i += type) {//type:标识每行个数
            // A null convertView makes getView inflate a fresh item that is not attached to the
            // grid.
            View view = adapter.getView(i, null, v);// 计算一级item的view
            // measure(0, 0) passes the MeasureSpec value 0, which is UNSPECIFIED, so the item
            // reports its natural size.
            view.measure(0, 0);// 计算一级item的高
            ite += view.getMeasuredHeight();
        }
        // The grid must already have layout params, which it gets from being inflated into its
        // parent, or para is null.
        ViewGroup.LayoutParams para = v.getLayoutParams();
        if (type == 2) {
            para.height = ite;
        } else {
            para.height = ite;
        }
        v.setLayoutParams(para);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }

    /**
     * Binds each category to a checkbox row; the checked state is read from list_fanki, not stored
     * in the view, so it survives row recycling.
     */
    class MyAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<GHFankuiInfo> mList = null;

        public MyAdapter(Context context, List<GHFankuiInfo> list) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            mList = list;
        }

        public int getCount() {
            return mList.size();
        }

        public Object getItem(int position) {
            return mList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Rows are inflated once and then reused through the ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                int layoutID = GHCusRes.getIns().getResLayoutId("gh_sdk_item_fankui");
                convertView = mInflater.inflate(layoutID, parent, false);
                holder.cb = (CheckBox) convertView.findViewById(GHCusRes.getIns().getResViewID("cb"));
                holder.tv = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("tv"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text is cleared first so a reused row with no label does not keep the previous row's
            // text.
            holder.tv.setText("");
            // The old listener is removed before setChecked; otherwise restoring the state of a
            // reused row would fire the previous row's listener and add or remove a value in
            // list_fanki.
            holder.cb.setOnCheckedChangeListener(null);
            holder.cb.setChecked(mList.get(position) != null
                    && list_fanki.contains(mList.get(position).getValue()));
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Checking adds the value; unchecking removes one occurrence if present.
                    if (isChecked) {
                        list_fanki.add(mList.get(position).getValue());
                    } else {
                        if (list_fanki
                                .contains(mList.get(position).getValue())) {
                            list_fanki.remove(mList.get(position).getValue());
                        }
                    }
                    list_fanki.toString();
                }
            });
            if (mList.get(position) != null
                    && !TextUtils.isEmpty(mList.get(position).getLabel())) {
                holder.tv.setText(mList.get(position).getLabel());
            }
            return convertView;
        }

        class ViewHolder {
            private TextView tv;
            private CheckBox cb;
        }
    }
}

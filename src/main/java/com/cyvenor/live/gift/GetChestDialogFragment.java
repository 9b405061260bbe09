package com.cyvenor.live.gift;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.live.R;
import com.cyvenor.live.gift.adapter.ChestListAdapter;

import java.util.List;

public class GetChestDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "GetChestDialogFragment";
    private RecyclerView mChestListView;
    private ChestListAdapter mChestListAdpter;
    private TextView mChestInfo;
    private ImageView mBtnIKnow;
    /**
     * The three style values stay -1 until getInstance sets them.
     */
    private int mSelectDialogStyle = -1;
    private int mExitDialogStyle = -1;
    private int mDialogBackgroud = -1;
    private FrameLayout mChestRootLayout;
    private LinearLayout mChestDialogLayout;
    /**
     * The same list object passed to getInstance is handed to the adapter.
     */
    private List<ChestListAdapter.ChestData> mData;

    /**
     * 创建宝箱弹窗
     */
    public static GetChestDialogFragment getInstance(List<ChestListAdapter.ChestData> data, int dialogTheme, int selectExitTheme, int dialogBackgroudDrawable) {
        GetChestDialogFragment dialog = new GetChestDialogFragment();
        dialog.mSelectDialogStyle = dialogTheme;
        dialog.mExitDialogStyle = selectExitTheme;
        dialog.mDialogBackgroud = dialogBackgroudDrawable;
        dialog.mData = data;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.get_chest_layout, container);
        getDialog().setTitle("");
        initView(view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 去除Title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // CENTER already includes CENTER_HORIZONTAL, so the window is simply centred.
        dialog.getWindow().setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        changeWindow();
    }

    private Context getPrivContext() {
        // Prefers the activity and falls back to the dialog's context; it returns null when
        // neither exists.
        return getActivity() != null ? getActivity() : getDialog() != null ? getDialog().getContext() : null;
    }

    private void initView(View view) {
        mChestDialogLayout = view.findViewById(R.id.ll_chest_dialog);
        mChestListView = view.findViewById(R.id.rv_chest_listView);
        mChestInfo = view.findViewById(R.id.tv_get_chest_info);
        mBtnIKnow = view.findViewById(R.id.iv_btn_get_chest_i_know);
        // Without data or a context the list gets no adapter and shows nothing, but the button is
        // still wired.
        if (mData != null) {
            Context context = getPrivContext();
            if (context != null) {
                mChestListAdpter = new ChestListAdapter(context, mData);
                mChestListView.setAdapter(mChestListAdpter);
            }
        }
        mBtnIKnow.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public void changeWindow() {
        if (getDialog() == null) {
            return;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_btn_get_chest_i_know) {
            dismiss();
        }
    }
}

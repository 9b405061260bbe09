/*
 * Presents the SMS area codes as a full-width dialog anchored to the bottom of the screen.
 * onCreate fetches the activity-scoped LoginViewModel, onCreateView styles the dialog window, and
 * onViewCreated binds the list, observes the code list and then requests it. Tapping a row posts
 * that code to the view model and dismisses the dialog; dismissal by tap, outside touch or back
 * ends in the caller's DismissCallback.
 */
package com.rallerel.oversea.login.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.viewmodel.LoginViewModel;
import com.cyvenor.widget.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import login.AppResources;

public class ImgoLoginAreaCodeFragment extends DialogFragment {

    public static final String TAG = "LoginAreaCodeFragment";

    /**
     * Lets the caller learn when the dialog goes away, however it was closed.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    public LoginViewModel viewModel;

    public DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Creates the dialog, attaches the callback before showing it, and adds it under TAG.
     */
    public static void showAreaCodeDialog(FragmentManager fragmentManager, DismissCallback dismissCallback) {
        ImgoLoginAreaCodeFragment areaCodeFragment = new ImgoLoginAreaCodeFragment();
        areaCodeFragment.setDismissCallback(dismissCallback);
        areaCodeFragment.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() != null) {
            // Uses the activity's store so the selection posted here reaches any other observer of
            // the same LoginViewModel in that activity; with no activity the field stays null.
            viewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        }
        // Theme 0 keeps the default dialog theme; only the title area is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getDialog() != null) {
            // A touch outside the list closes the dialog, which still ends in onDismiss.
            getDialog().setCanceledOnTouchOutside(true);
        }
        View root = inflater.inflate(AppResources.LayoutIds.fragment_fragment_imgo_login_area_code, container, false);
        Window window = getDialog().getWindow();
        if(window != null) {
            window.setBackgroundDrawableResource(AppResources.ColorIds.transparent);
            // Removing the decor padding lets the match-parent width reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Pairs the bottom gravity with the dialogBottomAnim enter and exit animation.
            layoutParams.windowAnimations = AppResources.StyleIds.dialogBottomAnim;
            window.setAttributes(layoutParams);
        }
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The callback runs after the framework's own dismissal handling.
        super.onDismiss(dialog);
        if(dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(AppResources.IdRes2.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // 对应的适配器
        final List<ImgoLoginSmsCode> areaCodes = new ArrayList<>();
        final CommonAdapter<ImgoLoginSmsCode> adapter = new CommonAdapter<ImgoLoginSmsCode>(areaCodes) {
            @Override
            public int obtainLayoutResourceID(int viewType) {
                return AppResources.LayoutIds.item_login_area_code;
            }

            @Override
            public void setUI(ViewHelper helper, int position, final ImgoLoginSmsCode code, @NonNull List<Object> payloads) {
                helper.setText(AppResources.IdRes2.area_code, code.getName());
                // Each bind sets a fresh listener capturing that row's code, so recycled views act
                // on their current item.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getViewModel(ImgoLoginAreaCodeFragment.this).postSelectedSmsCode(code);
                        dismiss();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        // 监听数据变化
        viewModel.smsCodeListLiveData.observe(getViewLifecycleOwner(), new Observer<List<ImgoLoginSmsCode>>() {
            @Override
            public void onChanged(List<ImgoLoginSmsCode> list) {
                // Replaces the whole list on each delivery; an empty list shows no rows.
                areaCodes.clear();
                areaCodes.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });

        // 请求区号列表
        viewModel.requestSmsAreaCode();
    }

    /**
     * Static accessor used by the row click listener to reach the view model.
     */
    public static LoginViewModel getViewModel(ImgoLoginAreaCodeFragment fragment) {
        return fragment.viewModel;
    }
}

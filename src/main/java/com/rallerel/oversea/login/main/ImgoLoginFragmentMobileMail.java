/*
 * Hosts a two-tab login screen with a phone tab showing ImgoLoginFragmentMobile and an email tab
 * showing ImgoLoginFragmentMail, paged by a ViewPager bound to a tab strip. onCreate reads the
 * starting tab and any passed account from the arguments. onInitializeUI then sets up the title
 * bar, builds the page list and titled adapter, and selects the tab chosen by
 * getRedirectPageIndex. The account string is forwarded only to the email page. Becoming visible
 * reports a login_page scene and a page event to MGDCManager.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.oversea.report.MGDCManager;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;
import login.AppResources;
import pager.PageAdapter;
import pager.PageItem;
import app.util7.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ImgoLoginFragmentMobileMail extends ImgoLoginFragmentBase {

    public static final String TAG9 = "ImgoLoginFragmentMobileMail";
	/**
	 * Argument key whose value, PAGE_PHONE_NUM or PAGE_EMAIL, picks the tab opened first; any
	 * other value falls back to the phone tab in getRedirectPageIndex.
	 */
	public static final String KEY_REDIRECT_PAGE = "com.mirevio.oversea.login.redirect.page";

    public static final String PAGE_PHONE_NUM = "phone_num_page";
    public static final String PAGE_EMAIL = "email_page";

    /**
     * Defaults to the phone tab when no arguments are given.
     */
    public String redirectPage = PAGE_PHONE_NUM;
    
    public static final String KEY_ACCOUNT = "com.mirevio.oversea.login.account";
    public String account = ""; // 传递过来的邮箱或者手机号

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_imgo_login_mobile_and_mail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both reads supply defaults, so a missing key still leaves each field non-null for
            // the checks in onInitializeUI and getRedirectPageIndex.
            redirectPage = getArguments().getString(KEY_REDIRECT_PAGE, PAGE_PHONE_NUM);
            account = getArguments().getString(KEY_ACCOUNT, "");
        }
    }

    @Override
    public void onInitializeUI(View content, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(content, savedInstanceState);

        View rootLayout = content.findViewById(AppResources.IdRes2.content_layout);
        // 下移状态栏的高度
        rootLayout.setPadding(0, ScreenUtil.getStatusBarHeight(getActivity()), 0, 0);

        CustomizeTitleBar titleBar = (CustomizeTitleBar) content.findViewById(AppResources.IdRes2.titleBar);
        // Hidden first; when an activity is attached, the back-stack check below decides the final
        // visibility.
        titleBar.setLeftIconVisible(View.GONE);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onComponentClick(View component, byte componentId) {
                ImgoLoginFragmentMobileMail.this.onComponentClick(component, componentId);
            }
        });
        titleBar.setBackgroundResource(AppResources.ColorIds.transparent);
        titleBar.titleText.setTextColor(getActivity().getResources().getColor(AppResources.ColorIds.color_FFFFFF_90));
        
        if (getActivity() != null) {
            FragmentManager fm = getFragmentManager();
            // An empty or absent back stack means this screen is the first entry, so the left icon
            // stays hidden; otherwise it is shown.
            if (fm == null || fm.getBackStackEntryCount() == 0) {
                titleBar.setLeftIconVisible(View.GONE);
            } else {
                titleBar.setLeftIconVisible(View.VISIBLE);
            }
        }

        MGSmartTabLayout tabLayout = (MGSmartTabLayout)content.findViewById(AppResources.IdRes2.tab_layout);
        ViewPager viewPager = (ViewPager)content.findViewById(AppResources.IdRes2.viewpager);

        // Page order must match the title order below (index 0 phone, index 1 email), and
        // getRedirectPageIndex relies on the same indexes.
        List<PageItem> pages = new ArrayList<>();
        pages.add(new PageItem(ImgoLoginFragmentMobile.class, null));
        Bundle params = new Bundle();
        // Only a non-empty account is forwarded, so with no account the email page gets an empty
        // Bundle, while the phone page always gets null arguments.
        if(!TextUtils.isEmpty(account)) {
        	params.putString(KEY_ACCOUNT, account);
        }
        pages.add(new PageItem(ImgoLoginFragmentMail.class, params));

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(AppResources.LoginStringRes.imgo_login_title_login_mobile_message));
        titles.add(getString(AppResources.LoginStringRes.imgo_login_title_login_mail));
        TitledPagerAdapter adapter = new TitledPagerAdapter(getChildFragmentManager(), pages, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Called after setAdapter so the index exists; for example, redirectPage "email_page"
        // opens the second tab.
        viewPager.setCurrentItem(getRedirectPageIndex());
    }

    /**
     * Pager adapter that adds tab titles, matched to pages by position; the titles list must be at
     * least as long as the page list or getPageTitle throws IndexOutOfBoundsException.
     */
    public static class TitledPagerAdapter extends PageAdapter<PageItem> {
        public ArrayList<String> titles;

        public TitledPagerAdapter(FragmentManager supportFragmentManager, List<PageItem> pages, ArrayList<String> titles) {
            super(supportFragmentManager, pages);
            this.titles = titles;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

	@Override
	public void onVisibleChanged(boolean visible) {
		super.onVisibleChanged(visible);
		boolean visibleToUser = visible;
            // Only a change to visible is reported; becoming hidden sends nothing.
            if (visibleToUser) {
				//登录
				MGDCManager.getInstance().enterScene("login_page", this);
				MGDCManager.getInstance().onEvent("page");
            }
	}
    
    /**
     * Maps redirectPage to a tab index by string comparison: "email_page" gives 1, while
     * "phone_num_page", null or any unknown value gives 0.
     */
    public int getRedirectPageIndex(){
        int index = 0;
        if(TextUtils.equals(redirectPage, PAGE_PHONE_NUM)){
            index = 0;
        }else if(TextUtils.equals(redirectPage, PAGE_EMAIL)){
            index = 1;
        }
        return index;
    }
}

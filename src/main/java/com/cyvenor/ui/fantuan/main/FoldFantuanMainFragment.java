/*
 * Hosts a two-pane layout for a fold screen. The main Fantuan page stays in one container, and
 * child pages open in a second container, chosen by page codes. Child fragments report navigation
 * through the shared OnFragmentEventListener, which hands each page code and Bundle to showPage.
 * showPage records the code in FoldScreenState and dispatches to a show method. Each show method
 * runs prepareTransition, builds a fresh fragment with the Bundle as its arguments, and pushes it
 * through addFragment onto pageStack, which popPage walks back for PAGE_BACK.
 */
package com.cyvenor.ui.fantuan.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.display.config.FoldScreenConfig;
import com.rallerel.imgo.foldscreen.FoldScreenState;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.channel.colum.ColumArticleListActivity;
import com.cyvenor.ui.fantuan.caogao.FantuanCaogaoFragment;
import com.cyvenor.ui.fantuan.create.FantuanPublishFragment;
import com.cyvenor.ui.fantuan.create.FantuanSelectFragment;
import com.cyvenor.ui.fantuan.detail.FantuanDetailFragment;
import com.cyvenor.ui.fantuan.grade.FantuanMembersFragment;
import com.cyvenor.ui.fantuan.search.FantuanSearchFragment;
import com.cyvenor.ui.fantuan.square.activity.FantuanSquareActCenterFragment;
import com.cyvenor.ui.fantuan.square.activity.FantuanSquareStarFragment;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailFragment;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListFragment;
import com.cyvenor.ui.fantuan.userhomepage.FantuanStarHomepageFragment;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserFollowListFragment;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageFragment;
import com.cyvenor.ui.fantuan.vote.DescptionEditFragment;
import com.cyvenor.ui.fantuan.vote.FantuanVoteDetailFragment;
import com.cyvenor.ui.fantuan.vote.RequestNewFantuanFragment;
import com.cyvenor.ui.me.newmessage.MessageCenterNewFragment;
import com.cyvenor.ui.personalhomepage.PersonalHomePageActivity;

import java.util.ArrayList;
import java.util.List;

// 折叠屏模块的容器Fragment
public class FoldFantuanMainFragment extends BaseFragment {

    /**
     * Boolean argument read by prepareTransition. When true, the back stack is emptied before the
     * new page is pushed, so that page becomes the only entry and PAGE_BACK from it does nothing.
     */
    public static final String KEY_IS_CLEAR_LIST = "is_clear_list";

    /**
     * Codes accepted by showPage. Any other value falls to the default case, which only updates
     * the recorded current page.
     */
    public static final int PAGE_BACK = 0;                  // 返回上一页
    public static final int PAGE_SEARCH = 1;                // 跳到搜索页
    public static final int PAGE_MESSAGE_CENTER = 2;        // 跳到消息中心
    public static final int PAGE_WEB = 3;                   // 跳到H5
    public static final int PAGE_FANTUAN_DETAIL = 4;        // 跳到饭团详情页
    public static final int PAGE_TOPIC_LIST = 5;            // 饭团专题列表
    public static final int PAGE_TOPIC_DETAIL = 6;          // 饭团专题详情
    public static final int PAGE_SQUARE_ACT_CENTER = 7;     // 饭团广场活动中心
    public static final int PAGE_SQUARE_STAR = 8;           // 饭团广场明星专区
    public static final int PAGE_USER_HOMEPAGE = 9;         // 个人主页
    public static final int PAGE_VOTE_DETAIL = 10;          // 饭团投票详情
    public static final int PAGE_REQUEST_NEW = 11;          // 饭团请求新饭团
    public static final int PAGE_DESCRIPTION_EDIT = 12;     // 饭团编辑描述
    public static final int PAGE_PUBLISH = 13;              // 饭团发帖子
    public static final int PAGE_SELECT = 14;               // 饭团选择页面
    public static final int PAGE_DO_SEARCH = 15;            // 饭团搜索饭团
    public static final int PAGE_CAOGAO = 16;               // 饭团发帖草稿箱
    public static final int PAGE_FOLLOW_LIST = 17;          // 关注列表
    public static final int PAGE_MEMBERS = 18;              // 饭团等级队员列表
    /**
     * pageEventListener forwards only results that carry this request code; it drops all others.
     */
    public static final int REQUEST_CODE_ACTIVITY_RESULT = 101;  // onActivityResult 请求码，转给发帖页

    /**
     * Shown in the main container and never placed on pageStack, so popPage cannot remove it.
     */
    private FantuanMainFragment mainFragment;      //饭团首页
    /**
     * This field and the star homepage field below hold the most recently opened instance of their
     * page and are replaced on each open. forwardActivityResult and closeStarHomepageDialog
     * therefore reach only the newest one.
     */
    FantuanPublishFragment publishFragment;        //侧边发帖
    FantuanStarHomepageFragment starHomepageFragment;
    FantuanUserHomepageFragment userHomepageFragment;
    /**
     * Back stack of the second container, with the last entry being the page on screen. Entries
     * are added only by addFragment, or by showFragment when push is set.
     */
    private List<Fragment> pageStack = new ArrayList<>();

    // 副屏跳转操作监听回调
    private OnFragmentEventListener pageEventListener = new OnFragmentEventListener() {
        @Override
        public void onBundleReceived(int page, Bundle bundle) {
            // Every child page given this listener navigates through here, so all jumps share
            // showPage's bookkeeping.
            showPage(page, bundle);
        }

        @Override
        public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE_ACTIVITY_RESULT) {
                forwardActivityResult(resultCode, data);
            }
        }
    };

    /**
     * Set by showFantuanSearch and used by searchFantuan. It keeps pointing at the last search
     * page even after that page is popped or replaced.
     */
    private FantuanSearchFragment searchFragment = null;   //侧边饭团搜索

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_fold_fantuan_main;
    }

    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        // On devices with a top angle, the second container is padded down by its height so child
        // pages start below it. The main container is not padded.
        if (FoldScreenConfig.hasTopAngle) {
            FrameLayout viewPage = view.findViewById(R.id.vice_page);
            int mTopAngleHeight = FoldScreenConfig.topAngleHeight;
            viewPage.setPadding(0, mTopAngleHeight, 0, 0);
        }
        // 默认进入饭团主页面
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // An existing mainFragment is reused when the UI is initialized again, keeping its
        // listener instead of building a new one.
        if (mainFragment == null) {
            mainFragment = new FantuanMainFragment();
            mainFragment.setFoldCallback(pageEventListener);
        }
        transaction.replace(R.id.main_page, mainFragment);
        // commitAllowingStateLoss lets the transaction go through even after state is saved,
        // though such a change may be lost when state is restored.
        transaction.commitAllowingStateLoss();
    }

    public void forwardToMain(int tab) {
        if (mainFragment != null) {
            mainFragment.showSquareTab(tab);
        }
    }

    public void showPage(int toPage, Bundle data) {
        // 记录当前的页面
        FoldScreenState.getInstance().currentPage = toPage;

        switch (toPage) {
            case PAGE_BACK: {
                popPage();
                break;
            }
            case PAGE_SEARCH: {
                showFantuanSearch(data);
                break;
            }
            case PAGE_MESSAGE_CENTER: {
                showMessageCenter(data);
                break;
            }
            case PAGE_WEB: {
                showWebPage(data);
                break;
            }
            case PAGE_FANTUAN_DETAIL: {
                showDetail(data);
                break;
            }
            case PAGE_TOPIC_LIST: {
                showTopicList(data);
                break;
            }
            case PAGE_TOPIC_DETAIL: {
                showTopicDetail(data);
                break;
            }
            case PAGE_SQUARE_ACT_CENTER: {
                showSquareActCenter(data);
                break;
            }
            case PAGE_SQUARE_STAR: {
                showSquareStar(data);
                break;
            }
            case PAGE_USER_HOMEPAGE: {
                gotoUserHomePage(data);
                break;
            }
            case PAGE_VOTE_DETAIL: {
                showVoteDetail(data);
                break;
            }
            case PAGE_REQUEST_NEW: {
                showRequestNew(data);
                break;
            }
            case PAGE_PUBLISH: {
                showPublish(data);
                break;
            }
            case PAGE_SELECT: {
                showSelect(data);
                break;
            }
            case PAGE_DESCRIPTION_EDIT: {
                showDescriptionEdit(data);
                break;
            }
            case PAGE_DO_SEARCH: {
                searchFantuan(data);
                break;
            }
            case PAGE_CAOGAO: {
                showCaogao(data);
                break;
            }
            case PAGE_FOLLOW_LIST: {
                showUserFollowList(data);
                break;
            }
            case PAGE_MEMBERS: {
                showMembers(data);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void prepareTransition(@Nullable Bundle bundle) {
        // With no Bundle, neither pageArgs nor the stack is touched, so the previous page's
        // arguments stay recorded.
        if (bundle == null) {
            return;
        }
        // 记录跳转的参数
        FoldScreenState.getInstance().pageArgs = bundle;

        if (bundle.getBoolean(KEY_IS_CLEAR_LIST, false)) {
            // 清空页面栈
            pageStack.clear();
        }
    }

    public void popPage() {
        // Needs at least two entries. With stack [A, B, C] it shows B and leaves [A, B]. With one
        // entry or none it does nothing, so the first page cannot be popped.
        int size = pageStack.size();
        if (size >= 2) {
            Fragment line = pageStack.get(size - 2);
            pageStack.remove(size - 1);
            // push is false because B is already on the stack; the same instance is put back into
            // the container.
            showFragment(line, false);
        }
    }

    public void showFantuanSearch(@Nullable Bundle data) {
        prepareTransition(data);

        // A new search fragment replaces the field each time, and only this one receives later
        // PAGE_DO_SEARCH requests.
        searchFragment = new FantuanSearchFragment();
        if (data != null) {
            searchFragment.setArguments(data);
        }
        searchFragment.setFoldCallback(pageEventListener);

        addFragment(searchFragment);
    }

    public void showMessageCenter(@Nullable Bundle data) {
        prepareTransition(data);

        MessageCenterNewFragment targetFragment = new MessageCenterNewFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        // This page takes the listener through a different setter, but its jumps still arrive at
        // showPage.
        targetFragment.setLargeScreenClickJumpListener(pageEventListener);

        addFragment(targetFragment);
    }

    public void showWebPage(@Nullable Bundle data) {
        prepareTransition(data);

        WebViewFragment targetFragment = new WebViewFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        // The web page gets no listener, so it sends no page codes back here.
        addFragment(targetFragment);
    }

    public void showDetail(@Nullable Bundle data) {
        prepareTransition(data);

        FantuanDetailFragment targetFragment = new FantuanDetailFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    public void showTopicList(@Nullable Bundle data) {
        prepareTransition(data);

        FantuanTopicListFragment targetFragment = new FantuanTopicListFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    public void showTopicDetail(@Nullable Bundle data) {
        prepareTransition(data);

        FantuanTopicDetailFragment targetFragment = new FantuanTopicDetailFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    public void showSquareActCenter(@Nullable Bundle data) {
        prepareTransition(data);

        FantuanSquareActCenterFragment targetFragment = new FantuanSquareActCenterFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    public void showSquareStar(@Nullable Bundle data) {
        prepareTransition(data);

        FantuanSquareStarFragment targetFragment = new FantuanSquareStarFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    @WithTryCatchRuntime
    public void gotoUserHomePage(@Nullable Bundle data) {
        // prepareTransition runs before the UUID check. A Bundle with an empty KEY_UUID can
        // therefore still clear the stack and record pageArgs without opening anything.
        prepareTransition(data);

        if (TextUtils.isEmpty(data.getString("KEY_UUID"))) {
            return;
        }
        // getInt yields 0 when accountType is absent, which falls to the default branch.
        int accountType = data.getInt("accountType");
        switch (accountType) {
            // Account types 2 and 3 open a star homepage in the second container. Type 6 opens a
            // column article list activity, and every other type opens the personal homepage
            // activity. Neither activity path pushes anything onto pageStack.
            case 2:
            case 3:
                starHomepageFragment = new FantuanStarHomepageFragment();
                if (data != null) {
                    starHomepageFragment.setArguments(data);
                }
                starHomepageFragment.setFoldCallback(pageEventListener);
                addFragment(starHomepageFragment);
                break;
            case 6:
                ColumArticleListActivity.start(getContext(), data.getString("KEY_UUID"), "", "");
                break;
            default:
                PersonalHomePageActivity.start(getContext(), data.getString("KEY_UUID"), accountType, 0, "");
                break;
        }
    }

    public void showVoteDetail(@Nullable Bundle data) {
        prepareTransition(data);

        FantuanVoteDetailFragment targetFragment = new FantuanVoteDetailFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    public void showRequestNew(@Nullable Bundle data) {
        prepareTransition(data);

        RequestNewFantuanFragment targetFragment = new RequestNewFantuanFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    public void showDescriptionEdit(@Nullable Bundle data) {
        prepareTransition(data);

        DescptionEditFragment targetFragment = new DescptionEditFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    public void showPublish(@Nullable Bundle data) {
        prepareTransition(data);

        publishFragment = new FantuanPublishFragment();
        if (data != null) {
            publishFragment.setArguments(data);
        }
        // The publish page receives the listener through setMainListener rather than
        // setFoldCallback.
        publishFragment.setMainListener(pageEventListener);

        addFragment(publishFragment);
    }

    public void showSelect(@Nullable Bundle data) {
        prepareTransition(data);

        FantuanSelectFragment targetFragment = new FantuanSelectFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    public void showCaogao(@Nullable Bundle data) {
        prepareTransition(data);

        FantuanCaogaoFragment targetFragment = new FantuanCaogaoFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    public void showUserFollowList(@Nullable Bundle data) {
        prepareTransition(data);

        FantuanUserFollowListFragment targetFragment = new FantuanUserFollowListFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    public void showMembers(@Nullable Bundle data) {
        prepareTransition(data);

        FantuanMembersFragment targetFragment = new FantuanMembersFragment();
        if (data != null) {
            targetFragment.setArguments(data);
        }
        targetFragment.setFoldCallback(pageEventListener);

        addFragment(targetFragment);
    }

    public void searchFantuan(@Nullable Bundle data) {
        // Acts on the last search page opened and ignores the request if none was opened yet. It
        // neither runs prepareTransition nor pushes anything, so the shown page and the stack stay
        // as they are.
        if (searchFragment == null) {
            return;
        }
        String key = data.getString("searchKey");
        int type = data.getInt("type");
        searchFragment.doSearch(key, type);
    }

    // 把Activity的返回结果转给发帖页
    public void forwardActivityResult(int resultCode, Intent data) {
        if (publishFragment != null) {
            // Reaches only the most recently opened publish page; if none was opened, the result
            // is dropped.
            publishFragment.onActivityResult(resultCode, Activity.RESULT_OK, data);
        }
    }

    // 关闭明星主页的网页对话框
    public void closeStarHomepageDialog() {
        if (starHomepageFragment != null) {
            // Only the most recently opened star homepage is asked to close its dialog.
            starHomepageFragment.closeWebDialog();
        }
    }

    private void addFragment(Fragment targetFragment) {
        if (targetFragment == null) {
            return;
        }
        // Pushed before the transaction commits, so the stack already names the new page when the
        // commit is applied.
        pageStack.add(targetFragment);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace swaps out whatever the second container holds, so only the top of pageStack is
        // attached. Lower entries remain in the list only as fragment objects.
        transaction.replace(R.id.vice_page, targetFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Works like addFragment except that the push is optional. popPage passes false to redisplay
     * an entry that is already on the stack.
     */
    private void showFragment(Fragment targetFragment, boolean push) {
        if (targetFragment == null) {
            return;
        }
        if (push) {
            pageStack.add(targetFragment);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.vice_page, targetFragment);
        transaction.commitAllowingStateLoss();
    }


    // 副屏相关的事件监听
    public interface OnFragmentEventListener {
        /**
         * 副屏页面跳转事件
         */
        public void onBundleReceived(int toPage, Bundle data);

        /**
         * 副屏界面的子Activity回调事件
         */
        void onActivityResultReceived(int requestCode, int resultCode, Intent data);
    }
}

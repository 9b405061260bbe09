/*
 * Shows a brief profile card for another user in a dialog that appears only after that user's
 * details have loaded. showUserInfoBrief stores the common-user flag and asks the inner HTTP
 * helper for the details. The helper's success callback stores the model with setUserInfo and then
 * calls showDialog, which shows the fragment through the FragmentManager passed to newInstance.
 * onCreateView builds the views and renders any model already stored, so the data may arrive
 * before or after the view exists. Clicks on follow, mention, home page and more lead to login,
 * navigation, follow requests or OnUserInfoActionCallback, and follow responses come back through
 * setIsFollow.
 */
package com.cyvenor.live.liveplay.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.mglive.network.CallBack;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.mglive.network.MaxHttpUtils;
import com.cyvenor.live.msg.utils.RoleUtil;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.user.TagModel;
import com.cyvenor.live.tools.data.user.UserInfoModel;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.open.ICustomOpSDK;
import com.cyvenor.live.tools.open.MgLive;
import com.cyvenor.live.tools.report.DataBridgeProxy;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.widget.toast.MaxToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserInfoBriefDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "UserInfoBriefDialog";
    /**
     * Last loaded profile; it stays null until the details request succeeds, and onClick ignores
     * every click while it is null. setIsFollow writes the follow state back into it.
     */
    private UserInfoModel mUserInfo;
    private ImageView mIvUserPortrait;
    private ImageView mIvUserRole;
    private TextView mTvUserName;
    private ImageView mIvUserSex;
    private ImageView mIvUserLevel;
    private TextView mTvUserLevel;
    private TextView mTvHosts;// 热度与粉丝人数
    private TextView mTvPrivate;
    private TextView mTvDesc;
    private TextView mTvAttention;
    private TextView mTvFuns;
    private TextView mTvDynamicCnt;
    private View mViewFun;
    private TextView mTvFollow;
    private TextView mTvDoAt;
    private TextView mTvGoHomePage;
    private TextView mTvMore;
    private RecyclerView mTagListView;
    private TagsRecyclerViewAdapter mTagListViewAapter;
    /**
     * Only initFragment, called from newInstance, assigns this; a fragment built through the empty
     * constructor alone keeps it null, and showUserInfoBrief then does nothing.
     */
    private UserInfoBriefInnerHttpTool mHttpKit = null;
    /**
     * Held weakly so the dialog does not keep the manager alive; showDialog gives up silently once
     * the manager has been collected.
     */
    private WeakReference<FragmentManager> mWeakReference;
    /**
     * Set by showUserInfoBrief; together with a target role of 0 it hides the more button.
     */
    private boolean mIsCommonUser;

    public UserInfoBriefDialog() {
    }

    /**
     * The Context is used only to build the HTTP helper, and the manager is kept for showing the
     * dialog later; the arguments Bundle is empty, so none of this state is stored in the
     * arguments.
     */
    public static UserInfoBriefDialog newInstance(Context context, FragmentManager weakReference) {
        Bundle args = new Bundle();
        UserInfoBriefDialog fragment = new UserInfoBriefDialog();
        fragment.initFragment(context, weakReference);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 性别1--男，0--女
     *
     * @param sex
     * @return
     */
    public static int getSexIcon(String sex) {
        // Only "1", after trimming spaces, maps to the male icon: " 1 " gives male, while null,
        // "", "0" or "2" all give the female icon.
        if (TextUtils.isEmpty(sex)) {
            return R.drawable.sex_woman;
        }
        if ("1".equals(sex.trim())) {
            return R.drawable.sex_man;
        }
        return R.drawable.sex_woman;
    }

    private void initFragment(Context context, FragmentManager fragmentManager) {
        mHttpKit = new UserInfoBriefInnerHttpTool(context, this);
        mWeakReference = new WeakReference<>(fragmentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The locale from DataBridgeProxy is written into the resources before inflation, so
        // strings resolved while inflating and in later getString calls use that locale; moving
        // this after inflate would leave the layout in the previous locale.
        Resources resources = this.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = DataBridgeProxy.getInstance().getCurrentLocale();
        resources.updateConfiguration(config, displayMetrics);
        Log.i(TAG, "onCreateView: called.");
        View rootView = inflater.inflate(R.layout.fragment_user_info_brief, container, false);
        initView(rootView);
        // Renders a model that arrived before the view existed, since setUserInfo skips rendering
        // while getView() is null; it must follow initView, which assigns the view fields used
        // here.
        updateUserInfo(mUserInfo);
        // Removes the title bar and makes the window background transparent, so only the inflated
        // layout is visible; any exception from the background call is only printed and does not
        // stop creation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * 设置界面
     *
     * @param rootView
     */
    private void initView(View rootView) {
        mTvMore = (TextView) rootView.findViewById(R.id.tv_user_brief_more);
        mIvUserPortrait = (ImageView) rootView.findViewById(R.id.iv_user_brief_protrait);
        mIvUserRole = (ImageView) rootView.findViewById(R.id.iv_user_brief_role);
        mTvUserName = (TextView) rootView.findViewById(R.id.tv_user_brief_name);
        mIvUserSex = (ImageView) rootView.findViewById(R.id.iv_user_brief_sex);
        mIvUserLevel = (ImageView) rootView.findViewById(R.id.iv_user_brief_level_icon);
        mTvUserLevel = (TextView) rootView.findViewById(R.id.tv_user_brief_level);
        mTvHosts = (TextView) rootView.findViewById(R.id.tv_user_brief_hots);
        mTvPrivate = (TextView) rootView.findViewById(R.id.tv_user_brief_private);
        mTvDesc = (TextView) rootView.findViewById(R.id.tv_user_brief_desc);
        mTvAttention = (TextView) rootView.findViewById(R.id.tv_user_brief_attent);
        mTvFuns = (TextView) rootView.findViewById(R.id.tv_user_brief_fun);
        mTvDynamicCnt = (TextView) rootView.findViewById(R.id.tv_user_brief_dynamic_count);
        mViewFun = rootView.findViewById(R.id.ll_user_brief_fun_layout);
        mTvFollow = (TextView) rootView.findViewById(R.id.tv_user_info_brief_follow);
        mTvDoAt = (TextView) rootView.findViewById(R.id.tv_user_info_brief_do_at);
        mTvGoHomePage = (TextView) rootView.findViewById(R.id.tv_user_info_brief_go_homepage);
        mTagListView = (RecyclerView) rootView.findViewById(R.id.sv_user_brief_tag_main);
        // Horizontal, non-reversed tag row; the custom manager gives default item params 5dp side
        // margins.
        TagsLinearLayoutManager tagsLinearLayoutManager = new TagsLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mTagListView.setLayoutManager(tagsLinearLayoutManager);
        mTagListViewAapter = new TagsRecyclerViewAdapter(getContext());
        mTagListView.setAdapter(mTagListViewAapter);
        // The four action views share onClick, which tells them apart by reference.
        mTvMore.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvDoAt.setOnClickListener(this);
        mTvGoHomePage.setOnClickListener(this);
    }

    /**
     * 设置信息
     *
     * @param userInfoModel
     */
    private void setUserInfo(UserInfoModel userInfoModel) {
        // Always stores the model but renders it only when the view exists; otherwise onCreateView
        // renders it later.
        this.mUserInfo = userInfoModel;
        if (getView() != null) {
            updateUserInfo(mUserInfo);
        }
    }

    /**
     * @param zodiac   星座内容信息
     * @param age      ，年龄
     * @param location 地址
     */
    private void setUserPrivate(String zodiac, String age, String location) {
        // Joins only the non-empty parts with a spaced bar, so no separator appears at the start
        // or twice; for example, zodiac "A", age "20" and an empty location give "A  |  20"
        // followed by the age unit string.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(zodiac)) {
            sb.append(zodiac);
        }
        if (!TextUtils.isEmpty(age)) {
            if (sb.length() > 0) {
                sb.append("  |  ");
            }
            sb.append(age + getString(R.string.age_unit));
        }
        if (!TextUtils.isEmpty(location)) {
            if (sb.length() > 0) {
                sb.append("  |  ");
            }
            sb.append(location);
        }
        if (sb.length() <= 0) { //  没有内容时不显示
            mTvPrivate.setVisibility(View.GONE);
        } else {
            mTvPrivate.setVisibility(View.VISIBLE);
            mTvPrivate.setText(sb.toString());
        }
    }

    /**
     * 更新用户信息
     *
     * @param userInfoModel
     */
    private void updateUserInfo(UserInfoModel userInfoModel) {
        // A null model leaves the views as inflated.
        if (userInfoModel == null) {
            return;
        }
        // Loads through the application context, showing a preload image while loading and a
        // default icon on error, transformed by GlideRoundTransform with the height_50dp
        // dimension.
        Glide.with(getContext().getApplicationContext()).load(userInfoModel.getPhoto()).placeholder(R.drawable.default_icon_preload).error(R.drawable.actor_defualt_icon).transform(
                new GlideRoundTransform(getContext(), R.dimen.height_50dp)).into(mIvUserPortrait);
        // More is hidden (its space kept) when a common user views a role-0 profile, when the uid
        // is empty, or when the profile is the logged-in user's own; the isEmpty test runs first,
        // so equals is never called on a null uid.
        if ((mIsCommonUser && userInfoModel.getRole() == 0) || TextUtils.isEmpty(userInfoModel.getUid())
                || userInfoModel.getUid().equals(UserInfoManager.getInstance().getUid())) {
            mTvMore.setVisibility(View.INVISIBLE);
        } else {
            mTvMore.setVisibility(View.VISIBLE);
        }
        mIvUserRole.setImageResource(RoleUtil.getRoleIcon(userInfoModel.getRole()));
        mTvUserName.setText(userInfoModel.getNickName());
        mIvUserSex.setImageResource(getSexIcon(userInfoModel.getSex()));
        // Only roles 0 and 1 show a level; for any other role the icon and text are cleared and
        // their parent container is removed from the layout.
        if (userInfoModel.getRole() == 0 || userInfoModel.getRole() == 1) {
            mIvUserLevel.setImageResource(RoleUtil.getLevelIcon(userInfoModel.getRole(), userInfoModel.getLevel()));
            mTvUserLevel.setText("" + userInfoModel.getLevel());
            ((View) mTvUserLevel.getParent()).setVisibility(View.VISIBLE);
        } else {
            mIvUserLevel.setImageResource(R.color.transparent);
            mTvUserLevel.setText("");
            ((View) mTvUserLevel.getParent()).setVisibility(View.GONE);
        }
        // Role 0 hides the heat line and the counts with GONE, but the follow and home-page
        // buttons with INVISIBLE, so the button row keeps its spacing.
        if (userInfoModel.getRole() == 0) {
            mTvHosts.setVisibility(View.GONE);
            mViewFun.setVisibility(View.GONE);
            mTvFollow.setVisibility(View.INVISIBLE);
            mTvGoHomePage.setVisibility(View.INVISIBLE);
        } else {  // 非普通用户才显示粉丝等条目
            mTvHosts.setVisibility(View.VISIBLE);
            mTvHosts.setText(userInfoModel.getHots() + getString(R.string.user_hot_fans));
            mViewFun.setVisibility(View.VISIBLE);
            mTvAttention.setText(userInfoModel.getFollowedNum());
            mTvFuns.setText(userInfoModel.getFans());
            mTvDynamicCnt.setText(userInfoModel.getDynamicNum());

            mTvFollow.setVisibility(View.VISIBLE);
            // This goes through setIsFollow, which also fires onUpdateFollow, so the callback
            // hears the current state each time a non-role-0 profile is rendered, not only after a
            // follow request.
            setIsFollow(1 == userInfoModel.getIsFollowed());

            if (isShowMainPage()) {
                mTvGoHomePage.setVisibility(View.VISIBLE);
            } else {
                mTvGoHomePage.setVisibility(View.GONE);
            }
        }
        setUserPrivate(userInfoModel.getXingzuo(), userInfoModel.getAge(), userInfoModel.getCity());
        if (TextUtils.isEmpty(userInfoModel.getIntr())) {  //  设置描述信息
            mTvDesc.setText(R.string.lazy_and_write_nothing);
        } else {
            mTvDesc.setText(userInfoModel.getIntr());
        }
        // Tag names are de-duplicated in first-seen order, so [a, b, a] becomes [a, b], before the
        // adapter measures them; a null or empty tag list hides the row.
        if (userInfoModel.getTags() != null && !userInfoModel.getTags().isEmpty()) { //  标签
            List<String> tagNames = new ArrayList<>();
            for (TagModel tagModel : userInfoModel.getTags()) {
                if (!tagNames.contains(tagModel.getTagName())) {
                    tagNames.add(tagModel.getTagName());
                }
            }
            mTagListViewAapter.updateDates(tagNames);
            mTagListView.setVisibility(View.VISIBLE);
        } else {
            mTagListView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示对话框
     */
    private void showDialog() {
        FragmentManager fm = mWeakReference.get();
        if (null == fm) {
            return;
        }
        // Runs queued transactions first so that isAdded reflects any show still pending; this
        // keeps two quick detail responses from showing the fragment twice.
        fm.executePendingTransactions();
        if (!isAdded()) {
            show(fm, TAG);
        }
    }

    /**
     * 显示用户的
     *
     * @param uid            用户id
     * @param isCommonUser
     */
    public void showUserInfoBrief(String uid, Boolean isCommonUser) {
        // Without the helper nothing is requested, and the dialog never appears.
        if (null == mHttpKit) {
            return;
        }
        // The Boolean is unboxed here, so a null isCommonUser throws NullPointerException.
        mIsCommonUser = isCommonUser;
        // The dialog is shown only from this request's success callback; a failed request leaves
        // it hidden.
        mHttpKit.loadStarModel(uid);
    }

    /**
     * 设置是否关注状态
     *
     * @param isFollow
     */
    private void setIsFollow(boolean isFollow) {
        // Notifies the callback before updating the stored model and the button; mUserInfo must be
        // non-null at this point.
        notifyActivityFollowewState(isFollow);
        if (isFollow) {
            mUserInfo.setIsFollowed(1);
            mTvFollow.setText(R.string.follow_yes);
            mTvFollow.setTextColor(0xFF19222E);
        } else {
            mUserInfo.setIsFollowed(0);
            mTvFollow.setText(R.string.follow_no);
            mTvFollow.setTextColor(mTvFollow.getResources().getColor(R.color.text_color_yellow));
        }
    }

    private OnUserInfoActionCallback mActionCallback;

    /**
     * Host hooks: onAtSomeOne gets the nickname after the dialog is dismissed, onUpdateFollow gets
     * the state on every setIsFollow call, and onShowMorePopDialog gets the current model after
     * dismissal.
     */
    public interface OnUserInfoActionCallback {
        void onAtSomeOne(String username);

        void onUpdateFollow(boolean isFollow);

        void onShowMorePopDialog(UserInfoModel userInfoModel);
    }

    public void setActionCallback(OnUserInfoActionCallback actionCallback) {
        mActionCallback = actionCallback;
    }

    /**
     * 是否已经登录
     *
     * @return
     */
    private boolean isLogin() {
        return UserInfoManager.getInstance().isLogin();
    }

    private void navigateLogin() {
        // 去登录界面
        RouterNavigation.navigationLoginActivity();
    }

    @Override
    public void onClick(View v) {
        if (null == mUserInfo) {
            return;
        }
        // Without a callback, a click on more neither dismisses the dialog nor does anything else.
        if (v == mTvMore) {     //查看更多
            if (mActionCallback != null) {
                dismiss();
                mActionCallback.onShowMorePopDialog(mUserInfo);
            }
            return;
        }
        if (v == mTvGoHomePage) {
            ICustomOpSDK customSDK = MgLive.getCustomOpSDK();
            if (customSDK != null) {
                String type;
                // The custom SDK, when present, gets type "5" for role 2 and "4" otherwise; router
                // navigation and dismissal happen whether or not the SDK exists.
                if (2==mUserInfo.getRole()) {
                    type = "5";
                } else {
                    type = "4";
                }
                customSDK.custonJumpToDetails(getActivity(), type, mUserInfo.getUid());
            }
            RouterNavigation.navigationDetailActivity(mUserInfo.getUid());
            dismiss();
            return;
        }
        if (v == mTvDoAt) {
            // When the user is not logged in, both mention and follow open the login screen and
            // close the dialog.
            if (!isLogin()) {
                navigateLogin();
                dismiss();
                return;
            }
            dismiss();
            // Posting to the UI handler runs the mention callback after this click handler returns
            // and after dismiss() has been issued; it reads mUserInfo, which stays set after
            // dismissal.
            ThreadManager.getInstance().postOnUIHandler(new Runnable() {
                @Override
                public void run() {
                    if (mActionCallback != null) {
                        mActionCallback.onAtSomeOne(mUserInfo.getNickName());
                    }
                }
            });
            return;
        }
        if (v == mTvFollow) { //关注事件
            if (!isLogin()) {
                navigateLogin();
                dismiss();
                return;
            }
            // The request is chosen from the stored follow flag, with the logged-in user as
            // follower; the button changes only when a success response reaches setIsFollow, so a
            // failed request leaves it as it was.
            if (1 == mUserInfo.getIsFollowed()) { // 取消关注
                mHttpKit.unFollowStar(mUserInfo.getUid(), UserInfoManager.getInstance().getUid());
            } else {
                // 添加关注
                mHttpKit.followStar(mUserInfo.getUid(), UserInfoManager.getInstance().getUid());
            }
            return;
        }
    }

    /**
     * 要通知外层请求成功后的处理
     *
     * @param isFollow
     */
    private void notifyActivityFollowewState(boolean isFollow) {
        if (mActionCallback != null) {
            mActionCallback.onUpdateFollow(isFollow);
        }
    }

    /**
     * 是否显示我的主页
     *
     * @return
     */
    private boolean isShowMainPage() {
        // Inside the "com.cyvenor.live.play" package the home page is always offered; elsewhere only
        // for role 2.
        boolean isMainApp = TextUtils.equals(getContext().getPackageName(), "com.cyvenor.live.play");
        if (isMainApp) {
            return true;
        } else {
            return mUserInfo.getRole() == 2;
        }
    }


    /*========================Http请求工具类================================*/
    private static class UserInfoBriefInnerHttpTool implements CallBack {
        /**
         * Built with this helper as its CallBack, so responses come back to parser and onSuccess.
         */
        private final MaxHttpUtils mHttp;
        /**
         * Weak, so a pending request does not keep the dialog alive; onSuccess drops responses
         * that arrive after the dialog has been collected.
         */
        private final WeakReference<UserInfoBriefDialog> mTarget;

        /**
         * 只作为静态内部类内部引用，不能作为外部对象类使用
         *
         * @param context
         * @param target
         */
        public UserInfoBriefInnerHttpTool(Context context, UserInfoBriefDialog target) {
            mHttp = new MaxHttpUtils(context, this);
            mTarget = new WeakReference<>(target);
        }

        /**
         * Takes an existing MaxHttpUtils, whose responses go to the callback it was built with.
         */
        public UserInfoBriefInnerHttpTool(MaxHttpUtils http, UserInfoBriefDialog target) {
            mHttp = http;
            mTarget = new WeakReference<>(target);
        }

        @Override
        public Object parser(String s, ResultModel baseModel) throws MaxException {
            // Only the details response is parsed into a UserInfoModel, matched by URL prefix;
            // every other response yields null, which the follow handlers don't use because they
            // look only at the URL.
            if (s.startsWith("http://user.api.example/user/detail")) {
                return JSON.parseObject(baseModel.getData(), UserInfoModel.class);
            }
            return null;
        }

        @Override
        public void onSuccess(RespResult result, ResultModel baseModel) throws MaxException {
            UserInfoBriefDialog userInfoBriefDialog = mTarget.get();
            if (userInfoBriefDialog == null) {
                return;
            }
            String url = result.getUrl();
            // Responses are told apart by URL: this one is ignored, details render and show the
            // dialog, add and remove follow flip the button, and any other URL is dropped.
            if ("http://user.api.example/user/v30/getArtistInfo".equals(url)) {
                return;
            }
            if (result.getUrl().startsWith("http://user.api.example/user/detail")) {  //  获取star详细信息
                userInfoBriefDialog.setUserInfo((UserInfoModel) baseModel.getDataModel());
                userInfoBriefDialog.showDialog();
                return;
            }
            if ("http://social.api.example/fans/addFollow".equals(url)) {
                userInfoBriefDialog.setIsFollow(true);
                return;
            }
            if ("http://social.api.example/fans/removeFollow".equals(url)) {
                userInfoBriefDialog.setIsFollow(false);
                return;
            }
        }

        @Override
        public void onSuccessInError(RespResult result, ResultModel baseModel) throws MaxException {
            // Error responses from the server only show the server's message; the dialog's state
            // is untouched.
            MaxToast.makeShortText(baseModel.getMsg());
        }

        @Override
        public void onFailure(RespResult result, MaxException e) {
        }

        private void post(String url, Map<String, Object> params) {
            mHttp.post(url, params);
        }

        private void get(String url, Map<String, Object> params) {
            mHttp.get(url, params);
        }

        /**
         * 获取明星详细信息
         *
         * @param target
         */
        public void loadStarModel(String target) {
            get("http://user.api.example/user/detail", new FormEncodingBuilderEx().add("targetUid", target).build());
        }

        /**
         * 添加关注
         *
         * @param followed 被关注的对象
         * @param follower 关注者
         */
        private void followStar(String followed, String follower) {
            // An empty target uid sends nothing and gives no feedback; the follower goes in "uid"
            // and the target in "followid".
            if (TextUtils.isEmpty(followed)) {
                return;
            }
            post("http://social.api.example/fans/addFollow", new FormEncodingBuilderEx().add("uid", follower).add("followid", followed).build());
        }

        /**
         * 去掉关注
         *
         * @param followed 被关注的对象
         * @param follower 关注者
         */
        private void unFollowStar(String followed, String follower) {
            // Same guard and parameters as followStar, sent to the remove-follow URL.
            if (TextUtils.isEmpty(followed)) {
                return;
            }
            post("http://social.api.example/fans/removeFollow", new FormEncodingBuilderEx().add("uid", follower).add("followid", followed).build());
        }
    }


    /*========================标签的Adapter================================*/

    /**
     * 标签的Adapter
     */
    private static class TagsRecyclerViewAdapter extends RecyclerView.Adapter {
        private final Context mContext;
        private static final int TEXT_PADDING = 12;
        private List<String> mCollection = null;
        private final static int TEXT_SIZE = 12;
        /**
         * Width budget in dp for the tag row, used only to estimate the leftover space.
         */
        private final static int TOTAL_WIDTH = (295 - 60);
        private final static int GRAP_WIDTH = 10;
        /**
         * Leftover space in pixels from caculateSpaceWidth; half of it becomes the first tag's
         * left margin.
         */
        private int mRestPix = 0;

        public TagsRecyclerViewAdapter(Context context) {
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.user_info_tag, parent, false);
            return new TagsRecyclerViewAdapterHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            TextView textView = (TextView) itemView.findViewById(R.id.tv_tag_txt);
            // Item layouts without tv_tag_txt are left unbound.
            if (null == textView) {
                return;
            }
            if (null != mCollection) {
                textView.setText(mCollection.get(position));
            }
            // The first tag is offset by half the estimated leftover, which roughly centers the
            // row, and the others get 5dp on each side; these margins replace the ones set by
            // TagsLinearLayoutManager.
            if (position == 0) {
                ViewGroup.MarginLayoutParams lp = ((RecyclerView.LayoutParams) textView.getLayoutParams());
                lp.setMargins(mRestPix / 2, 0, ScreenUtils.dip2px(mContext, 5), 0);
            } else {
                ViewGroup.MarginLayoutParams lp = ((RecyclerView.LayoutParams) textView.getLayoutParams());
                lp.setMargins(ScreenUtils.dip2px(mContext, 5), 0, ScreenUtils.dip2px(mContext, 5), 0);
            }
        }

        private void caculateSpaceWidth(List<String> collection) {
            // Each tag is estimated at length*(TEXT_SIZE-1)+TEXT_PADDING dp, with GRAP_WIDTH
            // between tags. For tags "abc" and "defg" this gives 235-10=225, then 225-45=180, then
            // 180-56=124 dp, which is then converted to pixels.
            int tagsRestWidth = TOTAL_WIDTH - GRAP_WIDTH * (collection == null ? 0 : collection.size() - 1);
            if (collection != null && collection.size() > 0) {
                for (String ele : collection) {
                    tagsRestWidth -= (ele == null ? 0 : ele.length()) * (TEXT_SIZE - 1) + TEXT_PADDING;
                }
            }
            // Clamped at 0 when the tags overflow, so the first margin never goes negative.
            if (tagsRestWidth < 0) {
                tagsRestWidth = 0;
            }
            mRestPix = ScreenUtils.dip2px(mContext, tagsRestWidth);
        }

        @Override
        public int getItemCount() {
            return mCollection == null ? 0 : mCollection.size();
        }

        public void updateDates(List<String> tagNames) {
            mCollection = tagNames;
            // The leftover is recomputed before notifyDataSetChanged, so rebinding uses the margin
            // for the new list.
            caculateSpaceWidth(mCollection);
            notifyDataSetChanged();
        }
    }

    //标签的Adapter的ViewHolder
    private static class TagsRecyclerViewAdapterHolder extends RecyclerView.ViewHolder {
        public TagsRecyclerViewAdapterHolder(View itemView) {
            super(itemView);
        }
    }

    /*========================TagsRecyclerViewAdapter的LayoutManager================================*/

    /**
     * 标签的LayoutManager。
     */
    private static class TagsLinearLayoutManager extends LinearLayoutManager {
        private static final int MAGRIN_RIGHT = 5;
        private static final int MARGIN_LEFT = 5;
        /**
         * Pixels per dp, computed once; each side margin is 5 times this value.
         */
        private final int mPix1Dp;

        public TagsLinearLayoutManager(Context context) {
            super(context);
            mPix1Dp = ScreenUtils.dip2px(context, 1);
        }

        public TagsLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
            mPix1Dp = ScreenUtils.dip2px(context, 1);
        }

        public TagsLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            mPix1Dp = ScreenUtils.dip2px(context, 1);
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            RecyclerView.LayoutParams defaultLayoutParams = super.generateDefaultLayoutParams();
            // Default item params get 5dp on each side; onBindViewHolder overwrites these for
            // views that have the tag text.
            defaultLayoutParams.setMargins(MARGIN_LEFT * mPix1Dp, 0, MAGRIN_RIGHT * mPix1Dp, 0);
            return defaultLayoutParams;
        }
    }
}

/*
 * User profile response whose DataBean holds the account, counts, avatar frame, share info, tabs
 * and identification entries. isNFT does not test the frame directly. It builds a join point from
 * the static part made when the class loads and wraps this bean and that join point in an
 * NftAroundBody. It hands that closure to LibTryCatchRuntimeAspect and unboxes the result. The
 * frame test itself lives in isNFT_aroundBody0, which NftAroundBody.run calls.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import org.aspectj.lang.JoinPoint;

import java.util.List;

import aopinternal.ArgConverter;
import aopreflect.JoinPointFactory;

public class UserInfoEntity extends JsonEntity {

    private static final long serialVersionUID = -950814055653294252L;

    public DataBean data;

    public static class DataBean implements JsonInterface {

        /**
         * Static join point description for isNFT. It is set once in the static initializer and
         * read on every isNFT call.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;
        private static final long serialVersionUID = 3037363361302249700L;

        public int vipType;
        public int level;
        public int validPcSvip;
        public String uuid;
        public String photo;
        public int playListNum;
        public String nickName;
        public String fantuanNum;
        public int isFollowed;
        public String jumpUrl;
        public String friendNum;
        public String followNum;
        public String fansNum;
        public String allFollowNum;
        public UgcBean ugcInfo;
        public int frameType;
        public String params;
        public String avatarFrame;
        public String area;
        public String introduction;
        public String constellation;
        public int sex;
        public String age;
        public ShareInfoBean shareInfo;
        public String city;
        public String province;
        public String assetId;
        public int accountType;
        public List<UserTabBean> tabList;//个人主页tab
        public List<IdentificationBean> identificationList;
        public int isCreator;//是否是创作者

        static {
            // Must run before any isNFT call, so it sits in the static block and fills ajc$tjp_0
            // when the class loads.
            ajc$preClinit();
        }

        // 为 isNFT 的切面调用准备连接点信息
        private static void ajc$preClinit() {
            // Names isNFT on DataBean with no parameters and a boolean return, as the signature
            // recorded in the join point.
            JoinPointFactory factory = new JoinPointFactory("UserInfoEntity.java", DataBean.class);
            ajc$tjp_0 = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("1", "isNFT", "com.rallerel.oversea.ralnotix.feed.entity.UserInfoEntity$DataBean", "", "", "",
                    "boolean"), 119);
        }

        /**
         * The frame test itself: true only for frameType 1 or 2. For example, 2 gives true and 3
         * gives false. The join point is not read.
         */
        public static final boolean isNFT_aroundBody0(DataBean bean, JoinPoint joinPoint) {
            return bean.frameType == 1 || bean.frameType == 2;
        }

        @WithTryCatchRuntime
        public boolean isNFT() throws Throwable {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new NftAroundBody(args).linkClosureAndJoinPoint(69648)));
        }

        /**
         * Checked apart from isNFT. It needs frameType 3 and a non-empty avatarFrame, so frameType
         * 3 with an empty avatarFrame gives false.
         */
        public boolean isVipFrame() {
            return this.frameType == 3 && !TextUtils.isEmpty(avatarFrame);
        }


        public static class ShareInfoBean implements JsonInterface {

            private static final long serialVersionUID = 7907676795608914704L;

            public String img;
            public String title;
            public String desc;
            public String url;
        }

        public static class IdentificationBean implements JsonInterface {

            private static final long serialVersionUID = 4489859250809761468L;

            public String icon;
            public String text;
        }
    }
}

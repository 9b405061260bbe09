/*
 * Singleton that holds the role list from the barrage config, splits it into pages of 18, tracks
 * which role the user picked, and decides from its price type whether a role may be used.
 * initRoles must run first. It gates the feature, resizes the avatar cache, builds the pages, then
 * starts Glide downloads. AvatarTarget callbacks from those downloads fill the shared LruCache
 * with circular avatars at five sizes. Cache lookups use an avatar URL, or a default prefix,
 * followed by the current font size level from SettingsManager.
 */
package com.rallerel.oversea.lansaza.barrage.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.lansaza.R;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;

import android.util.LruCache;

import java.util.List;

import app.core.AppContext;

import login.LoginProvider;

import dimens.BarrageSizes;

import app.util7.ParseUtils;

/**
 * <p>
 * 数据角色头像管理类
 * </p>
 */
public class RoleManager {

    /* 角色维护 */
    public static final int PAGE_SIZE = 18;                         // 分页大小
    /**
     * Cache capacity is the max heap in KB divided by this; with a 256 MB heap that is 262144 / 16
     * = 16384 KB.
     */
    public static final int MEMORY_CACHE_DIVISOR = 16;              // 内存缓存大小的比例分母

    public List<BarrageApiConfigEntity.Data.Role> roles;                        // 完整角色数据
    public List<BarrageApiConfigEntity.Data.Role>[] pagedRoles;                 // 分页后的角色数据
    public int clickedRoleId = 0;                                   // 点击的角色ID
    public BarrageApiConfigEntity.Data.Role clickedRole;                        // 点击的角色
    /**
     * -1 means no role is picked; setClickedRole sets -3 when a role is picked.
     */
    public int clickedRoleState = -1;                               // 点击的角色状态
    public int pageCount;                                           // 分页数量
    public boolean enabled = true;                                  // 数据角色能力启用状态

    public static final int ROLE_VIEW_TYPE = 9;                     // Role View类型
    public static final String ROLE_KEY = "role";                   // Role Key

    public static final int PRICE_TYPE_FREE = 0;   // 免费
    /**
     * Price type 1 has no constant here and means the role costs credits; see checkRole.
     */
    public static final int PRICE_TYPE_VIP = 2;    // VIP可用

    /* 角色头像管理 */
    public static final int AVATAR_SIZE_LEVELS = 5;                     //  角色头像大小共5个档位
    /**
     * Measured in KB, the same unit that sizeOf reports.
     */
    public int memoryCacheSize;                                         // 内存缓存大小
    /**
     * Keys are an avatar URL or "default_avatar_url_", followed by a size level from 0 to 4;
     * values are the bitmaps for that level.
     */
    public LruCache<String, Bitmap> avatarCache;                                // 头像缓存
    public LoginProvider userInfoProvider;                              // 用户信息提供者

    /**
     * The JVM initializes this holder on first access, so the singleton is built lazily and only
     * once.
     */
    public static class InstanceHolder {
        public static final RoleManager instance = new RoleManager();

        public static RoleManager getInstance() {
            return instance;
        }
    }

    public static RoleManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private RoleManager() {
        // maxMemory is in bytes; dividing by 1024 first gives KB.
        memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / MEMORY_CACHE_DIVISOR;
        avatarCache = new LruCache<String, Bitmap>(memoryCacheSize) {
            @Override
            public int sizeOf(String key, Bitmap halfBitmap) {
                // Each entry's size is reported in KB (bytes per row times rows / 1024); a 70x70
                // ARGB_8888 bitmap counts 280 * 70 / 1024 = 19 KB.
                return halfBitmap.getRowBytes() * halfBitmap.getHeight() / 1024;
            }
        };

        // The provider is looked up by route path; checkRole refuses VIP roles when it is null.
        userInfoProvider = (LoginProvider) ARouter.getInstance()
                .build("/login/provider")
                .navigation();
    }

    /**
     * 重置所有配置状态
     */
    public void reset() {
        // Clears roles and selection only; avatarCache and its entries are kept.
        roles = null;
        pagedRoles = null;
        clickedRoleId = 0;
        clickedRole = null;
        clickedRoleState = -1;
        pageCount = 0;
        enabled = true;
    }

    /**
     * 初始化数据角色
     *
     * @param hideTabs 要隐藏的标签页
     * @param roles    角色列表
     */
    @WithTryCatchRuntime
    public void initRoles(List<String> hideTabs, List<BarrageApiConfigEntity.Data.Role> roles) {
        // When the AB flag is on, the feature is disabled and roles, pages and cache are left as
        // any earlier call set them.
        if (ConfigManager.getInstance().isAbEnabled()) {
            enabled = false;
            return;
        } else if (hideTabs == null) {
            enabled = true;
        } else {
            enabled = true;
            // 角色标签被隐藏时停用
            for (String tab : hideTabs) {
                // A "role" entry in hideTabs disables the feature and returns before the new roles
                // are stored.
                if (ROLE_KEY.equals(tab)) {
                    enabled = false;
                    return;
                }
            }
        }
        memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / MEMORY_CACHE_DIVISOR;
        // resize evicts entries if the recomputed limit is smaller than the current contents.
        avatarCache.resize(memoryCacheSize);
        // countPage and downloadAvatar both read this.roles, so it must be assigned before they
        // run.
        this.roles = roles;
        countPage();
        downloadAvatar();
    }

    public BarrageApiConfigEntity.Data.Role getClickedRole() {
        return clickedRole;
    }

    public int getClickedRoleId() {
        return clickedRoleId;
    }

    /**
     * 返回被点击的角色状态
     *
     * @return 被点击的角色状态
     */
    public int getClickedRoleState() {
        return clickedRoleState;
    }

    /**
     * 返回数据角色启用状态
     *
     * @return 数据角色启用状态
     */
    public boolean isEnabled() {
        return enabled;
    }

    /* 角色头像缓存相关 */

    /**
     * 加载默认头像
     *
     * @param context 上下文
     */
    public void initDefaultAvatars(Context context) {
        Bitmap origin = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_default_avatar_70);
        for (int i = 0; i < AVATAR_SIZE_LEVELS; i++) {
            String key = "default_avatar_url_" + i;
            // Default avatars are scaled to each level's size but, unlike saveAvatarBitmap, are
            // not cropped to a circle.
            Bitmap bitmap = Bitmap.createScaledBitmap(origin, BarrageSizes.getAvatarSize(i), BarrageSizes.getAvatarSize(i), true);
            avatarCache.put(key, bitmap);
        }
    }

    /**
     * 获取默认头像
     */
    public Bitmap getDefaultAvatar() {
        // Returns null until initDefaultAvatars has run, or after the entry is evicted.
        String key = "default_avatar_url_" + SettingsManager.getInstance().getFontSize();
        return avatarCache.get(key);
    }

    /**
     * 获取头像Bitmap
     */
    @WithTryCatchRuntime
    public Bitmap getAvatarBitmap(final String url) {
        // The key is the URL plus the font size level; "a.png" at level 2 reads "a.png2", one of
        // the five entries saveAvatarBitmap writes.
        String key = url + SettingsManager.getInstance().getFontSize();
        return avatarCache.get(key);
    }

    /**
     * 保存头像Bitmap
     */
    @WithTryCatchRuntime
    public void saveAvatarBitmap(String url, final Bitmap source) {
        // Writes levels 0 to 4, matching AVATAR_SIZE_LEVELS, so a font size level in that range
        // finds an entry.
        for (int i = 0; i <= 4; i++) {
            String key = url + i;
            // The source is scaled to the level's square size first, then cropped to a circle.
            Bitmap bitmap = createCircleBitmap(Bitmap.createScaledBitmap(source, BarrageSizes.getAvatarSize(i),
                    BarrageSizes.getAvatarSize(i), true));
            avatarCache.put(key, bitmap);
        }
    }

    @WithTryCatchRuntime
    public List<BarrageApiConfigEntity.Data.Role> getSrcRole() {
        return roles;
    }

    /**
     * @return 总分页数
     */
    @WithTryCatchRuntime
    public int getPageCount() {
        return pageCount;
    }

    /**
     * 获取指定页的角色信息
     *
     * @param pageIndex 角色分页索引，从0开始
     * @return 角色数据列表
     */
    @Nullable
    @WithTryCatchRuntime
    public List<BarrageApiConfigEntity.Data.Role> getRolePageData(final int pageIndex) {
        if (pagedRoles == null) {
            return null;
        }
        // pageIndex must lie in 0 to pageCount - 1; with more than one page, each page is a
        // subList view of roles.
        return pagedRoles[pageIndex];
    }

    /**
     * 检查指定的角色是否可用
     *
     * @param clickedRole 角色信息
     * @return 可用与否
     */
    @WithTryCatchRuntime
    public boolean checkRole(BarrageApiConfigEntity.Data.Role clickedRole) {
        if (clickedRole == null) {
            return true;
        }
        int priceType = clickedRole.price_type;
        if (priceType == PRICE_TYPE_FREE) {
            return true;
        }
        // Price type 1 is usable when SettingsManager reports enough credits for price_amount,
        // given the credits of the role stored by setClickedRole rather than of the argument.
        if (priceType == 1) {
            // 需积分足够
            return SettingsManager.getInstance().checkCreditsEnough(clickedRole.price_amount, getCurRoleCredits());
        }
        // Any price type other than 0, 1 and 2 is treated as usable.
        if (priceType != PRICE_TYPE_VIP) {
            return true;
        }
        if (userInfoProvider == null) {
            return false;
        }
        UserInfo info = userInfoProvider.getUserInfo();
        // A VIP type that parses to 0 or less, or fails to parse and falls back to 0, refuses the
        // role.
        if (info != null && info.vipinfo != null && ParseUtils.parseFloatOrDefault(info.vipinfo.type, 0.0F) <= 0.0F) {
            return false;
        }
        if (info != null && info.vipinfo != null && info.vipinfo.growth != null) {
            // For VIP roles price_amount is a minimum growth level; a price of 3 passes at level 3
            // or above.
            return clickedRole.price_amount <= info.vipinfo.growth.level;
        }
        // Missing user info, VIP info or growth data refuses the role.
        return false;
    }

    @WithTryCatchRuntime
    private void countPage() {
        if (roles == null) {
            pageCount = 0;
        } else if (roles.size() % PAGE_SIZE == 0) {
            pageCount = roles.size() / PAGE_SIZE;
        } else {
            pageCount = roles.size() / PAGE_SIZE + 1;
        }
        // With a null or empty role list, pagedRoles is left as it was.
        if (pageCount <= 0) {
            return;
        }
        pagedRoles = new List[pageCount];
        if (pageCount == 1) {
            // A single page is the role list itself, not a copy.
            pagedRoles[0] = roles;
            return;
        }
        // 除最后一页外每页 PAGE_SIZE 个，最后一页取剩余部分
        for (int i = 0; i < pageCount - 1; i++) {
            // With 40 roles, pages are [0,18) and [18,36), and the last page below is [36,40) with
            // 4 roles.
            pagedRoles[i] = roles.subList(i * PAGE_SIZE, (i + 1) * PAGE_SIZE);
        }
        int last = pageCount - 1;
        pagedRoles[last] = roles.subList(last * PAGE_SIZE, roles.size());
    }

    @WithTryCatchRuntime
    private Bitmap createCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = 0;
        int top;
        if (width < height) {
            // Taller than wide: the bitmap is shifted up by half the excess to centre it, and the
            // width is the side; 60x100 gives top -20.
            top = -(height - width) / 2;
        } else {
            // Wider or square: the bitmap is shifted left by half the excess and the height is the
            // side; 100x60 gives left -20 and side 60.
            left = -(width - height) / 2;
            width = height;
            top = 0;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Integer division happens before the float conversion, so a side of 61 gives a radius of
        // 30.
        float radius = width / 2;
        canvas.drawCircle(radius, radius, radius, paint);
        // SRC_IN keeps bitmap pixels only where the opaque circle was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, left, top, paint);
        return output;
    }

    public void setClickedRole(BarrageApiConfigEntity.Data.Role role) {
        this.clickedRole = role;
        if (clickedRole == null) {
            clickedRoleId = 0;
            clickedRoleState = -1;
        } else {
            clickedRoleId = role.id;
            // -3 marks a picked role; id 0 with state -1 marks none, matching reset.
            clickedRoleState = -3;
        }
    }

    /* Payment相关 */

    @WithTryCatchRuntime
    public int getCurRoleCredits() {
        // VIP roles report 0 credits because their price_amount is a level, not credits.
        if (clickedRole != null && clickedRole.price_type != PRICE_TYPE_VIP) {
            return clickedRole.price_amount;
        }
        return 0;
    }

    @WithTryCatchRuntime
    public int getClickedRoleCredits(BarrageApiConfigEntity.Data.Role clickedRole) {
        // Same rule as getCurRoleCredits, applied to the given role instead of the stored one.
        if (clickedRole != null && clickedRole.price_type != PRICE_TYPE_VIP) {
            return clickedRole.price_amount;
        }
        return 0;
    }

    @WithTryCatchRuntime
    private void downloadAvatar() {
        if (roles == null) {
            return;
        }
        for (BarrageApiConfigEntity.Data.Role role : roles) {
            if (role == null || TextUtils.isEmpty(role.role_avatar)) {
                continue;
            }
            // Only the current font size level is checked; if it is cached, the role is skipped.
            if (getInstance().getAvatarBitmap(role.role_avatar) != null) {
                continue;
            }
            // The bitmap loads asynchronously at the download size, and the AvatarTarget callback
            // later writes all five levels.
            Glide.with(AppContext.getContext()).asBitmap().load(role.role_avatar)
                    .dontAnimate()
                    .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                    .override(BarrageSizes.getDownloadSize(), BarrageSizes.getDownloadSize())
                    .into(new AvatarTarget(this, role));
        }
    }

}

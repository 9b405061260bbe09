/*
 * Keeps one shared set of barrage roles: initRoles decides whether the role feature is enabled,
 * stores the role list, splits it into pages of up to 18 roles and starts a Glide download for
 * each role avatar. Each downloaded avatar is scaled to a square, cut to a circle and kept in a
 * memory LRU cache keyed by avatar URL, with a budget in kilobytes of one sixteenth of the heap
 * limit. The clicked role is tracked with its id and a type code, and checkRole and the credit
 * getters judge that role by its price type. reset clears roles, paging and selection but keeps
 * the avatar cache.
 */
package com.rallerel.player.barrage.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.NumberUtil;
import android.util.LruCache;
import dimens.BarrageSizes;
import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;

import java.util.List;

public class RoleManager {
    private static final String ROLE_TYPE_KEY = "role";

    public static final int PRICE_TYPE_FREE = 0;
    private static final int PRICE_TYPE_VIP = 2;

    public static final int MIN_ROLE_COUNT = 5;
    public static final int MAX_ROLE_COUNT = 9;

    /**
     * Each page holds two rows of MAX_ROLE_COUNT, so 18 roles.
     */
    private static final int PAGE_SIZE = MAX_ROLE_COUNT * 2;

    private static final int CACHE_SIZE_DIVISOR = 16;

    private List<BarrageApiConfigEntity.Data.Role> roles;
    private List<BarrageApiConfigEntity.Data.Role>[] pagedRoles;

    private int clickedRoleId = 0;
    private BarrageApiConfigEntity.Data.Role clickedRole;

    // -1 while no role is selected, -3 once a role is selected
    private int clickedRoleType = -1;

    private int pageCount;

    private boolean enabled = true;

    /**
     * The heap limit in kilobytes divided by 16, e.g. a 256 MB limit gives 262144 / 16 = 16384 KB
     * for avatars.
     */
    private int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / CACHE_SIZE_DIVISOR;
    private LruCache<String, Bitmap> avatarCache = new LruCache(cacheSize) {
        @Override
        protected int sizeOf(Object key, Object value) {
            return sizeOfBitmap((String) key, (Bitmap) value);
        }

        // Entry size in kilobytes
        protected int sizeOfBitmap(String key, Bitmap bitmap) {
            // Row bytes times height, in kilobytes so it matches cacheSize, e.g. a 100x100
            // ARGB_8888 bitmap counts 400 * 100 / 1024 = 39; integer division makes a bitmap under
            // 1 KB count as 0.
            return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        }
    };

    /**
     * The holder class is only initialised on the first getInstance call, and the JVM runs that
     * initialisation once across threads.
     */
    private static class InstanceHolder {
        private static final RoleManager INSTANCE = new RoleManager();
    }

    private RoleManager() {
    }

    public static RoleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @WithTryCatchRuntime
    void initRoles(List<String> hideTabs, List<BarrageApiConfigEntity.Data.Role> roles) {
        // Returning here leaves any roles and pages from an earlier call in place.
        if (MetadataManager.getInstance().isAbEnabled()) {
            enabled = false;
            return;
        }
        enabled = true;
        // A null hideTabs keeps the feature on, and a "role" entry turns it off and returns before
        // roles are stored.
        if (hideTabs == null) {
            enabled = true;
        } else {
            for (String hideTab : hideTabs) {
                if (ROLE_TYPE_KEY.equals(hideTab)) {
                    enabled = false;
                    return;
                }
            }
        }

        // Recomputed on each init; resize evicts entries if the new budget is smaller than what is
        // held.
        cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / CACHE_SIZE_DIVISOR;
        avatarCache.resize(cacheSize);

        // The list is kept by reference and the pages are subList views over it.
        this.roles = roles;
        countPage();
        downloadAvatar();
    }

    @WithTryCatchRuntime
    public List<BarrageApiConfigEntity.Data.Role> getSrcRole() {
        return roles;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getClickedRoleId() {
        return clickedRoleId;
    }

    public BarrageApiConfigEntity.Data.Role getClickedRole() {
        return clickedRole;
    }

    /**
     * A null role resets the id to 0 and the type to -1, and any other role sets its id and type
     * -3.
     */
    public void setClickedRole(BarrageApiConfigEntity.Data.Role clickedRole) {
        this.clickedRole = clickedRole;
        if (clickedRole == null) {
            clickedRoleId = 0;
            clickedRoleType = -1;
        } else {
            clickedRoleId = clickedRole.id;
            clickedRoleType = -3;
        }
    }

    public int getClickedRoleType() {
        return clickedRoleType;
    }

    @Nullable
    @WithTryCatchRuntime
    public List<BarrageApiConfigEntity.Data.Role> getRolePageData(int pageIndex) {
        // Null until initRoles has paged a non-empty list; pageIndex must be below getPageCount.
        if (pagedRoles == null) {
            return null;
        }

        return pagedRoles[pageIndex];
    }

    @WithTryCatchRuntime
    public int getPageCount() {
        return pageCount;
    }

    public void reset() {
        roles = null;
        pagedRoles = null;
        clickedRoleId = 0;
        clickedRole = null;
        clickedRoleType = -1;
        pageCount = 0;
        enabled = true;
    }

    @WithTryCatchRuntime
    private void countPage() {
        if (roles == null) {
            pageCount = 0;
        } else {
            // Rounds up, e.g. 40 roles give 40 / 18 = 2 with a remainder, so 3 pages, while 36
            // roles give exactly 2.
            if (roles.size() % PAGE_SIZE == 0) {
                pageCount = roles.size() / PAGE_SIZE;
            } else {
                pageCount = roles.size() / PAGE_SIZE + 1;
            }
        }

        if (pageCount <= 0) {
            return;
        }

        pagedRoles = new List[pageCount];

        // One page is the whole list itself, with no subList.
        if (pageCount == 1) {
            pagedRoles[0] = roles;
            return;
        }

        int idx = 0;

        // Every page but the last is a full 18 roles.
        for (; idx < pageCount - 1; idx++) {
            pagedRoles[idx] = roles.subList(idx * PAGE_SIZE, (idx + 1) * PAGE_SIZE);
        }

        // The last page takes the remainder, e.g. roles 36 to 39 of 40.
        pagedRoles[idx] = roles.subList(idx * PAGE_SIZE, roles.size());
    }

    @WithTryCatchRuntime
    private void downloadAvatar() {
        if (roles == null) {
            return;
        }

        // Roles whose avatar is already cached are skipped, and the rest are still requested.
        for (final BarrageApiConfigEntity.Data.Role role : roles) {
            if (role != null && !TextUtils.isEmpty(role.role_avatar)) {
                if (RoleManager.getInstance().getAvatarBitmap(role.role_avatar) != null) {
                    continue;
                }
                // Each avatar is asked for as an AVATAR_SIZE_DEFAULT square bitmap, and the
                // callback stores it under that role's URL.
                Glide.with(AppContext.getContext()).asBitmap().load(role.role_avatar).dontAnimate().diskCacheStrategy(DiskPolicy.RESULT.getStrategy()).override(BarrageSizes.AVATAR_SIZE_DEFAULT, BarrageSizes.AVATAR_SIZE_DEFAULT).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object o, Transition animation) {
                        // The target is raw, so the loaded resource is cast to Bitmap here.
                        saveBitmap((Bitmap) o, animation);
                    }

                    public void saveBitmap(Bitmap bitmap, Transition<? super Bitmap> animation) {
                        RoleManager.getInstance().saveAvatarBitmap(role.role_avatar, bitmap);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Nothing is cached on failure, so a later initRoles requests that URL
                        // again.
                        super.onLoadFailed(errorDrawable);
                    }
                });
            }
        }
    }

    @WithTryCatchRuntime
    public Bitmap getAvatarBitmap(String src) {
        // Null until the download has finished, or after the entry is evicted.
        return avatarCache.get(src);
    }

    @WithTryCatchRuntime
    public void saveAvatarBitmap(String src, Bitmap bitmap) {
        // Scaling first makes createCircleBitmap work on a BarrageSizes.AVATAR_SIZE_DEFAULT square.
        bitmap = compressBitmap(bitmap);
        bitmap = createCircleBitmap(bitmap);
        avatarCache.put(src, bitmap);
    }

    @WithTryCatchRuntime
    private Bitmap compressBitmap(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, BarrageSizes.AVATAR_SIZE_DEFAULT, BarrageSizes.AVATAR_SIZE_DEFAULT, true);
    }

    @WithTryCatchRuntime
    private Bitmap createCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = 0;
        int top = 0;

        // Centre crop: a 100x140 bitmap gives top = -20 so the middle 100 rows fall on the square,
        // and a wide bitmap instead shifts left and uses its height as the side.
        if (width < height) {
            top = -(height - width) / 2;
        } else {
            left = -(width - height) / 2;
            width = height;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The opaque circle must be drawn first, because SRC_IN then keeps bitmap pixels only
        // where the circle already is.
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, left, top, paint);

        return output;
    }

    @WithTryCatchRuntime
    public boolean checkRole(BarrageApiConfigEntity.Data.Role clickedRole) {
        // No role, or a free one, may always be used.
        if (clickedRole == null || clickedRole.price_type == PRICE_TYPE_FREE) {
            return true;
        }

        switch (clickedRole.price_type) {
            case 1:
                // Price type 1 passes the given role's price together with the credits of the
                // stored clicked role to SettingsManager.
                return SettingsManager.getInstance().checkCreditsEnough(clickedRole.price_amount, getCurRoleCredits());
            case PRICE_TYPE_VIP:
                UserInfo userInfo = UserManager.getInstance().getUserInfo();

                // A VIP type that parses to zero or less, with 0 used when it won't parse, means
                // the user is not a VIP.
                if (userInfo != null && userInfo.vipinfo != null && NumberUtil.parseFloat(userInfo.vipinfo.type, 0.0F) <= 0.0F) {
                    return false;
                }

                if (userInfo != null && userInfo.vipinfo != null && userInfo.vipinfo.growth != null) {
                    // price_amount is a required growth level here, e.g. a price of 3 needs level
                    // 3 or higher; missing user or VIP data refuses the role.
                    return clickedRole.price_amount <= userInfo.vipinfo.growth.level;
                }

                return false;
        }

        // Any other price type is allowed.
        return true;
    }

    @WithTryCatchRuntime
    public int getCurRoleCredits() {
        // A VIP price is a level rather than credits, so it counts as 0 credits.
        if (clickedRole == null || clickedRole.price_type == PRICE_TYPE_VIP) {
            return 0;
        }

        return clickedRole.price_amount;
    }

    @WithTryCatchRuntime
    public int getClickedRoleCredits(BarrageApiConfigEntity.Data.Role clickedRole) {
        if (clickedRole == null || clickedRole.price_type == PRICE_TYPE_VIP) {
            return 0;
        }

        return clickedRole.price_amount;
    }
}

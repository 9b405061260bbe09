/*
 * Maps a user's role, level, grade and trainee status to drawable, string and color resources, and
 * renders level badges as bitmaps. The role constants pick the branch in each lookup. getLevelIcon
 * and getLevelSmallColor choose one of four tiers of twenty levels. createLevelDrawable or
 * createSmallLevelDrawable then draws the level number over that icon or a colored circle.
 * createLevelSmallIcon ends the chain by PNG-encoding the badge through bitmap2Bytes, so callers
 * get bytes rather than a Drawable. All methods are static and keep no state, and the drawing ones
 * need a Context for resources and dimensions.
 */
package com.cyvenor.live.msg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.cyvenor.live.R;

import java.io.ByteArrayOutputStream;

public class RoleUtil {
    /**
     * Role codes compared against the role argument of each role-based lookup here; any other
     * value falls to the default branch.
     */
    public static final int ROLE_PT = 0; // 普通观众
    public static final int ROLE_TRAINEE = 1; // 实习主播
    public static final int ROLE_STAR = 2; // 明星主播
    public static final int ROLE_SYSTEM = 3; // 系统

    /**
     * Trainee certification status codes, compared as strings in getTraineeTips; their numeric
     * order does not follow the order of the checks.
     */
    public static final String TRAINEE_STATUS_AUTH_NO = "0"; // 未认证
    public static final String TRAINEE_STATUS_AUTH_ADOPT_CANCEL = "6"; // 已取消认证
    public static final String TRAINEE_STATUS_AUDITING = "1"; // 认证中
    public static final String TRAINEE_STATUS_AUTH_ADOPT_NO = "3";
    public static final String TRAINEE_STATUS_AUTH_ADOPT_YES = "2"; // 通过审核
    public static final String TRAINEE_STATUS_AUTH_ADOPT_FIRST_NO = "4";
    public static final String TRAINEE_STATUS_AUTH_ADOPT_CLEAR = "5";

    /**
     * Returns a role badge resource; ordinary viewers and unknown roles get the transparent color
     * resource, so callers always receive some resource id.
     */
    public static int getRoleIcon(int role) {
        int icon = android.R.color.transparent;
        switch (role) {
            case ROLE_PT:
                break;
            case ROLE_TRAINEE:
                icon = R.drawable.icon_trainee;
                break;
            case ROLE_STAR:
                icon = R.drawable.icon_star;
                break;
            case ROLE_SYSTEM:
                icon = R.drawable.icon_sys;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * 获取实习提示
     */
    public static int getTraineeTips(String type) {
        int tips;
        // Not-certified and cancelled certification share the first tip, and the cancelled check
        // ignores case. A null type matches no branch and ends with empty_tips.
        if (TRAINEE_STATUS_AUTH_NO.equals(type) || TRAINEE_STATUS_AUTH_ADOPT_CANCEL.equalsIgnoreCase(type)) {
            tips = R.string.user_trainee_tips1;
        } else if (TRAINEE_STATUS_AUDITING.equals(type)) {
            tips = R.string.user_trainee_tips2;
        } else if (TRAINEE_STATUS_AUTH_ADOPT_NO.equals(type)) {
            tips = R.string.user_trainee_tips4;
        } else if (TRAINEE_STATUS_AUTH_ADOPT_YES.equals(type)) {
            tips = R.string.user_trainee_tips3;
        } else if (TRAINEE_STATUS_AUTH_ADOPT_FIRST_NO.equals(type)) {
            tips = R.string.empty_tips;
        } else {
            tips = R.string.empty_tips;
        }
        return tips;
    }

    /**
     * @param grade 用户等级
     * @return 用户等级头像
     */
    public static int getGradeImg(int grade) {
        // Grades 1 and 2 have their own icons and 3 and above share one; zero or negative grades
        // keep the transparent resource.
        int gradeIcon = android.R.color.transparent;
        if (grade == 1) {

            gradeIcon = R.drawable.grade_qt;

        } else if (grade == 2) {

            gradeIcon = R.drawable.grade_by;

        } else if (grade >= 3) {

            gradeIcon = R.drawable.grade_hj;
        }
        return gradeIcon;
    }

    /**
     * 根据等级获取颜色
     */
    public static int getGradeColor(int grade) {
        int color;
        if (grade == 1) {
            color = Color.parseColor("#719807"); // 青铜
        } else if (grade == 2) {
            color = Color.parseColor("#4da4eb"); // 白银
        } else if (grade >= 3) {
            color = Color.parseColor("#fdc629"); // 黄金
        } else {
            // Grades below 1 fall back to a translucent white, with the alpha in the first two hex
            // digits.
            color = Color.parseColor("#50FFFFFF"); // 默认
        }
        return color;
    }

    /**
     * 通过角色和等级获取等级ICON
     */
    public static int getLevelIcon(int role, int level) {
        int icon = android.R.color.transparent;
        // Levels are clamped to 1..80 before lookup, so 95 becomes 80 and selects the 61-80 icon,
        // and 0 becomes 1 and selects the 1-20 icon.
        if (level < 1) {
            level = 1;
        } else if (level > 80){
            level = 80;
        }
        switch (role) {
            case ROLE_PT:
                icon = getPtLevelIcon(level);
                break;
            case ROLE_TRAINEE:
                icon = getTraineeLevelIcon(level);
                break;
            case ROLE_STAR:
                // Star hosts get one icon whatever their level; system and unknown roles keep
                // transparent.
                icon = R.drawable.level_star;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * Picks one of four twenty-level tiers; the final else is reached only by negative levels,
     * which getLevelIcon clamps away.
     */
    private static int getTraineeLevelIcon(int level) {
        if (level >= 0 && level <= 20) {
            return R.drawable.vip_level_1_to_20;
        } else if (level >= 21 && level <= 40) {
            return R.drawable.vip_level_21_to_40;
        } else if (level >= 41 && level <= 60) {
            return R.drawable.vip_level_41_to_60;
        } else if (level >= 61) {
            return R.drawable.vip_level_61_to_80;
        } else {
            return R.drawable.vip_level_1_to_20;
        }
    }

    /**
     * Same tiering as the trainee version, but with the general-viewer artwork.
     */
    private static int getPtLevelIcon(int level) {
        if (level >= 0 && level <= 20) {
            return R.drawable.general_level_1_to_20;
        } else if (level >= 21 && level <= 40) {
            return R.drawable.general_level_21_to_40;
        } else if (level >= 41 && level <= 60) {
            return R.drawable.general_level_41_to_60;
        } else if (level >= 61) {
            return R.drawable.general_level_61_to_80;
        } else {
            return R.drawable.general_level_1_to_20;
        }
    }

    /**
     * 创建等级icon
     */
    public static Drawable createLevelDrawable(Context context, int role, int level) {
        Drawable result;
        // Only viewers and trainees get the number drawn on their tier icon; other roles return
        // the plain level icon.
        if (role == RoleUtil.ROLE_PT || role == RoleUtil.ROLE_TRAINEE) {
            if (level < 1) {
                level = 1;
            }else if(level>80){
                level = 80;
            }
            // 获取icon
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), RoleUtil.getLevelIcon(role, level));


            // getLevel pads one-digit levels with a leading space, so 7 is drawn as " 7" and takes
            // two characters, like 10 to 80.
            String text = RoleUtil.getLevel(String.valueOf(level));

            int width = icon.getWidth();
            int height = icon.getHeight();
            // Drawing happens on a new mutable ARGB bitmap of the icon's size, because a Canvas
            // needs a mutable bitmap and decoded resources are immutable by default.
            Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(newb);
            Paint p = new Paint();
            p.setDither(true);
            p.setFilterBitmap(true);

            Rect src = new Rect(0, 0, width, height);
            Rect dst = new Rect(0, 0, width, height);
            canvas.drawBitmap(icon, src, dst, p);

            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            mPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size10dp));
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setColor(Color.WHITE);

            // 计算文字基线，使文字垂直居中
            Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
            // Centers the font's top-to-bottom box in the icon. With height 40, fm.top -30 and
            // fm.bottom 8, (40 - 8 - 30) / 2 = 1, and 1 + 30 gives baseline 31, so the glyphs span
            // 1 to 39.
            int baseline = src.top + (src.bottom - src.top - fm.bottom + fm.top) / 2 - fm.top;
            // No text alignment is set on this paint, so the text's left edge starts at the
            // horizontal middle of the icon.
            canvas.drawText(text, width / 2 , baseline, mPaint);
            result = new BitmapDrawable(context.getResources(), newb);
        } else {
            result = context.getResources().getDrawable(getLevelIcon(role, level));
        }
        return result;
    }

    /**
     * 创建等级小icon
     */
    public static byte[] createLevelSmallIcon(Context context, int role, int level) {
        BitmapDrawable level_small_drawable;
        // Only ordinary viewers get a generated colored circle with their level; other roles use
        // the fixed role badge and ignore the level.
        if (role == RoleUtil.ROLE_PT) {
            if (level < 1) {
                level = 1;
            } else if (level > 80){
                level = 80;
            }
            String levelStr = String.valueOf(level);
            int levelColor = getLevelSmallColor(level);
            level_small_drawable = (BitmapDrawable) createSmallLevelDrawable(context, levelColor, levelStr);
        } else {
            level_small_drawable = (BitmapDrawable) context.getResources().getDrawable(getLevelSmallIcon(role, level));
        }
        // Both branches yield a BitmapDrawable, so its bitmap can be PNG-encoded for the caller.
        return bitmap2Bytes(level_small_drawable.getBitmap());
    }

    /**
     * Same mapping as getRoleIcon; the level argument is not read.
     */
    public static int getLevelSmallIcon(int role, int level) {
        int icon = android.R.color.transparent;
        switch (role) {
            case ROLE_PT:
                break;
            case ROLE_TRAINEE:
                icon = R.drawable.icon_trainee;
                break;
            case ROLE_STAR:
                icon = R.drawable.icon_star;
                break;
            case ROLE_SYSTEM:
                icon = R.drawable.icon_sys;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * Same four tiers as the level icons, returned as an ARGB color int for the circle fill.
     */
    public static int getLevelSmallColor(int level) {
        int color;
        if (level >= 0 && level <= 20) {
            color = Color.parseColor("#aed454");
        } else if (level >= 21 && level <= 40) {
            color = Color.parseColor("#4fc1ff");
        } else if (level >= 41 && level <= 60) {
            color = Color.parseColor("#fecf34");
        } else if (level >= 61) {
            color = Color.parseColor("#fd7129");
        } else {
            color = R.color.transparent;
        }
        return color;
    }

    /**
     * Fills a circle with the given color in a square whose side is the height_10dp dimension,
     * then draws the white bold text centered on it.
     */
    private static Drawable createSmallLevelDrawable(Context context, int color, String text) {
        int boundsize = context.getResources().getDimensionPixelOffset(R.dimen.height_10dp);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size8dp);
        Bitmap bitmap = Bitmap.createBitmap(boundsize, boundsize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        canvas.drawCircle(boundsize / 2, boundsize / 2, boundsize / 2, paint);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mPaint.setTextSize(textSize);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setColor(Color.WHITE);
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // Centers the font box vertically. For boundsize 30, fm.top -24 and fm.bottom 6, (30 - 6 +
        // 24) / 2 = 24, so the glyphs span 0 to 30.
        int baseline = (boundsize - fm.bottom - fm.top) / 2;
        // Center alignment makes the x passed to drawText the text's midpoint.
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, boundsize / 2, baseline, mPaint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static String getLevel(String level) {
        // Null becomes "1" and a single character gets a leading space; longer strings and the
        // empty string pass through unchanged.
        if (null != level) {
            if (level.length() == 1) {
                level = " " + level;
            }
        } else {
            level = "1";
        }
        return level;
    }

    /**
     * Bitmap转换为byte数组
     *
     * @param bm Bitmap
     * @return byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and keeps the alpha channel, so the transparent area around the circle
        // survives encoding.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}

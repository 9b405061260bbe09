/*
 * Serves skin colors and images from a skin directory on disk. setSkinKey stores a root directory
 * and setSkinPath appends a skin id to it; isSkinApplied then reads color.json from that directory
 * into a config object. Each color lookup maps a scene id to one config field and parses it,
 * giving 0 or null while no config is loaded. Image lookups map ids to fixed file names in the
 * same directory and decode them from a 480 dpi source to the device density. They can also scale
 * and crop an image to a requested size or pair two images into pressed and normal states. Calls
 * must come in order: setSkinKey, then setSkinPath, then isSkinApplied before any color is
 * requested.
 */
package com.rallerel.imgo.nightmode;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import java.io.File;

import app.core.AppContext;
import com.rallerel.imgo.util.ColorUtils;
import util.DensityUtils;
import com.rallerel.imgo.util.FileUtil;
import app.util7.JsonUtil;
import com.rallerel.imgo.nightmode.view.SkinProviderHolder;

public class SkinResources implements SkinProviderHolder.SkinProvider {

    /**
     * Prefix set by setSkinKey; setSkinPath joins it to a skin id with no separator added, so any
     * separator must already be part of this value.
     */
    public String rootDir;
    /**
     * Directory of the active skin; null until setSkinPath runs, and every drawable method returns
     * null while it is.
     */
    public String skinDir;
    /**
     * Parsed color.json, replaced on every isSkinApplied call; it is null when the file cannot be
     * read.
     */
    public SkinColorConfigEntity colorConfig;

    @Override
    public Drawable getTintedDrawable(final Context context, final int resId, final int padding, final int scope) {
        if (skinDir == null) return null;
        if (padding == 0 || scope == 0) {
            return getDrawableForTheme(context, resId);
        }
        String path = getSkinImagePath(resId);
        if (!TextUtils.isEmpty(path) && (new File(path).exists())) {
            return loadScaledDrawable(path, padding, scope);
        }
        return null;
    }

    @Override
    public int getColor(final Context context, final int scene) {
        if (null == colorConfig) {
            return 0;
        }

        switch (scene) {
            case 2004:
                return parseColor(colorConfig.SearchButtoniCON);

            case 2005:
                return parseColor(colorConfig.NavigationBarToolsiCON);

            case 2008:
                return parseColor(colorConfig.NavigationBarFantuanLiveiCON);

            case 2009:
                return parseColor(colorConfig.NavigationBarFantuanSearchBg);

            case 2010:
                return parseColor(colorConfig.NavigationBarFantuanSearchFonts);

            case 2014:
                return parseColor(colorConfig.MySweepiCON);
        }

        return 0;
    }

    @Override
    public boolean isSkinApplied() {
        // Rereads color.json on each call, so a missing file clears any config left over from an
        // earlier skin and the result reflects only the current skinDir.
        StringBuilder sb = FileUtil.readFile(skinDir + "/color.json", "utf-8");
        if (sb != null) {
            colorConfig = JsonUtil.fromJson(sb.toString(), SkinColorConfigEntity.class);
        } else {
            colorConfig = null;
        }
        return colorConfig != null;
    }

    @Override
    public boolean isDayNightEnabled() {
        // With no config loaded the default is enabled; otherwise only a SysteamStatusBarFonts
        // value of 2 enables it.
        if (colorConfig == null) return true;
        return colorConfig.SysteamStatusBarFonts == 2;
    }

    @Override
    public Drawable getDrawableRes(Context context, int sceneId) {
        if (skinDir == null) return null;
        StateListDrawable stateListDrawable = null;
        // Ids 4 to 8 select the five menu bar icons, each built from a seleted and a normal image;
        // any other id, or a missing normal image, gives null.
        switch (sceneId) {
            case 4:
                stateListDrawable = createStateDrawable(skinDir + "/menubar_iCON01_seleted.png",
                        skinDir + "/menubar_iCON01_normal.png");
                break;
            case 5:
                stateListDrawable = createStateDrawable(skinDir + "/menubar_iCON02_seleted.png",
                        skinDir + "/menubar_iCON02_normal.png");
                break;
            case 6:
                stateListDrawable = createStateDrawable(skinDir + "/menubar_iCON03_seleted.png",
                        skinDir + "/menubar_iCON03_normal.png");
                break;
            case 7:
                stateListDrawable = createStateDrawable(skinDir + "/menubar_iCON04_seleted.png",
                        skinDir + "/menubar_iCON04_normal.png");
                break;
            case 8:
                stateListDrawable = createStateDrawable(skinDir + "/menubar_iCON05_seleted.png",
                        skinDir + "/menubar_iCON05_normal.png");
                break;

            default:
                break;
        }

        return stateListDrawable;
    }

    @Override
    public void setSkinKey(final String dataKey) {
        rootDir = dataKey;
    }

    @Override
    public void setSkinPath(final String skinId) {
        // For example, rootDir "/skins/" and id "7" give "/skins/7", the same path
        // SkinDownloadTask extracts into when the skin manager's directory matches rootDir.
        skinDir = rootDir + skinId;
    }

    @Override
    public int getColorFromAttr(Context context, int sceneId) {
        if (null == colorConfig) {
            return 0;
        }
        // Unlike getColor, 2003 runs the search input background through getAlphaColor before
        // parsing; unmatched ids give 0.
        switch (sceneId) {
            case 2016:
                return parseColor(colorConfig.MyIntegralbackground);

            case 2013:
                return parseColor(colorConfig.MySignInButtonBg);

            case 2009:
                return parseColor(colorConfig.NavigationBarFantuanSearchBg);

            case 2010:
                return parseColor(colorConfig.NavigationBarFantuanSearchFonts);

            case 2007:
                return parseColor(colorConfig.NavigationBarVipButtonBG);

            case 2006:
                return parseColor(colorConfig.NavigationBarLibrariesMask);

            case 2004:
                return parseColor(colorConfig.SearchButtonBackGround);

            case 2003:
                return parseColor(SkinColorConfigEntity.getAlphaColor(colorConfig.SearchInputBackGround));

        }


        return 0;
    }

    @Override
    public ColorStateList getColorStateList(Context context, int sceneId) {
        if (null == colorConfig) {
            return null;
        }
        switch (sceneId) {
            case 2002:
                int selected = parseColor(colorConfig.ChannelNameSeleted);
                int[] colors = new int[]{             //对应下面的四种状态
                        selected,             //按压时
                        selected,             //选好（获取焦点）
                        selected,             //选中
                        parseColor(colorConfig.ChannelNameNormal)            //默认
                };
                // ColorStateList uses the first row whose states match, so the three selected rows
                // come first and the empty row, which matches any state, must stay last or it
                // would hide them.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_focused},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                };
                ColorStateList colorList = new ColorStateList(states, colors);
                return colorList;

            case 2007:
                return ColorStateList.valueOf(parseColor(colorConfig.NavigationBarVipButtonFonts));

            case 2003:
                return ColorStateList.valueOf(parseColor(colorConfig.SearchInputFonts));

            case 2012:
                return ColorStateList.valueOf(parseColor(colorConfig.MyNameColor));

            case 2013:
                return ColorStateList.valueOf(parseColor(colorConfig.MySignInButtonFonts));

            case 2011:
                return ColorStateList.valueOf(parseColor(colorConfig.NavigationBarFantuanSearchFonts));

            case 2014:
                return ColorStateList.valueOf(parseColor(colorConfig.MySweepiCON));

            case 2015:
                // An empty integral color gives null rather than a list holding color 0.
                if (TextUtils.isEmpty(colorConfig.MyIntegralColor)) {
                    return null;
                }
                return ColorStateList.valueOf(parseColor(colorConfig.MyIntegralColor));

        }

        return null;
    }

    @Override
    public Drawable getDrawableForTheme(Context context, int resId) {
        if (skinDir == null) return null;
        String path = getSkinImagePath(resId);
        if (!TextUtils.isEmpty(path) && (new File(path).exists())) {
            return Drawable.createFromPath(path);
        }
        return null;
    }

    /**
     * Returns null for ids other than 1, 2, 3 and 9; callers treat that as no image through
     * TextUtils.isEmpty.
     */
    public final String getSkinImagePath(final int resId) {
        String path = null;
        switch (resId) {
            case 1:
                path = skinDir + "/navigationbar_background.png";
                break;

            case 2:
                path = skinDir + "/mycenter_topbackground.png";
                break;

            case 9:
                path = skinDir + "/mycenter_topbackground_for3.0.png";
                break;

            case 3:
                path = skinDir + "/menubar_background.png";
                break;

        }
        return path;
    }


    public final StateListDrawable createStateDrawable(String pathIn, String pathOut) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inDensity 480 and the device density as target, the decoder scales the image; for
        // example, a 300 px wide file on a 320 dpi device decodes 200 px wide.
        options.inDensity = 480;
        options.inTargetDensity = DensityUtils.getDensityDpi(AppContext.getContext());
        // Only the normal image is required; decoding it must also succeed, or no state list is
        // built.
        if (!new File(pathOut).exists()) {
            return null;
        }
        Bitmap btnPressed = BitmapFactory.decodeFile(pathIn, options);
        Bitmap btnNormal = BitmapFactory.decodeFile(pathOut, options);
        if (btnNormal == null) {
            return null;
        }
        BitmapDrawable bdPressed = new BitmapDrawable(btnPressed);
        bdPressed.setTargetDensity(DensityUtils.getDensityDpi(AppContext.getContext()));
        BitmapDrawable bdNormal = new BitmapDrawable(btnNormal);
        bdNormal.setTargetDensity(DensityUtils.getDensityDpi(AppContext.getContext()));
        // The pressed image also serves the selected state, and the empty state set is added last
        // so that it acts as the fallback, because StateListDrawable uses the first matching
        // entry.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                bdPressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                bdPressed);

        stateListDrawable.addState(new int[]{},
                bdNormal);

        return stateListDrawable;
    }

    /**
     * Returns null only when the file cannot be decoded; if scaling yields no bitmap, the decoded
     * one is used unchanged.
     */
    public final Drawable loadScaledDrawable(String path, int padding, int scope) {
        // 返回的缩放后的图片长度刚好为 洗好后的长度，所以不用在设置 Bounds
        Bitmap ori_b = null;
        BitmapDrawable resultDrawable = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = 480;
        options.inTargetDensity = DensityUtils.getDensityDpi(AppContext.getContext());
        ori_b = BitmapFactory.decodeFile(path, options);
        if (ori_b != null) {
            Bitmap scb = scaleCropBitmap(ori_b, padding, scope);
            if (scb != null) {
                resultDrawable = new BitmapDrawable(scb);
            } else {
                resultDrawable = new BitmapDrawable(ori_b);
            }
            resultDrawable.setTargetDensity(DensityUtils.getDensityDpi(AppContext.getContext()));
        }
        return resultDrawable;
    }

    /**
     * Scales by the larger of the two ratios so the image covers padding by scope, then crops a
     * horizontally centered region starting at the top edge. Example: a 200 by 100 px bitmap with
     * padding 100 and scope 100 gives ratios 0.5 and 1.0, so the scale is 1.0 and a 100 by 100
     * crop starts at x 50, y 0.
     */
    public final Bitmap scaleCropBitmap(Bitmap bitmap, int padding, int scope) {
        if (padding == 0 || scope == 0) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        double scale_w = (padding * 1.0) / width;
        double scale_h = (scope * 1.0) / height;

        double scale = Math.max(scale_h, scale_w);

        Matrix matrix = new Matrix();
        matrix.preScale((float) scale, (float) scale);
        Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        // The minimum keeps the crop inside the scaled bitmap when rounding leaves it a pixel
        // short of the target, since createBitmap rejects regions past its edges.
        int wid = Math.min(padding, b2.getWidth());
        int hig = Math.min(scope, b2.getHeight());
        return Bitmap.createBitmap(b2, (b2.getWidth() - wid) / 2, 0, wid, hig, null, false);
    }

    public SkinColorConfigEntity getColorConfig() {
        return colorConfig;
    }

    // 空串返回 0，解析失败也返回 0
    public final int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        int result = 0;
        try {
            // The value is trimmed first, so " #FF0000 " parses like "#FF0000", and 0 is passed as
            // the fallback; since 0 is also fully transparent, callers cannot tell an unset color
            // from a transparent one.
            result = ColorUtils.parseColor(color.trim(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}

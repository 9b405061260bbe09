package com.talvibex.bean;

/**
 * An APK file the game hall found on the storage: its size, path, icon and app name.
 */
public class GHFileInfo {
    private long size;
    private String path;
    private android.graphics.drawable.Drawable gameIcon;
    private String gameName;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public android.graphics.drawable.Drawable getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(android.graphics.drawable.Drawable gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}

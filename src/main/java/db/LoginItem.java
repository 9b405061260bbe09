package db;

/**
 * One way to sign in as the login page lists it: its login type, its name, and its small icon
 * (the top buttons) and large image (the bottom row), each as an address from the server's channel
 * config or as a resource of the app.
 */
public class LoginItem {
    public int loginType;
    public String name;
    public String iconUrl;
    public String imageUrl;
    public int iconRes;
    public int imageRes;
    /**
     * The preselected way, drawn highlighted.
     */
    public boolean selected;

    public LoginItem() {
    }

    public LoginItem(int loginType, String name, String iconUrl, String imageUrl) {
        this.loginType = loginType;
        this.name = name;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
    }

    public LoginItem(int loginType, String name, int iconRes, int imageRes) {
        this.loginType = loginType;
        this.name = name;
        this.iconRes = iconRes;
        this.imageRes = imageRes;
    }
}

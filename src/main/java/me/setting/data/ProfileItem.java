package me.setting.data;

/**
 * A row of the profile page (ProfileRepository.buildProfileItems): its view type (1 a text row, 2
 * the avatar row, 3 to 6 the spacers and corners between the groups) and, for a row, which of the
 * user's fields it shows (1 avatar, 2 nickname, 3 gender, 4 birthday) under its title.
 */
public class ProfileItem {
    public final int type;
    public final byte id;
    public String primaryText;

    public ProfileItem(int type) {
        this(type, (byte) 0);
    }

    public ProfileItem(int type, byte id) {
        this.type = type;
        this.id = id;
    }

    public ProfileItem setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        return this;
    }
}

/*
 * Keeps the room's users in display order, with an entry whose status is STATUS_MARKER appended
 * after the real users by ChatRoomController. Status changes are made in place through
 * updateUserStatus, which skips null and marker entries, so a user who leaves stays listed as
 * idle.
 */
package com.cyvenor.ui.player.chatroom.data;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 聊天室用户列表
 */

public class UserList {

    private List<UserInfo> users = new ArrayList<UserInfo>();

    public List<UserInfo> getUsers() {
        return this.users;
    }

    public void addUser(final UserInfo user) {
        users.add(user);
    }

    /**
     * The argument must not be null, because addAll throws on null; updateRoomInfo checks before
     * calling.
     */
    public void addUsers(final List<UserInfo> users) {
        this.users.addAll(users);
    }

    /**
     * Removes only the first marker entry and skips nulls; a list without a marker is left
     * unchanged.
     */
    public void removeMarker() {
        Iterator<UserInfo> iterator = users.iterator();
        while (iterator.hasNext()) {
            UserInfo userInfo = iterator.next();
            if (userInfo == null) {
                continue;
            }
            if (userInfo.status == STATUS_MARKER) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Sets the status of the first non-marker entry whose non-empty uid equals uid, and reports
     * whether one was found; a null or empty uid never matches.
     */
    public boolean updateUserStatus(String uid, int status) {
        boolean isExist = false;
        for (UserInfo info : users) {
            if (info == null || info.status == STATUS_MARKER) {
                continue;
            }
            if (!TextUtils.isEmpty(info.uid) && info.uid.equals(uid)) {
                info.status = status;
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    public void clearUsers() {
        this.users.clear();
    }

    public static class UserInfo implements JsonInterface {

        private static final long serialVersionUID = -146269077855486654L;

        public String uid;
        public String avatar;
        public String nickname;
        public int vip;

        public int status;

    }

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_MARKER = 2;

    private static final String LOG_TAG = UserList.class.getSimpleName();

}

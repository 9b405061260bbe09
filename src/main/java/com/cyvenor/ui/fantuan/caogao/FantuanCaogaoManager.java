/*
 * Process-wide singleton that reads, deletes and inserts drafts in the local database for the
 * logged-in user, and keeps one draft in memory between screens. Each database method first checks
 * that a user is logged in. Without a logged-in user, loadDrafts returns null and the delete and
 * add methods do nothing.
 */
package com.cyvenor.ui.fantuan.caogao;

import android.content.Context;

import com.rallerel.imgo.database.dao3.FantuanCaogaoDataDB;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.player.info.pop.TopicEditText;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.imgo.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FantuanCaogaoManager {
    /**
     * In-memory only; setDraft and getDraft share it and nothing here writes it to the database.
     */
    private FantuanCaogaoDataDB draft;

    private static FantuanCaogaoManager instance;

    private FantuanCaogaoManager() {
    }

    public static FantuanCaogaoManager getInstance() {
        // Created lazily on the first getInstance call and reused afterwards.
        if (instance == null) {
            instance = new FantuanCaogaoManager();
        }
        return instance;
    }

    /**
     * Returns the drafts stored under the logged-in user's uuid, or null when no user is logged
     * in, so callers must handle null.
     */
    public List<FantuanCaogaoDataDB> loadDrafts() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            return CollectDbHelper.getInstance(AppContext.getContext()).getFantuanCaogaoList(userInfo.uuid);
        }
        return null;
    }

    @WithTryCatchRuntime
    public void deleteFantuanCaogaoInfo(final int uniqueID) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            CollectDbHelper.getInstance(AppContext.getContext()).deleteFantuanCaogao(uniqueID);
        }
    }

    @WithTryCatchRuntime
    public void addFantuanCaogaoInfo(String title, TopicEditText contentEdit, String pathlist, int type, String fantuanname, String fantuanid) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            Context context = AppContext.getContext();
            Random yRandom = new Random();
            FantuanCaogaoDataDB.FantuanDescription description = new FantuanCaogaoDataDB.FantuanDescription();
            // Only the plain text of the edit field is stored as content; topics are kept
            // separately below.
            description.mContent = contentEdit.getText().toString();
            List<TopicEditText.TopicObject> topicList = contentEdit.getTopicList();
            // Each topic becomes a keyword holding its text and start offset; with no topics,
            // mKeywordList is left unset.
            if (topicList != null && topicList.size() > 0){
                List<FantuanCaogaoDataDB.FantuanDescription.InnerKeyword> keywordList = new ArrayList<>();
                for (int i = 0; i < topicList.size(); i++) {
                    FantuanCaogaoDataDB.FantuanDescription.InnerKeyword keyword = new FantuanCaogaoDataDB.FantuanDescription.InnerKeyword();
                    keyword.mKeyword = topicList.get(i).content;
                    keyword.mStartOffset = topicList.get(i).start;
                    keywordList.add(keyword);
                }
                description.mKeywordList = keywordList;
            }
            // The record is tied to the user's uuid and stamped with the current time in
            // milliseconds; nextInt(1000) gives a value from 0 to 999.
            FantuanCaogaoDataDB caogaoDB = new FantuanCaogaoDataDB(null, userInfo.uuid, System.currentTimeMillis(), title, "", type,
                    pathlist, fantuanname, fantuanid, yRandom.nextInt(1000), description);
            CollectDbHelper.getInstance(context).insertFantuanCaogao(caogaoDB);
        }
    }

    /**
     * Replaces any earlier draft; passing null clears it.
     */
    public void setDraft(FantuanCaogaoDataDB draft) {
        this.draft = draft;
    }

    public FantuanCaogaoDataDB getDraft() {
        return draft;
    }
}

/*
 * Reads favorites from LocalDataStore and converts them into display entities or sync entities.
 * uploadFavorites goes through loadFavorites, rebuilds a FavoriteRecord per entry carrying only
 * the video id, then passes them to pushFavorites, which removes them from the local store. Both
 * loaders return null, not an empty list, when the store has no favorites.
 */
package user;

import androidx.annotation.Nullable;

import com.rallerel.oversea.playcommonbus.bean.MeFavoriteSyncEntity;
import com.rallerel.oversea.playcommonbus.bean.UserFavoriteEntity;
import com.rallerel.oversea.lansaza.kandan.LocalDataStore;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.data2.FavoriteRecord;
import app.util7.CollectionUtils;

public final class FavoriteSyncUtil {

    /**
     * Returns true when there is nothing to upload; otherwise it returns pushFavorites' result,
     * which is true on every path.
     */
    public static boolean uploadFavorites() {
        List<UserFavoriteEntity.DataEntity> local = loadFavorites();
        if (CollectionUtils.isEmpty(local)) {
            return true;
        }
        List<FavoriteRecord> back = new ArrayList<>();
        for (UserFavoriteEntity.DataEntity entity : local) {
            // Each rebuilt record has only its count set, from videoId; other fields keep whatever
            // the null-argument constructor leaves.
            FavoriteRecord favoriteEntity = new FavoriteRecord(null);
            favoriteEntity.setCount(entity.videoId);
            back.add(favoriteEntity);
        }
        return pushFavorites(back);
    }

    @Nullable
    public static List<UserFavoriteEntity.DataEntity> loadFavorites() {
        List<FavoriteRecord> favorites = LocalDataStore.getInstance(AppContext.getContext()).getAllFavorites();
        if (CollectionUtils.isEmpty(favorites)) {
            return null;
        }
        List<UserFavoriteEntity.DataEntity> result = new ArrayList<>();
        for (FavoriteRecord entity : favorites) {
            // Null entries are skipped, so the result can be shorter than the stored list, or even
            // empty.
            if (entity == null) {
                continue;
            }
            UserFavoriteEntity.DataEntity dataEntity = new UserFavoriteEntity.DataEntity();
            // The mapping crosses names: title goes to image, subtitle to name, and count to
            // videoId.
            dataEntity.image = entity.title;
            dataEntity.name = entity.subtitle;
            // The stored timestamp becomes relative text through RelativeTimeFormatter.
            dataEntity.favoriteTime = RelativeTimeFormatter.formatRelativeTime(entity.timestamp);
            dataEntity.videoId = entity.count;
            result.add(dataEntity);
        }
        return result;
    }

    @Nullable
    public static List<MeFavoriteSyncEntity> loadFavoritesForSync() {
        List<FavoriteRecord> favorites = LocalDataStore.getInstance(AppContext.getContext()).getAllFavorites();
        if (CollectionUtils.isEmpty(favorites)) {
            return null;
        }
        List<MeFavoriteSyncEntity> result = new ArrayList<>();
        for (FavoriteRecord entity : favorites) {
            if (entity == null) {
                continue;
            }
            MeFavoriteSyncEntity syncEntity = new MeFavoriteSyncEntity();
            syncEntity.videoId = entity.count;
            // Milliseconds become seconds by integer division, for example 12,345 ms becomes 12.
            syncEntity.favoriteTime = entity.timestamp / 1000;
            result.add(syncEntity);
        }
        return result;
    }

    public static boolean pushFavorites(List<FavoriteRecord> syncFavorites) {
        if (CollectionUtils.isEmpty(syncFavorites)) {
            return true;
        }
        // Removes the given records from local storage; the method returns true whatever the store
        // does.
        LocalDataStore.getInstance(AppContext.getContext()).removeFavorites(syncFavorites);
        return true;
    }
}

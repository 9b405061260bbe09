/*
 * Holds the most recent gift box model and merges its entries with the category gift lists into
 * one display list. updateGiftList(GiftBoxModel) stores a new box only when it differs from the
 * stored one, and sets mIsUpdate. getGiftList then rebuilds the cached list lazily, on the next
 * call that passes non-empty categories, and clears the flag. Every read and write of the shared
 * fields happens under the instance monitor, and callers always receive a copy of the cached list.
 */
package com.cyvenor.live.gift.common;

import com.cyvenor.live.tools.data.BoxGiftDataModel;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.data.gift.ClassifyGiftModel;
import com.cyvenor.live.tools.data.gift.GiftBoxDataModel;
import com.cyvenor.live.tools.data.gift.GiftBoxModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GiftBoxHelper {
    /**
     * Set when a changed box arrives and cleared only after a rebuild has run, so a box update
     * received before categories are loaded is not lost.
     */
    private volatile boolean mIsUpdate = false;
    /**
     * Cached merged list, filled in place by the static rebuild; getGiftList hands out copies so
     * callers never hold this instance.
     */
    private List<GiftDataModel> mGiftDataModelList = new ArrayList<>();

    private GiftBoxModel mGiftBoxModel = null;

    public boolean isUpdate(){
            synchronized (this){
                return mIsUpdate;
            }
    }

    public void updateGiftList(GiftBoxModel giftBoxModel){
        if(giftBoxModel == null){
            return;
        }

        synchronized (this){
            if(!isTheSameGiftBoxList(giftBoxModel)){
                mIsUpdate = true;
                mGiftBoxModel = giftBoxModel;
            }
        }
    }

    public boolean hasBoxGift(){
            synchronized (this) {
                return (mGiftBoxModel != null && mGiftBoxModel.getBoxGiftSize() > 0);
            }
    }

    /**
     * The caller owns the returned list and may change it freely, because the cached list itself
     * is never exposed.
     */
    public List<GiftDataModel> getGiftList(List<ClassifyGiftModel> classifyList){
            synchronized (this) {
                // The flag stays set until categories are available for the rebuild.
                if(mIsUpdate && classifyList != null && classifyList.size() > 0){
                    updateGiftList(mGiftDataModelList, mGiftBoxModel, classifyList);
                    mIsUpdate = false;
                }

                List<GiftDataModel> list = new ArrayList<>();
                list.addAll(mGiftDataModelList);
                return list;
            }
    }

    /**
     * The output holds the matched box entries first and then all gifts of the first category.
     * With no box entries, it holds only the first category's gifts. Nothing changes when the
     * categories are empty, so stale content stays in that case.
     */
    private static void updateGiftList(List<GiftDataModel> resultList, GiftBoxModel boxGiftModel, List<ClassifyGiftModel> classifyList){
        if(resultList == null || classifyList == null|| classifyList.size() <= 0){
            return;
        }

        if(boxGiftModel == null|| boxGiftModel.getBoxGift() == null || boxGiftModel.getBoxGiftSize() <= 0){
            resultList.clear();
            ClassifyGiftModel firData = classifyList.get(0);
            if(firData != null && firData.getGifts() != null){
                resultList.addAll(firData.getGifts());
            }
            return;
        }

       // Indexes every category gift by gid across all categories; for a gid that appears twice,
       // the later category's entry wins.
       Map<Long, GiftDataModel> dataMap = new HashMap<>();
        for(ClassifyGiftModel classifyData : classifyList){
            if(classifyData == null || classifyData.getGifts() == null){
                continue;
            }

            for (GiftDataModel dataModel : classifyData.getGifts()){
                dataMap.put(dataModel.getGid(), dataModel);
            }
        }

        // Box entries use the box model's timestamp (in seconds) when it is within 10 s of the
        // local clock; otherwise they use local time. Example: local 1000 and box 995 gives 995,
        // while box 980 gives 1000.
        long timestamp = System.currentTimeMillis()/1000;
        //timestamp以boxGiftModel提供为准
        if(Math.abs(timestamp - boxGiftModel.getTimeStamp()) < 10){
            timestamp = boxGiftModel.getTimeStamp();
        }

        resultList.clear();
        for (GiftBoxDataModel boxData : boxGiftModel.getBoxGift()){
            BoxGiftDataModel data = new BoxGiftDataModel();

            long gid = -1;
            try {
                // Entries whose gid does not parse as a long are skipped, and entries whose gid
                // matches no category gift are also dropped.
                gid = Long.parseLong(boxData.getGid());
            }catch (Exception e){

                continue;
            }

            GiftDataModel giftData = dataMap.get(gid);
            if(giftData != null){
                data.setGiftData(giftData);
                data.setNum(boxData.getNum());
                data.setExpired(boxData.getExpired());
                data.setGroup(boxData.getGroup());
                data.setTimeStamp(timestamp);
                resultList.add(data);
            }
        }
        dataMap.clear();
        // The box entries go through filteData before the first category's gifts are appended, so
        // those plain gifts are not passed to it.
        BoxGiftDataModel.filteData(resultList);

        ClassifyGiftModel firData = classifyList.get(0);
        if(firData != null && firData.getGifts() != null){
            resultList.addAll(firData.getGifts());
        }
    }

    /**
     * Returns true for a null model, and false when nothing is stored or the sizes differ.
     * Otherwise it returns true only if every non-null new entry's gid occurs among the stored
     * gids. Example: stored {1,2} with new {2,1} counts as the same, while new {1,3} counts as
     * different.
     */
    private boolean isTheSameGiftBoxList(GiftBoxModel newModel){
        if(newModel == null){
            return true;
        }

        if(mGiftBoxModel == null){
            return  false;
        }

        if(newModel.getBoxGiftSize() != mGiftBoxModel.getBoxGiftSize()){
            return false;
        }

        if(newModel.getBoxGiftSize() == 0){
            return true;
        }

        Set<String> boxGiftSet = new HashSet<>();

        if(mGiftBoxModel.getBoxGift() != null){
            for (GiftBoxDataModel data : mGiftBoxModel.getBoxGift()){
                if(data == null){
                    continue;
                }

                boxGiftSet.add(data.getGid());
            }
        }

        if(newModel.getBoxGift() != null){
            for (GiftBoxDataModel data : newModel.getBoxGift()){
                if(data == null){
                    continue;
                }

                if(!boxGiftSet.contains(data.getGid())){
                    return false;
                }
            }
        }

        return true;
    }


}

/*
 * Holds a time-ordered list of MaskListEntity.Mask records split into slots of 750 and walks
 * through them by video time. Callers must first call verify, which sets the static slotCount that
 * the constructor uses to size the slot array; create then builds and fills an instance. Playback
 * starts with seek, or with next, which seeks on its first call; seek picks a slot from the time
 * and binary-searches inside it, and later next calls step forward item by item across slot
 * boundaries. prefetchCount counts those steps since the last seek, and the methods that move or
 * clear the cursor are synchronized on the instance.
 */
package app.barrage2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.rallerel.oversea.lansaza.barrage.entity.MaskListEntity;

import java.util.ArrayList;
import java.util.List;

public class MaskCache {
    /**
     * canPrefetch allows prefetching until this many next calls have followed a seek.
     */
    public static final int MAX_PREFETCH = 10;
    public static final int SLOT_SIZE = 750;
    public static final int SLOT_DURATION = 30;
    /**
     * 由 verify 计算得到的时间片数量
     */
    public static int slotCount;

    /**
     * 按时间片分组存储的数据
     */
    public ArrayList<MaskListEntity.Mask> slots[];
    /**
     * 预拉取计数标记
     */
    public int prefetchCount = -1;
    /**
     * 当前时间片索引
     */
    public int slotIndex = -1;
    /**
     * 当前查找位置
     */
    public int itemIndex;
    /**
     * 时间范围
     */
    public float startTime, endTime;

    public MaskCache() {
        // Sized from the static slotCount, so verify must have returned true just before; each
        // slot preallocates room for 750 masks.
        slots = new ArrayList[slotCount];
        for (int i = 0; i < slotCount; i++) {
            slots[i] = new ArrayList<>(SLOT_SIZE);
        }
    }

    public static void recycle(MaskCache cache) {
        if (cache != null) {
            cache.clear();
        }
    }

    public static MaskCache create(@NonNull List<MaskListEntity.Mask> items) {
        MaskCache ret = new MaskCache();
        ret.fill(items);
        return ret;
    }

    public static boolean verify(float duration, int maskCount) {
        // Both counts are ceilings: 95 seconds gives 3 + 1 = 4 time slots and 3000 masks give 4
        // slots of 750, so verify passes and slotCount becomes 4; 2000 masks would give 3 slots,
        // fail, and set slotCount to -1.
        int timeSlots = (int) (duration / SLOT_DURATION);
        if (duration % SLOT_DURATION != 0)
            timeSlots++;
        int mapSlots = maskCount / SLOT_SIZE;
        if (maskCount % SLOT_SIZE != 0)
            mapSlots++;
        Log.d("[Jango]", "MaskCache.verify: lenTime=" + timeSlots + ", lenSize=" + mapSlots);
        boolean isEqual = timeSlots == mapSlots;
        // 校验正确才给值
        slotCount = isEqual ? mapSlots : -1;
        return isEqual;
    }

    public final synchronized void fill(@NonNull List<MaskListEntity.Mask> items) {
        // Precondition: items is non-empty and sorted by ptsTime, because the range comes from its
        // first and last entries. The masks are appended to whatever the slots already hold.
        startTime = items.get(0).ptsTime;
        endTime = items.get(items.size() - 1).ptsTime;
        // With slotCount 3 and 2000 items, the slots get indices 0-749, 750-1499 and 1500-1999;
        // the last slot takes the remainder, and subList throws IndexOutOfBoundsException if the
        // list is too short to fill every slot before the last.
        for (int index = 0; index < slotCount; index++) {
            if (index < slotCount - 1) {
                slots[index].addAll(items.subList(
                        index * SLOT_SIZE,
                        (index + 1) * SLOT_SIZE
                ));
            }
            else {
                slots[index].addAll(items.subList(
                        index * SLOT_SIZE,
                        items.size()
                ));

            }
        }
    }

    /**
     * Same contract as Arrays.binarySearch, keyed on ptsTime over an ascending list: the index of
     * an exact match, or -(insertionPoint + 1) when absent, so a key above every entry of a 5-item
     * slot returns -6.
     */
    public final int binarySearch(@NonNull ArrayList<MaskListEntity.Mask> list, float key) {
        int low = 0;
        int high = list.size() - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            float midVal = list.get(mid).ptsTime;
            if (midVal < key)
                low = mid + 1;
            else if (midVal > key)
                high = mid - 1;
            else
                return mid; // key found
        }

        return -(low + 1);  // key not found.
    }

    public synchronized boolean contains(float videoPtsTime) {
        // Half-open range: a time equal to endTime, the last mask's time, is reported as outside.
        if (videoPtsTime >= startTime && videoPtsTime < endTime)
            return true;
        return false;
    }

    public final synchronized void clear() {
        if (slots != null) {
            for (ArrayList<MaskListEntity.Mask> slot : slots) {
                if (slot != null)
                    slot.clear();
            }
        }
        // With slots set to null, hasNext returns false and seek returns null until a new instance
        // is built.
        slots = null;
        prefetchCount = -1;
        // slotCount is static, so verify must run again before the next construction; live
        // instances use their own slots.length.
        slotCount = -1;
        slotIndex = -1;
        itemIndex = 0;
    }

    public synchronized boolean hasNext() {
        // Before the first next or seek, any non-empty slot array counts as having data.
        if (slotIndex < 0) {// init
            return slots != null && slots.length > 0;
        }
        if (slotIndex > slots.length - 1) { // done
            return false;
        }
        // Every slot before the last has a successor slot to move into; on the last slot only
        // items after itemIndex remain.
        if (slotIndex < slots.length - 1) {
            return true;
        }
        else {
            return itemIndex < slots[slotIndex].size() - 1;
        }
    }

    public synchronized boolean canPrefetch() {
        // prefetchCount is -1 until the first seek, which sets it to 0, and each successful next
        // adds one, so this allows 10 steps after every seek.
        return prefetchCount >= 0 && prefetchCount < MAX_PREFETCH;
    }

    /**
     * The first call seeks instead of returning the head of slot 0, so the walk can start at any
     * point in the video.
     */
    public synchronized MaskListEntity.Mask next(float videoPtsTime) {
        if (slotIndex < 0) {// 初始化
            Log.e("[Jango]", "MaskCache.next: next -> sync, videoPts=" + videoPtsTime);
            return seek(videoPtsTime);
        }
        if (slotIndex >= slots.length) // past the last slot
            return null;
        ArrayList<MaskListEntity.Mask> slot = slots[slotIndex];
        if (itemIndex == slot.size() - 1) { // 当前时间片最后一个
            slotIndex++;
            // slotIndex is left at slots.length, which hasNext then reports as done.
            if (slotIndex >= slots.length) // this is the last one
                return null;
            // 时间片发生了切换
            itemIndex = 0;
            prefetchCount++;
            return slots[slotIndex].get(0);
        }
        else {// 同一时间片的下一个
            prefetchCount++;
            return slot.get(++itemIndex);
        }
    }

    /**
     * 定位时，尽量执行一次二分，不要把前面的所有时间片都走一遍
     *
     * @param videoPtsTime 视频时间点
     */
    public synchronized MaskListEntity.Mask seek(float videoPtsTime) {
        if (slots == null)
            return null;
        // 按时间直接定位所在时间片
        slotIndex = (int) ((videoPtsTime - startTime) / SLOT_DURATION);
        if (slotIndex < 0 || slotIndex >= slots.length)
            return null;

        ArrayList<MaskListEntity.Mask> slot = slots[slotIndex];
        if (slot == null)
            return null;
        itemIndex = binarySearch(slot, videoPtsTime);

        if (itemIndex < 0) { // 未发现精确位置
            // Turns the negative result into the insertion point, the first item later than the
            // requested time.
            itemIndex = -itemIndex - 1;
            // 如果最后一个还找不到, 则按照最后一个计算
            // 索引越界
           if (itemIndex >= slot.size()) {
               itemIndex = slot.size() - 1;
           }
           // 比较前后两个，取更近的
           else if (itemIndex > 0) {
               // Neighbours at 10.00 and 10.04 with a time of 10.01 give distances 0.01 and 0.03,
               // so the earlier item wins; ties keep the later item, and an insertion point of 0
               // stays on the first item.
               float x1 = slot.get(itemIndex - 1).ptsTime;
               float x2 = slot.get(itemIndex).ptsTime;
               // 更新离该位置最近的那个（向前面寻找一个更近的）
               if (Math.abs(x1 - videoPtsTime) < Math.abs(x2 - videoPtsTime)) {
                   itemIndex -= 1;
               }
           }
        }

        // 预拉取计数清零，重新计算
        prefetchCount = 0;
        // 返回对应的item，如果没找到，返回最接近的一个
        return slot.get(itemIndex);
    }
}

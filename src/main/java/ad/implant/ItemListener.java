package ad.implant;

/**
 * AiImplantManager.applyAd calls it when no item in items matched the ad.
 */
public interface ItemListener {
    /**
     * Called when a new implant item has been created.
     */
    void onItemReady(AiImplantItem item);
}

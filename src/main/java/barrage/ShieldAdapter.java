package barrage;

/**
 * The adapter of the barrage settings dialog's shield grids (NBBarrageSettingsDialog's typeAdapter
 * and placeAdapter). Written from its callers: the dialog holds the two fields and calls no member.
 */
public class ShieldAdapter {
}

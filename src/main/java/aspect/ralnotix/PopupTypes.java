/*
 * Groups eleven public static final String constants, one per popup kind, with no methods or
 * state. Because they are compile-time constants, code that reads them has the text inlined, so a
 * changed value takes effect there only after that code is rebuilt.
 */
package aspect.ralnotix;

public class PopupTypes {
    public static final String appHintPop = "c_cornucopiaappohintpop";
    public static final String albumListPop = "c_cornucopiaalbumlistpop";
    public static final String guideLeftRightPop = "c_cornucopiaguideleftrightpop";
    public static final String playHisPop = "c_cornucopiaplayhispop";
    public static final String inviteSuccPop = "c_cornucopiainvitesuccpop";
    public static final String likesPop = "c_cornucopialikespop";
    public static final String pointsPop = "c_cornucopiapointspop";
    public static final String loginVipPop = "c_cornucopialoginvippop";
    public static final String tryEndOpenVipPop = "c_cornucopiatryendopenvippop";
    public static final String collEnterPop = "c_collenterpop";
    public static final String seeMovieEnterPop = "c_seemovieenterpop";

}

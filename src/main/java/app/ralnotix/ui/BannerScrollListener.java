package app.ralnotix.ui;

/**
 * @title : scroller monitor
 */
public interface BannerScrollListener {

    /**
     * @return Should the current banner intercept event ?
     */
    boolean interceptByBanner();

    /**
     * @return Should the container intercept event ?
     */
    boolean interceptByCard();

    /**
     * @return whether the banner is scrolled to its end
     */
    boolean isBannerScrollEnd();

    /**
     * @return whether the banner is scrolled to its start
     */
    boolean isBannerScrollStart();

}

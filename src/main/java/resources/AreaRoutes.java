package resources;

/**
 * Resource ids of the area switch: the names of the selectable areas.
 */
public final class AreaRoutes {

    private AreaRoutes() {
    }

    public static final class PageSelectedBody {
        public static final int area_self = R.string.area_self;
        public static final int area_cn = R.string.area_cn;
        public static final int area_hk_tw_mo = R.string.area_hk_tw_mo;
        public static final int area_en = R.string.area_en;
        public static final int area_vietnam = R.string.area_vietnam;
        public static final int area_thailand = R.string.area_thailand;
        public static final int area_malaysia = R.string.area_malaysia;
        public static final int area_indonesia = R.string.area_indonesia;
        public static final int area_spanish = R.string.area_spanish;
        public static final int area_fr = R.string.area_fr;
        public static final int area_arabic = R.string.area_arabic;

        private PageSelectedBody() {
        }
    }
}

package ad.bidding;

public class AdSourceUrls {

    public static final String SOURCE_CODE_100 = "100";
    public static final String SOURCE_OPPO = "sdk://oppo";

    public final static String SOURCE_YLH = "sdk://ylh";
    public final static String SOURCE_GDT = "sdk://gdt";

    public final static String SOURCE_TOUTIAO = "sdk://toutiao";
    public final static String SOURCE_ADMOB = "sdk://admob";
    public final static String SOURCE_IMA = "sdk://ima";

}

package app.model;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

/**
 * The rights service's answer to the app icon list request, read whole: its code (200 on
 * success) and the icons under {@code data.list}.
 */
public class AdDelegate extends JsonEntity {

    private static final long serialVersionUID = 1L;

    public Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * The answer's data member.
     */
    public static class Data extends JsonEntity {

        private static final long serialVersionUID = 1L;

        public List<DexUtil> list;

        public List<DexUtil> getList() {
            return list;
        }
    }
}

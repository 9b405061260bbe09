/*
 * Maps pet info, with an adopt flag and images, greeting text and link, and answers whether the
 * pet is adopted.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class MPetInfoEntity extends JsonEntity {
    private static final int NO_ADOPT = 0;
    public static final int ADOPTED = 1;

    public DataBean data;

    /**
     * Returns true only when data is present and data.isAdopt equals ADOPTED (1). A null data
     * object, 0 or any other value all give false.
     */
    public boolean isAdopt() {
        if (data != null) {
            return this.data.isAdopt == ADOPTED;
        } else {
            return false;
        }
    }

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 5399935282108654352L;

        public int isAdopt;
        public String adoptImage;
        public String suitImage;
        public String greetText;
        public String link;
    }
}

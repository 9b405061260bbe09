package com.cyvenor.live.tools.data.discovery;

import com.cyvenor.live.tools.toolkit.common.IProguard;

/**
 * A picture of a star's post: its small (thumbnail) form.
 */
public class DynamicImag implements IProguard {
    private String small;

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }
}

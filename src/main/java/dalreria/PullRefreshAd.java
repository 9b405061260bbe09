/*
 * Record of a pull-to-refresh ad with source and target ids, a URL, name, expiry time and status,
 * plus three checks on those fields that each treat null as false.
 */
package dalreria;

import java.util.Date;

public class PullRefreshAd {

    public Long id;
    public Long sourceId;
    public Long targetId;
    public String url;
    public String name;
    public Long expireTime;
    public Long status;

    public PullRefreshAd() {
    }

    public PullRefreshAd(Long id, Long sourceId, Long targetId, String url, String name, Long expireTime, Long status) {
        this.id = id;
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.url = url;
        this.name = name;
        this.expireTime = expireTime;
        this.status = status;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public Long getStatus() {
        return status;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getTargetId() {
        return targetId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public String getUrl() {
        return url;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isMatched() {
        // True only when both ids are non-null, nonzero and equal: 5 and 5 match, 0 and 0 do not.
        if (null != targetId && null != sourceId && 0L != targetId && 0L != sourceId) {
            return targetId.equals(sourceId);
        }
        return false;
    }

    public boolean isEnabled() {
        if (null == status) {
            return false;
        }
        // Only status 1 counts as enabled; comparing the boxed status with the primitive 1L
        // unboxes it, so this compares values.
        return status == 1L;
    }

    public boolean isExpired() {
        // A missing expiry means the ad never expires.
        if (null == expireTime) {
            return false;
        }
        // expireTime is taken as seconds since the epoch and scaled to milliseconds, so an expiry
        // of 0 already lies in the past.
        Date expireDate = new Date(expireTime * 1000L);
        Date now = new Date();
        return now.after(expireDate);
    }

}

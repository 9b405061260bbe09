package app.solterex;

/**
 * AI 可用性检测接口。
 */
public interface AdAvailability {
    /**
     * 返回当前 AI 资源是否可用。
     */
    boolean isAvailable();
}

package scheme.dispatch;

/**
 * 匹配 args 的描述
 */
public interface ArgsMatcher {

    boolean test(Object[] args);

}

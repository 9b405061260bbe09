package req;

/**
 * The parameters of one request of the login page; the presenter sends a request only when its
 * parameters are valid.
 */
public abstract class ImgoLoginReqParamBase {

    public abstract boolean isValid();
}

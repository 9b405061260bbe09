package req;

/**
 * A request for a verification code sent to a mail address, for the operation {@code type}.
 */
public class ReqParamMailCode {

    public String mail;
    public String type;
}

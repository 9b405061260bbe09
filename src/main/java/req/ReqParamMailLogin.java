package req;

/**
 * A login with the verification code a mail address received.
 */
public class ReqParamMailLogin {

    public String mail;
    public String verifyCode;
}

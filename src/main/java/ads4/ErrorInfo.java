/*
 * Mutable holder that pairs an integer error code with a message; the loaders pass 0 and null when
 * the SDK supplies no details.
 */
package ads4;

public class ErrorInfo {
    public int errorCode;
    public String errorMsg;

    public ErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

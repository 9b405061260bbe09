/*
 * Plain mutable holder for one cross-app call: target app id, function name, raw byte payload, an
 * extra string and the result string. All fields are public, with matching accessors and no
 * validation.
 */
package app.share3;

public class ShareData2 {
    public String toAppId;
    public String func;
    public byte[] data;
    public String extra;
    public String result;

    public String getResult() {
        return result;
    }

    public byte[] getData() {
        return data;
    }

    public String getFunc() {
        return func;
    }

    public String getExtra() {
        return extra;
    }

    public String getToAppId() {
        return toAppId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setToAppId(String toAppId) {
        this.toAppId = toAppId;
    }
}

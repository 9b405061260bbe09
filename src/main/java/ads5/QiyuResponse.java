/*
 * Top-level reply that Gson parses: the status fields code, status, errno and msg, a sequence id,
 * and the ad record in data.
 */
package ads5;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class QiyuResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("status")
    public int status;

    @SerializedName("errno")
    public int errno;

    @SerializedName("msg")
    public String msg;

    @SerializedName("seqId")
    public String seqId;

    @SerializedName("data")
    public AdData data;

    @NonNull
    @Override
    public String toString() {
        // Nested AdData text gets four spaces after each newline so it sits indented under data=;
        // a null data prints null.
        return "QIyuCatResp{\n" +
                "    code=" + code + ",\n" +
                "    status=" + status + ",\n" +
                "    errno=" + errno + ",\n" +
                "    msg='" + msg + '\'' + ",\n" +
                "    seqId='" + seqId + '\'' + ",\n" +
                "    data=" + (data != null ? data.toString().replace("\n", "\n    ") : "null") + "\n" +
                '}';
    }
}

/*
 * Contract for argument objects that write their own values onto a given b_2.
 */
package app.notice2;

import com.rallerel.oversea.lansaza.cling.support.messagebox.parser.b_2;

public interface ArgumentWritable {

    void writeTo(b_2 msg);
}

/*
 * Holds a date string and a time string and passes them to a b_2 in writeTo under the keys Date
 * and Time; the no-argument constructor fills both from the system clock as yyyy-MM-dd and
 * HH:mm:ss.
 */
package app.notice2;

import com.rallerel.oversea.lansaza.cling.support.messagebox.parser.b_2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeArgument implements ArgumentWritable {
    public final String date;
    public final String time;

    public DateTimeArgument() {
        this(currentDate(), currentTime());
    }

    public static String currentDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date());
    }

    public static String currentTime() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        return df.format(new Date());
    }

    public DateTimeArgument(String date, String time) {
        this.date = date;
        this.time = time;
    }

    /**
     * Date is written before Time; the result of each c call is cast back to b_2 before G receives
     * the string.
     */
    @Override
    public void writeTo(b_2 msg) {
        ((b_2) msg.c("Date")).G(getDate());
        ((b_2) msg.c("Time")).G(getTime());
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

}

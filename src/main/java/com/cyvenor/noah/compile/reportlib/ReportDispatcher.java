/*
 * Keeps one sender per report route in a singleton and forwards each IParams to exactly one of
 * them: sendMapped and sendAltMapped go to two header-based API senders, while sendRaw goes to the
 * extras-based error sender.
 */
package com.cyvenor.noah.compile.reportlib;

import com.cyvenor.noah.compile.reportlib.params.IParams;
import com.cyvenor.noah.compile.reportlib.transport.AltApiSender;
import com.cyvenor.noah.compile.reportlib.transport.ApiSender;
import com.cyvenor.noah.compile.reportlib.transport.BaseSender;
import com.cyvenor.noah.compile.reportlib.transport.RawSender;
import com.cyvenor.noah.compile.reportlib.transport.Sender;

public class ReportDispatcher {

    private BaseSender mapSender = new ApiSender();
    private Sender rawSender = new RawSender();
    private BaseSender altMapSender = new AltApiSender();

    private ReportDispatcher() {
    }

    public static ReportDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder idiom builds INSTANCE only when getInstance first loads this class, and JVM class
     * initialization makes that happen once even across threads.
     */
    private static class SingletonHolder {
        private static final ReportDispatcher INSTANCE = new ReportDispatcher();
    }

    public void sendMapped(IParams params) {
        mapSender.send(params);
    }

    public void sendRaw(IParams params) {
        rawSender.send(params);
    }

    public void sendAltMapped(IParams params) {
        altMapSender.send(params);
    }
}

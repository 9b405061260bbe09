package com.cyvenor.reporter.data.pv;

import com.cyvenor.reporter.channel.bigdata.BigDataDeliver;
import com.cyvenor.reporter.channel.bigdata.BigDataReporter;

public class PvReporter extends BigDataReporter<PvCollector> {
    /**
     * Wires PvFormatter and an event_newpv deliverer, so report() formats this collector and sends
     * it under event_newpv.
     */
    public PvReporter(PvCollector data) {
        super(data);
        setFormatter(new PvFormatter());
        setDeliverer(new BigDataDeliver(BigDataDeliver.NEW_PV_EVENT));
    }
}

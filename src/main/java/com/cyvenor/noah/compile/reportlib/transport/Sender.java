/*
 * The one-method contract every report route implements: send a single IParams.
 */
package com.cyvenor.noah.compile.reportlib.transport;

import com.cyvenor.noah.compile.reportlib.params.IParams;

public interface Sender {
    void send(IParams params);
}

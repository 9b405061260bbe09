/*
 * Contract for objects that turn a protocol Request2 into a Response.
 */
package app.log3;

import protocol.Request2;
import protocol.Response;

public interface RequestHandler {
    public Response handleRequest(Request2 request);
}

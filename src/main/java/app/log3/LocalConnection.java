/*
 * Serves one connected local-socket client on its own thread. It reads a fixed-size Packet header,
 * then a body of the length that header declares, and passes the resulting Request2 to the handler
 * registered for the header's command. The handler's Response bytes are written back and the loop
 * waits for the next request. An unknown command, a short body or a handler that returns no data
 * gets error command 23 and the loop goes on. An invalid header or a stream that ends mid-header
 * gets command 22 and ends the loop, after which both streams and the socket are closed.
 */
package app.log3;

import android.net.LocalSocket;
import android.util.Log;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import protocol.Packet;
import protocol.Request2;
import protocol.Response;
import app.util7.Logger2;

/**
 * LocalConnection
 */
public class LocalConnection extends Thread {

    /**
     * TAG
     */
    public static final String TAG = "LocalConnection";
    /**
     * local socket连接
     */
    public LocalSocket socket;
    /**
     * 所有的请求处理器
     */
    public SparseArray<RequestHandler> handlers;

    /**
     * Constructor
     *
     * @param socket LocalSocket
     */
    public LocalConnection(LocalSocket socket) {
        // Handlers come from getInstance, so every connection thread shares the same handler
        // objects; commands 10 and 13 both go to the report handler.
        this.socket = socket;
        handlers = new SparseArray<RequestHandler>();
        handlers.put(11, LogRequestHandler.getInstance());
        handlers.put(10, ReportRequestHandler.getInstance());
        handlers.put(13, ReportRequestHandler.getInstance());
        handlers.put(12, ConfigRequestHandler.getInstance());
        setName("streamhost_logconn");
    }

    /**
     * send error response
     *
     * @param cmd receive cmd
     */
    public final void sendErrorResponse(byte cmd, final OutputStream outputStream) throws IOException {
        Logger2.debug(TAG, "responseError cmd = " + cmd);
        // The error reply is a header only, carrying the given command with length 0 and no body;
        // it is written only if Response produces bytes.
        Packet protocol = new Packet(cmd, 0);
        Response response = new Response(protocol, null);
        byte[] data = response.getData();
        if (data != null) {
            outputStream.write(data);
            outputStream.flush();
        }
    }

    /**
     * Reads until len bytes arrive or the stream ends. Returns -1 only when the stream ends before
     * any byte, otherwise the count read. With len 8 and the stream ending after 5 bytes it
     * returns 5, which run treats as a protocol error.
     */
    private static int readFully(InputStream in, byte[] buf, int len) throws IOException {
        int total = 0;
        while (total < len) {
            int r = in.read(buf, total, len - total);
            if (r < 0) {
                return total == 0 ? r : total;
            }
            total += r;
        }
        return total;
    }

    @Override
    public void run() {
        if (this.socket == null) {
            return;
        }
        Logger2.debug(TAG, "run start");
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = this.socket.getInputStream();
            outputStream = this.socket.getOutputStream();
            int n = 0;
            byte[] headData = new byte[Packet.getSize()];
            for (; ; ) {
                n = readFully(inputStream, headData, Packet.getSize());
                if (n == Packet.getSize()) {
                    Packet protocol = Packet.parse(headData);
                    if (!protocol.isValid()) {
                        Logger2.info(TAG, "received client protocol invalid");
                        sendErrorResponse((byte) 22, outputStream);
                        break;
                    }
                    Request2 request = null;
                    if (protocol.length > 0) {
                        // The body buffer takes the length declared in the header once isValid has
                        // passed; if fewer bytes arrive, request stays null and the client gets
                        // error 23.
                        byte[] data = new byte[protocol.length];
                        if (readFully(inputStream, data, protocol.length) == protocol.length) {
                            request = new Request2(protocol, data);
                        }
                    } else {
                        request = new Request2(protocol, null);
                    }
                    if (null != request) {
                        //handle
                        RequestHandler handler = handlers.get(request.packet.cmd);
                        if (handler != null) {
                            Response response = handler.handleRequest(request);
                            if (response != null && response.getData() != null) {
                                outputStream.write(response.getData());
                                outputStream.flush();
                                // This skips the error reply below; every path that reaches the
                                // end of this branch without writing a response falls through to
                                // error 23.
                                continue;
                            }
                        }
                    }
                    sendErrorResponse((byte) 23, outputStream);
                } else {
                    Logger2.info(TAG, "received  client protocol exception, length = " + n);
                    sendErrorResponse((byte) 22, outputStream);
                    break;
                }
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "connection exception and close this connection, e = " + Log.getStackTraceString(e));
        } finally {
            // Any exception, such as a write to a closed peer, ends the connection; each stream
            // and the socket are closed in their own try, so one failing close does not skip the
            // others.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (this.socket != null) {
                try {
                    this.socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.socket = null;
            }
        }
        Logger2.debug(TAG, "loop end");
    }
}

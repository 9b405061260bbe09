/*
 * Sends queued log requests to a local socket server from one background thread. getInstance
 * lazily creates the shared client, and its constructor starts the SocketWorker. enqueue adds a
 * Request2 to a deque bounded at 10000 entries and drops the oldest entry when the deque is full.
 * The worker connects in checkServer, which starts LogService and retries when the first connect
 * fails. doWork then takes one request at a time, writes it, reads a fixed-size Packet reply plus
 * any body, and accepts only certain reply commands. Stream, protocol and handle errors make run
 * reconnect, and the worker stops only after requestStop.
 */
package app.log2;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import protocol.Packet;
import protocol.Request2;
import protocol.Response;

import app.log3.LogService;

import app.util7.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingDeque;

public class LogClient {
    public static final String TAG = "LogClient";
    // connection retries after the log server has been started
    public static final int MAX_RETRY_COUNT = 3;

    /**
     * volatile makes the double-checked locking in getInstance publish only a fully constructed
     * client to other threads.
     */
    public static volatile LogClient instance = null;
    public SocketWorker worker = null;

    /**
     * Filled by any thread through enqueue and drained only by the worker thread, which blocks in
     * take.
     */
    public LinkedBlockingDeque<Request2> queue = null;

    public LogClient() {
        queue = new LinkedBlockingDeque<Request2>(10000);
        worker = new SocketWorker();
        worker.start();
    }

    public static LogClient getInstance() {
        if (null == instance) {
            synchronized (LogClient.class) {
                if (null == instance)
                    instance = new LogClient();
            }
        }
        return instance;
    }

    public void enqueue(Request2 request) {
        // offer does not block and returns false when 10000 entries are queued; the worker takes
        // from the head, so poll removes the oldest request before the new one is offered again.
        if (!queue.offer(request)) {
            //queue maximum size is reached, the oldest log is dropped
            Logger2.info(TAG, "offer to queue failed, remove old and retry");
            try {
                queue.poll();
                queue.offer(request);
            } catch (IllegalMonitorStateException e) {
                e.printStackTrace();
            }
        }
    }

    public class SocketWorker extends Thread {
        /**
         * doWork result codes: run reconnects after 101, 103 and 104, while 100 and 102 make it
         * call doWork again on the current socket.
         */
        public static final int RESULT_OK = 100;
        public static final int RESULT_STREAM_ERROR = 101;
        public static final int RESULT_INTERRUPTED = 102;
        public static final int RESULT_HANDLE_ERROR = 103;
        public static final int RESULT_PROTOCOL_ERROR = 104;

        public LocalSocket socket;
        /**
         * volatile so that requestStop from another thread is seen by the loops in run and doWork.
         */
        public volatile boolean stopped = false;

        public SocketWorker() {
            super("app_logclient");
        }

        /**
         * An interrupt ends the sleep early and is only printed, so the caller carries on as after
         * a full pause.
         */
        public final void pause(long millis) {
            try {
                Logger2.debug(TAG, "asleep time = " + millis);
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Closes any previous socket, opens a new one and connects to the fixed local socket name.
         * Only when LogService.getInstance().start() returns true is the connect retried, up to 3
         * times at 100 ms intervals, on the same LocalSocket. Returns true once a connect
         * succeeds.
         */
        public final boolean checkServer() {
            boolean ret = true;
            if (socket != null) {
                try {
                    socket.close();
                    socket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            this.socket = new LocalSocket();

            try {
                socket.connect(new LocalSocketAddress("com.rallerel.imgo.log.server"));
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
                if (LogService.getInstance().start()) {
                    int retryCount = 0;
                    while (retryCount < MAX_RETRY_COUNT) {
                        try {
                            pause(100);
                            socket.connect(new LocalSocketAddress("com.rallerel.imgo.log.server"));
                            ret = true;
                            break;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Logger2.info(TAG, "server exception and retry time = " + retryCount);
                            Logger2.info(TAG, "server start failed");
                            ++retryCount;
                        }
                    }
                } else {
                    ret = false;
                }
            }

            Logger2.debug(TAG, "checkServer ret = " + ret);
            return ret;
        }

        /**
         * If the socket streams cannot be obtained, the loop never runs and RESULT_STREAM_ERROR is
         * returned. Otherwise each pass blocks in take until a request arrives, so stopped is only
         * checked between requests.
         */
        public final int doWork() {
            int errorCode = RESULT_OK;
            InputStream is = null;
            OutputStream os = null;

            Logger2.debug(TAG, "doWork start");

            byte[] buffer = new byte[Packet.size()];
            try {
                is = socket.getInputStream();
                os = socket.getOutputStream();
            } catch (Exception e) {
                errorCode = RESULT_STREAM_ERROR;
            }

            while (!stopped && errorCode == RESULT_OK) {
                Request2 request = null;
                try {
                    request = queue.take();
                } catch (InterruptedException e) {
                    Logger2.error(TAG, "requestEntityQueue.take failed" + e.getStackTrace());
                    errorCode = RESULT_INTERRUPTED;
                    break;
                }

                try {
                    if (request != null) {
                        os.write(request.toBytes());
                        os.flush();
                    }

                    Response response = null;
                    // Only one read is made for the header, so it must return exactly
                    // Packet.size() bytes; fewer, or -1 at end of stream, is a protocol error.
                    int readLen = is.read(buffer, 0, Packet.size());
                    if (readLen != Packet.size()) {
                        errorCode = RESULT_PROTOCOL_ERROR;
                        Logger2.info(TAG, "received response protocol exception, protocol length = " + readLen);
                        // With errorCode no longer OK, continue ends the loop and doWork returns
                        // that code.
                        continue;
                    }

                    Packet protocol = Packet.parse(buffer);
                    if (!protocol.isValid()) {
                        errorCode = RESULT_PROTOCOL_ERROR;
                        Logger2.info(TAG, "received response protocol invalid, and protocl = " + protocol.toString());
                        continue;
                    }

                    if (protocol.dataLength > 0) {
                        byte[] data = new byte[protocol.dataLength];
                        // If the stream ends before the whole body is read, response stays null and
                        // handleResponse treats that as OK.
                        int off = 0;
                        while (off < data.length) {
                            int n = is.read(data, off, data.length - off);
                            if (n < 0) {
                                break;
                            }
                            off += n;
                        }
                        // A body cut short by the end of the stream leaves response null, which
                        // handleResponse accepts as OK.
                        if (off == protocol.dataLength) {
                            response = new Response(protocol, data);
                        }
                    } else {
                        response = new Response(protocol, null);
                        Logger2.debug(TAG, "received response data and cmd = " + response.packet.cmd);
                    }

                    errorCode = handleResponse(response);
                } catch (Throwable e) {
                    Logger2.debug(TAG, "handle response data and errorCode = " + errorCode);
                    errorCode = RESULT_HANDLE_ERROR;
                    e.printStackTrace();
                }

            }

            Logger2.debug(TAG, "one msg send complete and errorCode = " + errorCode);

            return errorCode;
        }

        /**
         * A null response or packet counts as OK; commands 20, 21 and 25 are accepted, and any
         * other command yields RESULT_PROTOCOL_ERROR.
         */
        public final int handleResponse(Response response) {
            if (null == response || null == response.packet) {
                return RESULT_OK;
            }

            int errorCode = RESULT_OK;
            switch (response.packet.cmd) {
                case 20:
                    break;
                case 21:
                    break;
                case 25:
                    break;
                default:
                    errorCode = RESULT_PROTOCOL_ERROR;
                    break;
            }
            return errorCode;
        }

        public void requestStop() {
            stopped = true;
        }

        @Override
        public void run() {
            // The loop runs until requestStop is called. It reconnects after stream, handle or protocol errors. After
            // OK or interrupted, doWork runs again on the same socket.
            boolean needRetry = true;
            // needRetry starts true, so the first pass connects before doWork runs; a failed
            // connect waits 1 s and tries again.
            int errorCode = 0;
            while (!stopped) {
                if (needRetry && !checkServer()) {
                    pause(1000);
                    continue;
                }

                errorCode = doWork();
                Logger2.info(TAG, "doWork return errorCode + " + errorCode);

                switch (errorCode) {
                    // RESULT_OK and RESULT_INTERRUPTED fall here, keeping the current socket for
                    // the next doWork.
                    default:
                        needRetry = false;
                        break;
                    case RESULT_STREAM_ERROR:
                    case RESULT_HANDLE_ERROR:
                    case RESULT_PROTOCOL_ERROR:
                        needRetry = true;
                        break;
                }
            }
        }
    }

}

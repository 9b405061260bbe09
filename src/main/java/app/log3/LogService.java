/*
 * Runs the log server. start loads the saved log config, binds a LocalServerSocket under
 * SOCKET_NAME and launches LogServerThread. That thread accepts clients in a loop and hands each
 * accepted socket to a new LocalConnection thread. Only the accept thread is kept in server;
 * connection threads are not tracked, so stop ends accepting while open connections run until
 * their clients close. Calling start again first stops any running server before binding.
 */
package app.log3;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.IOException;

import app.util7.Logger2;

public class LogService {

    /**
     * TAG
     */
    public static final String TAG = "LogService";
    /**
     * socket name
     */
    public final static String SOCKET_NAME = "com.rallerel.imgo.log.server";
    /**
     * instance
     */
    public static LogService instance = null;
    /**
     * LocalService
     */
    public LogServerThread server = null;

    /**
     * 单例
     *
     * @return LogService instance
     */
    public static LogService getInstance() {
        if (instance == null) {
            synchronized (LogService.class) {
                if (instance == null) {
                    instance = new LogService();
                }
            }
        }
        return instance;
    }

    /**
     * 创建LocalServerSocket
     *
     * @return LocalServerSocket
     */
    public final LocalServerSocket createLocalServerSocket() {
        Logger2.debug(TAG, "createLocalServerSocket start");
        LocalServerSocket serverSocket = null;
        try {
            // If construction throws IOException, null is returned and start reports failure.
            serverSocket = new LocalServerSocket(SOCKET_NAME);
            Logger2.debug(TAG, "createLocalServerSocket success");
        } catch (IOException throwable) {
            throwable.printStackTrace();
        }
        return serverSocket;
    }

    /**
     * 启动log3守护进程
     *
     * @return start success or fail
     */
    public boolean start() {
        // 1. 读取配置文件，
        ConfigRequestHandler.getInstance().loadConfig();
        // 1. 创建LocalServerSocket
        // 2. 创建后台线程，监听连接变化
        if (server != null) {
            // The previous thread is shut down and its socket closed before a new socket is bound
            // under the same name.
            stop();
        }
        LocalServerSocket serverSocket = createLocalServerSocket();
        if (serverSocket == null) {
            return false;
        }
        server = new LogServerThread(serverSocket);
        try {
            server.start();
        } catch (InternalError error) {
            error.printStackTrace();
            server.shutdown();
            server = null;
            return false;
        }
        return true;
    }

    /**
     * 取消log3守护进程
     */
    public void stop() {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    /**
     * 本地服务线程，实现Socket监听和转发的功能
     */
    public class LogServerThread extends Thread {

        /**
         * LocalServerSocket
         */
        public android.net.LocalServerSocket serverSocket = null;
        /**
         * 为true时停止监听循环
         */
        public boolean running = false;

        /**
         * Constructor
         *
         * @param socket android.net.LocalServerSocket
         */
        public LogServerThread(android.net.LocalServerSocket socket) {
            this.serverSocket = socket;
            setName("streamhost_logservice");
        }

        /**
         * 停止监听并关闭socket
         */
        public void shutdown() {
            // The loop checks this flag again only after accept returns, so the flag alone does
            // not interrupt a blocked accept.
            running = true;
            try {
                if (this.serverSocket != null) {
                    this.serverSocket.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * run
         */
        @Override
        public void run() {
            try {
                Logger2.debug(TAG, "LocalService start");
                while (!running) {
                    // 接受新连接
                    LocalSocket s = this.serverSocket.accept();
                    Thread logServerConnection = new LocalConnection(s);
                    Logger2.info(TAG, "new connection come logServerConnection = " + logServerConnection);
                    logServerConnection.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                // On any exit, whether from shutdown or an accept failure, the socket is closed
                // and cleared; a later start builds a new thread and socket rather than reusing
                // this one.
                try {
                    if (this.serverSocket != null) {
                        this.serverSocket.close();
                        this.serverSocket = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Holds a process-wide FIFO of pause-all and resume-all messages and checks when the head message
 * has taken effect across DownloadManager's downloaders. Producers create messages through the
 * singleton, because the message type is an inner class, and offer them; each message starts IDLE.
 * handleQueueMessage only peeks at the head, acts only when the head is RUNNING, and may move it
 * to DONE. Nothing in this class sets RUNNING or removes a message.
 */
package com.cyvenor.downloader.download;

import com.cyvenor.downloader.DownloadManager;
import com.cyvenor.downloader.log.Logger2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * queue notify
 */
public class TaskMessageQueue {
    /**
     * ConcurrentLinkedQueue lets producers offer and checkers peek from different threads without
     * extra locking.
     */
    public static ConcurrentLinkedQueue<QueueMessage<Downloader>> messageQueue = new ConcurrentLinkedQueue<>();
    private static int counter = 0;
    public static String pauseTaskAllAction = "downloaderPauseTaskAll";
    public static String resumeTaskAllAction = "downloaderResumeTaskAll";
    public static int STATUS_IDLE = 1;
    public static int STATUS_RUNNING = 2;
    public static int STATUS_DONE = 3;

    private static TaskMessageQueue instance;

    /**
     * This is an inner, non-static class, so it is created as getInstance().new QueueMessage<>().
     */
    public class QueueMessage<T> {
        private int id;
        private int status;
        private String tag;
        private T payload;
        private Lock lock;
        public QueueMessage() {
            // Ids wrap at one million: the 999999th message gets 999999, the 1000000th gets 0 and
            // the next gets 1, because counter is shared by every message.
            this.id = ++counter % 1000000;
            this.status = STATUS_IDLE;
            this.lock = new ReentrantLock();
        }
        /**
         * Only id and status are copied; tag and payload stay null, and the new message gets its
         * own lock instead of sharing one.
         */
        public QueueMessage( QueueMessage<T> msg ) {
            this.id = msg.getId();
            this.status = msg.getStatus();
            this.lock = new ReentrantLock();
        }
        public void setTag( String tag ) {
            this.tag = tag;
        }
        public String getTag() {
            return this.tag;
        }
        public void setPayload( T task ) {
            this.payload = task;
        }
        public T getPayload() {
            return this.payload;
        }
        public void setStatus( int status ) {
            this.status = status;
        }
        public int getStatus() {
            return this.status;
        }
        public int getId() {
            return this.id;
        }
        public void lock() {
            this.lock.lock();
        }
        public void unlock() {
            this.lock.unlock();
        }
    }

    public static synchronized TaskMessageQueue getInstance() {
        if (instance == null) {
            instance = new TaskMessageQueue();
        }

        return instance;
    }
    /**
     * Checks whether the pause-all or resume-all message at the head of the queue
     * has taken effect and marks it done if so.
     */
    public static int handleQueueMessage(String action, final Downloader that) {
        // Returns -2 when the queue is empty, -1 when the head is not RUNNING, and 0 when the head
        // was checked, whether or not it became DONE.
        if (messageQueue.isEmpty()) {
            Logger2.log("[queueNotify]DownloadManager sMessageQueue empty");
            return -2;
        }
        // peek does not remove the head, so repeated calls check the same message again.
        QueueMessage<Downloader> m = messageQueue.peek();
        Logger2.log("[queueNotify]DownloadManager sMessageQueue type: "+action+", tag: "+m+", len: "+messageQueue.size()+", status: "+m.getStatus());
        try {
            // Every call that gets here waits one second on the calling thread before checking,
            // including calls that then return -1.
            Thread.sleep(1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (null != m && m.getStatus() == STATUS_RUNNING ) {
            m.lock();
            final CopyOnWriteArrayList<Downloader> downloaders = DownloadManager.getDownloaders();
            // The action must match the head's tag; if it does not, nothing is checked, yet 0 is
            // still returned.
            if (action.equals(pauseTaskAllAction) && m.getTag().equals(pauseTaskAllAction)) {
                //query status
                boolean isPaused = false;
                synchronized (downloaders) {
                    for (Downloader downloader : downloaders) {
                        // The pause is still pending while any mode-10 downloader has status 1.
                        // For example, statuses 1, 2 and 3 leave isPaused true and the head
                        // RUNNING.
                        if (null != downloader && 10 == downloader.getMode() && downloader.getTaskInfo2().getStatus().intValue() == 1) {
                            Logger2.log("[queueNotify]DOWNLOAD_PAUSETASK_ALL status: "+downloader.getTaskInfo2().getStatus());
                            isPaused = true;
                        }
                    }
                    //all status changed
                    if (!isPaused || downloaders.size() <= 0) {
                        m.setStatus( STATUS_DONE );
                    }
                    Logger2.log("[queueNotify]DOWNLOAD_PAUSETASK_ALL: "+isPaused);
                }
            } else if (action.equals(resumeTaskAllAction) && m.getTag().equals(resumeTaskAllAction)) {
                //query status
                boolean isResumed = false;
                synchronized (downloaders) {
                    for (Downloader downloader : downloaders) {
                        // Resume uses the opposite test: one mode-10 downloader at status 1 or 4
                        // is enough. For example, statuses 2 and 4 set isResumed and mark the head
                        // DONE.
                        if (null != downloader && 10 == downloader.getMode() && (downloader.getTaskInfo2().getStatus().intValue() == 1 || downloader.getTaskInfo2().getStatus().intValue() == 4)){
                            Logger2.log("[queueNotify]DOWNLOAD_RESUMETASK_ALL status: "+downloader.getTaskInfo2().getStatus());
                            isResumed = true;
                        }
                    }
                    //all status changed
                    if (isResumed || downloaders.size() <= 0) {
                        m.setStatus( STATUS_DONE );
                    }
                    Logger2.log("[queueNotify]DOWNLOAD_RESUMETASK_ALL ... "+isResumed);
                }
            }
            m.unlock();
            Logger2.log("[queueNotify] success ... ");
            return 0;
        } else {
            Logger2.log("[queueNotify] failed ... ");
            return -1;
        }
    }

}

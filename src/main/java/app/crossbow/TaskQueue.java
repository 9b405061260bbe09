/*
 * A FIFO linked list of nodes, each with a main task plus an optional batch list (tailTasks) and
 * an optional parallel list (headTasks). Its methods are synchronized on the queue, so Starter can
 * add nodes while the dispatcher dequeues from another thread. size counts nodes, not tasks.
 */
package app.crossbow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class TaskQueue<TC extends CrossbowTarget> {
    public int size = 0;
    public QueueNode<TC> head;
    public QueueNode<TC> tail;


    public static class QueueNode<TC extends CrossbowTarget> {
        public QueueNode<TC> prev;
        public QueueNode<TC> next;
        public TaskWrapper<TC> task;
        public ArrayList<TaskWrapper<TC>> tailTasks;
        public ArrayList<TaskWrapper<TC>> headTasks;

        public QueueNode(QueueNode<TC> prev, TaskWrapper<TC> task, QueueNode<TC> queueNode) {
            this.task = task;
            this.next = queueNode;
            this.prev = prev;
        }

        /**
         * The first call seeds tailTasks with this node's own task, so the batch list always
         * contains it. Duplicates, judged by TaskWrapper equality, are skipped.
         */
        public void addTail(TaskWrapper<TC> next) {
            if (tailTasks == null) {
                tailTasks = new ArrayList<>();
                tailTasks.add(task);
            }
            if (!tailTasks.contains(next)) {
                tailTasks.add(next);
            }
        }

        /**
         * Unlike addTail, this does not add the node's own task; the tasks in this list run
         * alongside it.
         */
        public void addHead(TaskWrapper<TC> next) {
            if (headTasks == null) {
                headTasks = new ArrayList<>();
            }
            if (!headTasks.contains(next)) {
                headTasks.add(next);
            }
        }
    }

    /**
     * Appends a node after the current tail; on an empty queue the node also becomes the head.
     */
    public synchronized QueueNode<TC> enqueue(@NonNull TaskWrapper<TC> task) {
        QueueNode<TC> oldTail = tail;
        QueueNode<TC> newTail = new QueueNode<>(oldTail, task, null);
        tail = newTail;
        if (oldTail == null) {
            head = newTail;
        } else {
            oldTail.next = newTail;
        }
        size++;
        return newTail;
    }

    @Nullable
    public synchronized QueueNode<TC> peekTail() {
        return tail;
    }

    public synchronized boolean isEmpty() {
        return tail == null;
    }

    /**
     * Removes and returns the head, or returns null when the queue is empty. When the last node
     * leaves, tail is cleared so that isEmpty and enqueue see an empty queue.
     */
    @Nullable
    public synchronized QueueNode<TC> dequeue() {
        QueueNode<TC> h = head;
        if (h != null) {
            QueueNode<TC> next = head.next;
            head = next;
            if (next == null) {
                tail = null;
            }
            size--;
        }
        return h;
    }
}

package com.rallerel.oversea.mgtv.mqtt;

import com.rallerel.imgo.base.RootActivity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class MgmqttProcess {
    public static AbstractMqttProcess head;

    /**
     * New processes are prepended, so the most recently added one runs first. Adding one already
     * in the chain, other than the head itself, relinks its next to the head.
     */
    public static void addProcess(AbstractMqttProcess process) {
        if (process != null && process != head){
            process.setNext(head);
            head = process;
        }
    }

    /**
     * Unlinks the first occurrence only. The removed node keeps its own next reference. If the
     * process is not in the chain, nothing changes.
     */
    public static void removeProcess(AbstractMqttProcess process) {
        if (process != null){
            if (head != null){
                if (process == head) {
                    head = head.getNext();
                } else {
                    AbstractMqttProcess now = head;
                    AbstractMqttProcess next;
                    while ((next = now.getNext()) != null) {
                        if (process == next) {
                            now.setNext(next.getNext());
                            break;
                        }
                        now = now.getNext();
                    }
                }
            }
        }
    }
    @WithTryCatchRuntime
    public static void process(String topic, Object msg, RootActivity activity) {
        if (head != null){
            head.process(topic,msg,activity);
        }
    }
}

/*
 * Estimates this process's CPU share by reading /proc/<pid>/stat and /proc/stat twice, 360 ms
 * apart, and comparing the tick deltas. CpuMonitor holds at most one CpuSampler, started through
 * ThreadManager.execute. The sampler stores a new value in usage every three seconds until
 * requestStop, and parks in wait() on itself while paused.
 */
package com.rallerel.oversea.lansaza.helper;

import com.rallerel.imgo.util.ThreadManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import app.device.Logger;

public class CpuMonitor {

    /**
     * 采样间隔(ms)
     */
    private static final long SAMPLING_RATE_MS = 3000;

    public CpuSampler monitor;

    public static float getCpuUsage() {
        return measureCpuUsage();
    }

    /**
     * Returns the CPU time used by the process.
     */
    public static long getProcessCpuTime() {
        String pid = Integer.toString(android.os.Process.myPid());
        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        // Zero-based fields 13 to 16 of the stat line are utime, stime, cutime and cstime, counted
        // in clock ticks.
        return Long.parseLong(cpuInfos[13]) + Long.parseLong(cpuInfos[14])
                + Long.parseLong(cpuInfos[15]) + Long.parseLong(cpuInfos[16]);
    }

    /**
     * Returns the CPU usage by this process in percent of the total CPU time.
     */
    public static float measureCpuUsage() {
        float totalCpuTime1 = getTotalCpuTime();
        float processCpuTime1 = getProcessCpuTime();

        try {
            Thread.sleep(360);
        } catch (Exception ignored) {
        }

        float totalCpuTime2 = getTotalCpuTime();
        float processCpuTime2 = getProcessCpuTime();

        // Example: process ticks going 10 to 13 while total ticks go 1000 to 1060 gives 3 * 100 /
        // 60 = 5%. In float arithmetic a zero total delta gives NaN or Infinity rather than an
        // exception.
        float cpuUsage = (processCpuTime2 - processCpuTime1) * 100
                / (totalCpuTime2 - totalCpuTime1);

        return cpuUsage;
    }

    public static long getTotalCpuTime() {
        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        // The first line starts with "cpu" followed by two spaces, so index 1 is empty. Indices 2
        // to 8 are the user, nice, system, idle, iowait, irq and softirq ticks, summed across all
        // CPUs.
        return Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3])
                + Long.parseLong(cpuInfos[4]) + Long.parseLong(cpuInfos[6])
                + Long.parseLong(cpuInfos[5]) + Long.parseLong(cpuInfos[7])
                + Long.parseLong(cpuInfos[8]);
    }

    /**
     * Returns the sampler's latest stored value, or 0 when there is no sampler.
     */
    public float getUsage() {
        if (monitor != null) {
            return monitor.getUsage();
        }
        return 0.f;
    }

    /**
     * Acts only while the sampler's loop is running. The loop blocks at its next pass, so a sample
     * already in progress finishes first.
     */
    public void pauseMonitor() {
        if (monitor != null && monitor.isRunning()) {
            monitor.requestPause();
        }
    }

    public void resumeMonitor() {
        if (monitor != null && monitor.isRunning()) {
            monitor.resume();
        }
    }


    public void start() {
        stop();
        monitor = new CpuSampler();
        ThreadManager.execute(monitor);
    }

    //停止线程
    public void stop() {
        if (monitor != null) {
            // Stopping sets a flag and wakes a paused sampler; the loop checks it at its next pass.
            monitor.requestStop();
            monitor = null;
        }
    }

    public static class CpuSampler implements Runnable {


        public volatile boolean stopRequested = false;
        public volatile boolean paused = false;
        public volatile boolean running = false;


        /**
         * cpu的使用率（百分比）
         **/
        public float usage;

        public float getUsage() {
            return usage;
        }

        /**
         * Calling notifyAll under the sampler's lock wakes a run() blocked in wait(), so it sees
         * the stop flag.
         */
        public void requestStop() {
            synchronized (this) {
                stopRequested = true;
                notifyAll();
            }
        }

        public boolean isRunning() {
            return running;
        }

        public void requestPause() {
            paused = true;

        }

        public void resume() {
            synchronized (this) {
                try {
                    paused = false;
                    notifyAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            running = true;
            for (; ; ) {
                if (stopRequested) {
                    break;
                }

                if (paused) {
                    synchronized (this) {
                        try {
                            // The loop guards against spurious wakeups and also ends the wait once
                            // a stop is requested.
                            while (paused && !stopRequested) {
                                wait();
                            }
                        } catch (InterruptedException e) {

                            e.printStackTrace();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // After a stop arrives during a pause, one more sample and sleep still run
                    // before the check at the top of the loop ends it.
                    paused = false;
                }
                usage = CpuMonitor.getCpuUsage();

                Logger.log("cpu","mCpuUsage :"+usage);

                try {
                    Thread.sleep(SAMPLING_RATE_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            running = false;
        }


    }
}

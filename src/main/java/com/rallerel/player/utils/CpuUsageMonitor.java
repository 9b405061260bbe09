/*
 * Measures this process's share of total CPU time on a background thread. start discards any
 * earlier sampler and launches a new CpuSampler thread. That thread loops: it waits while paused,
 * samples usage over about 360 ms by reading /proc/stat and /proc/<pid>/stat, stores the
 * percentage, then sleeps 3000 ms. getCpuUsage returns the latest stored value, or 0 when no
 * sampler exists.
 */
package com.rallerel.player.utils;

import com.rallerel.imgo.util.Logger2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Class to measure the CPU uage of the application.
 */
public class CpuUsageMonitor {
    /**
     * Replaced on each start and set to null on stop. A stopped sampler's thread first finishes
     * its current sample and sleep, then sees the stop flag and exits.
     */
    private CpuSampler sampler;
    private Thread samplerThread;

    public void start() {
        stop();

        sampler = new CpuSampler();
        samplerThread = new Thread(sampler);
        samplerThread.start();
    }

    public void pause() {
        // Acts only once the sampler thread has entered run and set running. A call made just
        // after start, before that thread runs, does nothing.
        if (sampler != null && sampler.isRunning()) {
            sampler.requestPause();
        }
    }

    public void resume() {
        if (sampler != null && sampler.isRunning()) {
            sampler.requestResume();
        }
    }

    public void stop() {
        if (sampler != null) {
            sampler.requestStop();
            sampler = null;
        }
    }

    public float getCpuUsage() {
        if (sampler != null) {
            // Before the first sample completes this is the float default, 0.
            return sampler.getCpuUsage();
        } else {
            return 0F;
        }
    }

    private static float sampleCpuUsage() {
        float totalStart = readTotalCpuTime();
        float start = readProcessCpuTime();

        try {
            Thread.sleep(360);
        } catch (Exception e) {
        }

        float totalEnd = readTotalCpuTime();
        float end = readProcessCpuTime();
        // Percentage of all CPU time that this process used during the window. Example: total 1000
        // to 1200 and process 50 to 80 give 30 * 100 / 200 = 15.
        return (end - start) * 100 / (totalEnd - totalStart);
    }

    private static long readTotalCpuTime() {
        String[] cpuInfo = null;
        try {
            // The first line of /proc/stat is the aggregate cpu line.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            // That line starts with "cpu" and two spaces, so splitting on single spaces leaves an
            // empty token at index 1, and the time fields start at index 2.
            cpuInfo = load.split(" ");
        } catch (IOException ex) {
            ex.printStackTrace();
            return 0;
        }
        // Sums the seven time columns at indexes 2 through 8. The order of the terms does not
        // change the sum.
        long totalCpuTime = Long.parseLong(cpuInfo[2])
                + Long.parseLong(cpuInfo[3]) + Long.parseLong(cpuInfo[4])
                + Long.parseLong(cpuInfo[6]) + Long.parseLong(cpuInfo[5])
                + Long.parseLong(cpuInfo[7]) + Long.parseLong(cpuInfo[8]);
        return totalCpuTime;
    }

    private static long readProcessCpuTime() {
        String[] pidCpuInfo = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            pidCpuInfo = load.split(" ");
        } catch (IOException ex) {
            ex.printStackTrace();
            return 0;
        }
        // In /proc/<pid>/stat, indexes 13 to 16 are utime, stime, cutime and cstime. These are
        // clock ticks, the same unit as the totals, so the ratio has no unit.
        long appCpuTime = Long.parseLong(pidCpuInfo[13])
                + Long.parseLong(pidCpuInfo[14]) + Long.parseLong(pidCpuInfo[15])
                + Long.parseLong(pidCpuInfo[16]);
        return appCpuTime;
    }

    private class CpuSampler implements Runnable {
        private volatile boolean stopped = false;
        private volatile boolean running = false;
        private volatile boolean paused = false;
        private float cpuUsage;

        /**
         * 暂停线程执行
         */
        public void requestPause() {
            // Only sets the flag. The thread sees it at the top of its next loop, after its
            // current sample and sleep.
            paused = true;
        }

        /**
         * 恢复线程执行
         */
        public void requestResume() {
            // notifyAll requires holding this object's monitor, which is why the block is
            // synchronized.
            synchronized (this) {
                try {
                    paused = false;
                    notifyAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        public void requestStop() {
            synchronized (this) {
                // notifyAll wakes a paused thread so it can leave its wait and then end the loop.
                stopped = true;
                notifyAll();
            }
        }

        public float getCpuUsage() {
            return cpuUsage;
        }

        public boolean isRunning() {
            return running;
        }

        @Override
        public void run() {
            running = true;

            while (!stopped) {
                // While paused, the thread blocks in wait() until requestResume or requestStop calls notifyAll.
                if (paused) {
                    synchronized (this) {
                        try {
                            // Rechecks after each wakeup, and also ends the wait when stopped
                            // becomes true.
                            while (paused && !stopped) {
                                wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // If the wait ended because of stop, one more sample and sleep still run
                    // before the loop condition ends the thread. An interrupt also ends the wait
                    // and resumes sampling.
                    paused = false;
                }

                this.cpuUsage = sampleCpuUsage();
                Logger2.debug("cpu", "mCpuUsage :" + cpuUsage);

                try {
                    // A sample completes roughly every 3.36 s: 360 ms inside sampleCpuUsage plus
                    // this 3000 ms sleep, plus the time spent reading the files.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // After this, isRunning reports false, so pause and resume stop acting on this
            // sampler.
            running = false;
        }
    }
}

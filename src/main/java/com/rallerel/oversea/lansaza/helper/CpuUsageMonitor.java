/*
 * Measures this process's share of total CPU time by reading Linux /proc counters twice, 360 ms
 * apart, and dividing the process delta by the system delta. A CpuSampler runnable repeats that
 * measurement in a loop and keeps the latest value. An outer instance holds at most one sampler,
 * hands it to ThreadManager.execute, and forwards reads, pauses and resumes to it. start must come
 * first; until then the other instance methods do nothing or return 0.
 */
package com.rallerel.oversea.lansaza.helper;

import com.rallerel.imgo.util.ThreadManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import app.util7.Logger2;

/**
 * CPU性能监控器
 * 通过读取/proc文件系统来获取CPU使用率信息
 */
public class CpuUsageMonitor {
    /**
     * 获取当前应用的CPU使用率（百分比）
     */
    public static float getCurrentCpuUsage() {
        return measureCpuUsage();
    }

    /**
     * 读取当前进程的CPU时间（utime + stime + cutime + cstime）
     * 从/proc/&lt;pid&gt;/stat文件中解析
     */
    public static long readProcessCpuTime() {
        String[] schedStats;
        try {
            BufferedReader schedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/"
                    + android.os.Process.myPid() + "/stat")), 1000);
            String schedLine = schedReader.readLine();
            schedReader.close();
            schedStats = schedLine.split(" ");
        } catch (IOException e){
            e.printStackTrace();
            return 0;
        }
        // Indices 13 to 16 are the utime, stime, cutime and cstime fields of /proc/<pid>/stat,
        // counted in clock ticks; if the read fails, 0 is returned instead.
        long processTime = Long.parseLong(schedStats[13]) + Long.parseLong(schedStats[14]) + Long.parseLong(schedStats[15]) + Long.parseLong(schedStats[16]);
        return processTime;
    }

    /**
     * 执行CPU使用率测量
     * 通过两次采样计算一段时间内的CPU使用率变化
     */
    public static float measureCpuUsage() {
        float cpuBefore = readTotalCpuTime();
        float processCpuBefore = readProcessCpuTime();

        try {
            Thread.sleep(360);
        } catch (Exception ignored) {
        }

        float cpuAfter = readTotalCpuTime();
        float processCpuAfter = readProcessCpuTime();

        // Example: the process gains 9 ticks while the system gains 180, so the result is 100 * 9
        // / 180 = 5.0. The first line of /proc/stat sums every core, so this is a share of the
        // whole machine, not of one core.
        return 100 * (processCpuAfter - processCpuBefore) / (cpuAfter - cpuBefore);
    }

    /**
     * 读取系统总的CPU时间
     * 通过解析/proc/stat文件获取各个CPU状态的时间累计值
     */
    public static long readTotalCpuTime() {
        String[] cpuInfos;
        try {
            BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            ex.printStackTrace();
            return 0;
        }
        // The line reads "cpu  user nice system idle iowait irq softirq ..."; the double space
        // after cpu leaves an empty token at index 1, so indices 2 to 8 are these seven counters.
        long totalCpu = Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4])
            + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[5])
            + Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
        return totalCpu;
    }

    /**
     * CPU采样线程
     * 定期采集当前进程的CPU使用率并提供外部访问接口
     */
    public static class CpuSampler implements Runnable {
        /**
         * Latest result written by the sampling thread; stays 0 until the first 360 ms measurement
         * finishes.
         */
        public float mCpuUsage = 0F;
        public volatile boolean mStopFlag = false;
        public volatile boolean mIsRunning = false;
        public volatile boolean mPausing = false;

        public float getCpuUsage() {
            return mCpuUsage;
        }

        public void requestStop() {
            synchronized (this) {
                mStopFlag = true;
                notifyAll();
            }
        }

        public boolean isRunning() {
            return mIsRunning;
        }

        public void requestPause() {
            mPausing = true;
        }

        public void resumeSampling() {
            synchronized (this) {
                try {
                    mPausing = false;
                    notifyAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            mIsRunning = true;

            // Each cycle takes about 3.36 s, the 360 ms measurement plus the 3000 ms sleep. A stop
            // request made during the sleep is only seen after the sleep ends, because nothing
            // interrupts it.
            while (!mStopFlag) {
                // A pause takes effect only here, at the start of a cycle. The thread then waits
                // on this object until resumeSampling or requestStop calls notifyAll.
                if (mPausing) {
                    synchronized (this){
                        try {
                            while (mPausing && !mStopFlag) {
                                wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mPausing = false;
                }
                mCpuUsage = getCurrentCpuUsage();
                Logger2.debug("cpu", "mCpuUsage :" + mCpuUsage);

                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mIsRunning = false;
        }
    }

    /**
     * Replaced by start and cleared by stop; a sampler that has been dropped keeps looping until
     * it next checks its stop flag.
     */
    public CpuSampler monitorTask;

    // 对外提供的方法
    public float getCpuUsage() {
        return monitorTask != null ? monitorTask.getCpuUsage() : 0f;
    }

    public void pauseMonitor() {
        // mIsRunning becomes true only once run begins, so a pause requested before the sampler
        // has started is ignored.
        if (monitorTask != null && monitorTask.isRunning()) {
            monitorTask.requestPause();
        }
    }

    public void resumeMonitor() {
        if (monitorTask != null && monitorTask.isRunning()) {
            monitorTask.resumeSampling();
        }
    }

    public void start() {
        // Stopping any previous sampler first keeps at most one sampler held by this instance.
        stop();
        monitorTask = new CpuSampler();
        ThreadManager.execute(monitorTask);
    }

    public void stop() {
        if (monitorTask != null) {
            monitorTask.requestStop();
            monitorTask = null;
        }
    }


}

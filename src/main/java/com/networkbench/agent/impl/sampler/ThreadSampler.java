/*
 * Samples a target thread's stack at a fixed rate into a bounded queue for later retrieval. The
 * constructor derives the sampling interval and the queue capacity from its argument and the
 * configured sample duration. start schedules the sampler on its own single thread, and getSamples
 * copies the queue under the shared lock. The static accessors expose the capacity, lock, target
 * and queue so other code can read or synchronize on the same buffer.
 */
package com.networkbench.agent.impl.sampler;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.HostUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import resemble.JetSelf;

public class ThreadSampler {
    private static final String TAG = JetSelf.ventrodorsal("", "");
    private final int defaultDuration = 10 * 1000;
    private ScheduledExecutorService scheduler;
    private boolean running = false;
    private int intervalMs = 100;
    private int sampleCapacity;
    private Thread targetThread;
    private final ConcurrentLinkedQueue<StackSample> samples = new ConcurrentLinkedQueue<>();
    private final Object lock = new Object();

    /**
     * An interval of 0 is refused. -1 uses a fifth of the sample duration as the interval and
     * keeps 6 samples, so a 10000 ms duration samples every 2000 ms. Any other value is taken as
     * the interval in milliseconds.
     */
    public ThreadSampler(int intervals, Thread targetThread) throws Exception {
        if (intervals == 0) {
            throw new Exception(JetSelf.ventrodorsal("", ""));
        } else if (intervals == -1) {
            int duration = HostUtils.getSampleDuration();
            intervalMs = duration / 5;
            sampleCapacity = 6;
        } else {
            intervalMs = intervals;
            computeCapacity(HostUtils.getSampleDuration(), intervalMs);
        }

        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.targetThread = targetThread;
    }

    public static int getSampleCapacity(ThreadSampler threadSampler) {
        return threadSampler.sampleCapacity;
    }

    public static Object getLock(ThreadSampler threadSampler) {
        return threadSampler.lock;
    }

    public static Thread getTargetThread(ThreadSampler threadSampler) {
        return threadSampler.targetThread;
    }

    public static ConcurrentLinkedQueue getSampleQueue(ThreadSampler threadSampler) {
        return threadSampler.samples;
    }

    /**
     * Capacity is the number of interval steps needed to cover the duration, plus one. 10000 ms at
     * 100 ms gives 101, while 10000 ms at 300 ms gives ceil(33.3) + 1 = 35.
     */
    private void computeCapacity(int duration, int interval) {

        if (duration % interval == 0) {
            sampleCapacity = duration / interval + 1;
        } else {
            double aDouble = Math.ceil(new Double(duration) / new Double(interval));
            sampleCapacity = (int) aDouble + 1;
        }
    }

    /**
     * Empties the buffer and clears the running flag.
     */
    public synchronized void clear() {
        running = false;
        samples.clear();
    }

    /**
     * Repeated calls while running do nothing, so only one sampling task is scheduled per run.
     */
    public synchronized void start() {
        if (running) {
            return;
        }

        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // All throwables are swallowed because an exception escaping a fixed-rate task
                // would suppress every later run.
                try {
                    //当前时间戳
                    long timestampMs = System.currentTimeMillis();
                    //采样堆栈信息
                    StackTraceElement[] stackElements = targetThread.getStackTrace();

                    if (stackElements == null) {
                        AgentLog.log(JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", "") + stackElements);
                    }

                    StackSample sample = new StackSample(timestampMs, stackElements);
                    // The size check, the eviction of the oldest sample and the insertion all
                    // happen under the lock. This keeps getSamples from copying a half-updated
                    // buffer and holds the queue at or below sampleCapacity.
                    synchronized (lock) {
                        if (samples.size() >= sampleCapacity) {
                            samples.poll();
                        }
                        samples.offer(sample);
                    }
                } catch (Throwable ignored) {
                }
            }
        }, 0, intervalMs, TimeUnit.MILLISECONDS);

        running = true;
    }

    /**
     * Copies the queue under the lock, then keeps samples in queue order up to index
     * sampleCapacity - 2; a full buffer of 6 returns its 5 oldest.
     */
    public List<StackSample> getSamples(long from, long to) {
        ArrayList<StackSample> resultList;
        synchronized (lock) {
            resultList = new ArrayList<StackSample>(samples);
        }

        ArrayList<StackSample> filtered = new ArrayList<StackSample>();
        for (int i = 0; i < resultList.size(); i++) {
            StackSample sample = resultList.get(i);
            if (i < sampleCapacity - 1) {
                filtered.add(sample);
            }
        }

        return filtered;
    }

    @Override
    public String toString() {
        return JetSelf.ventrodorsal("", "") + running +
                JetSelf.ventrodorsal("", "") + intervalMs +
                JetSelf.ventrodorsal("", "") + sampleCapacity +
                JetSelf.ventrodorsal("", "") + targetThread +
                JetSelf.ventrodorsal("", "") + scheduler +
                JetSelf.ventrodorsal("", "") + samples +
                JetSelf.ventrodorsal("", "") + lock +
                '}';
    }
}

/*
 * Detects a blocked main thread and keeps its stack trace across launches. Construction registers
 * the watchdog with the config manager and drains the reports saved under the "anrReport" key. It
 * passes each report to the network manager's event handler and writes the emptied map back. When
 * onSessionFinished is called, the thread starts unless the "disableAnrHandler" flag is set. The
 * run loop pings the main looper; on the first missed ping it saves one matching trace keyed by
 * time and then stops, and the next construction sends that trace.
 */
package anr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.omsdk.AdSessionCallback;
import ads.omsdk.ApplicationContextHolder;

import app.taboola.TaboolaConfigManager;

import app.report.AnrReport;

import com.google.android.gms.internal.ads.fw0;
import com.taboola.android.Taboola;
import com.taboola.android.global_components.blison.b_2;
import com.taboola.android.global_components.blison.d_2;
import com.taboola.android.global_components.network.handlers.TBLKustoHandler;
import com.taboola.android.utils.c_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sdk.SdkInitializer;

/**
 * Watchdog thread that posts a ping to the main looper every 5 seconds. If the ping is still
 * pending after the wait, a stack trace is stored as a report, which is sent on the next start.
 */
public final class AnrWatchdog extends Thread implements AdSessionCallback {

    /**
     * Serves both as the message code checked in run() and as the length a rejected StringBuilder
     * is cut back to.
     */
    public final static int DEFAULT_VALUE = 0;
    /**
     * A single instance is reused for every ping.
     */
    public final PingRunnable pingRunnable;
    public final Handler mainHandler;
    public final TaboolaConfigManager manager;
    /**
     * Set after the first detected ANR so the loop ends; nothing in this class resets it.
     */
    public boolean stopped = false;

    public AnrWatchdog(TaboolaConfigManager manager) {
        this.manager = manager;
        // Registers for session callbacks; both callbacks below remove the watchdog again.
        this.manager.listeners.add(this);
        mainHandler = new Handler(Looper.getMainLooper());
        pingRunnable = new PingRunnable();

        // Without an application context, saved reports are neither read nor cleared, so they stay
        // for a later construction.
        Context context = ApplicationContextHolder.getInstance().context;
        if (context != null) {
            String rawReports = c_2.b(context, "anrReport", null);
            Map<String, String> reports = (HashMap<String, String>) new b_2().a(rawReports, HashMap.class);
            // A null parse result is replaced by an empty map so the loop and the write below
            // still run.
            if (reports == null) {
                reports = new HashMap<>();
            }

            for (Iterator<Map.Entry<String, String>> it = reports.entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, String> entry = it.next();
                String timestamp = entry.getKey();
                String stackTrace = entry.getValue();

                // Keys are millisecond timestamps and values are frame strings, as written by
                // run().
                AnrReport anrReport = new AnrReport(stackTrace, timestamp);
                TBLKustoHandler kustoHandler = Taboola.getTaboolaImpl().getNetworkManager().getKustoHandler();

                if (kustoHandler != null) {
                    kustoHandler.sendEventToKusto(anrReport, new AnrReportResponseHandler());
                } else {
                    SdkInitializer.error("a", "TBLANRHandler | TBLKustoHandler is null when trying to send a report");
                }

                // Each entry is removed whether or not a handler was found, so each stored report
                // is handed off at most once.
                it.remove();
            }

            // Writes the emptied map back, which clears the stored reports.
            c_2.d(context, "anrReport", new d_2(false).g(reports));
        } else {
            SdkInitializer.error("a", "TBLANRHandler | Failed sending report since context is null");
        }
    }

    @Override
    public final void onSessionFinished() {
        // Unregisters before starting, since Thread.start throws if called a second time on the
        // same thread.
        manager.listeners.remove(this);

        boolean shouldDisableAnrHandler = manager.getConfigBoolean(
                null, "disableAnrHandler", false);
        if (!shouldDisableAnrHandler) {
            start();
        }
    }

    @Override
    public final void onError(String msg) {
        // On failure the watchdog unregisters and is never started.
        manager.listeners.remove(this);
        SdkInitializer.error("a", msg);
    }

    /**
     * Polls the main thread once in 5 seconds. Once an ANR is discovered, monitoring stops.
     */
    @Override
    public final void run() {
        while (!isInterrupted() && !stopped) {
            // Posting at the front of the queue means the ping is not delayed by a long backlog;
            // only a main thread that cannot run even one message within the wait counts as
            // blocked.
            mainHandler.postAtFrontOfQueue(pingRunnable);
            try {
                // The ping has five seconds to be taken off the queue.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                SdkInitializer.logError("a", String.format("Unable to call thread sleep to check possible ANR, received message %s", e.getLocalizedMessage()), e);
                // Restores the interrupt flag that throwing InterruptedException cleared, then
                // leaves the loop.
                Thread.currentThread().interrupt();
                break;
            }

            // A posted Runnable is queued as a message whose what is 0, so this is true while the
            // ping, or any other what-0 message, is still waiting after the sleep.
            if (mainHandler.hasMessages(DEFAULT_VALUE)) {
                StringBuilder stringBuilder = new StringBuilder();
                SdkInitializer.error("a", "ANR Occurred");

                for (Thread thread: Thread.getAllStackTraces().keySet()) {
                    StackTraceElement[] stackTraceElements = thread.getStackTrace();
                    for (StackTraceElement line : stackTraceElements) {
                        stringBuilder.append(line.getClassName());
                        stringBuilder.append(line.getMethodName());
                        stringBuilder.append(line.getLineNumber());
                    }
                    // Only the first thread whose string passes fw0.b and that is not the watchdog
                    // itself gets saved; other threads reset the builder and are skipped.
                    boolean isReportable = fw0.b(stringBuilder.toString());
                    boolean isCurrentThread = thread.getId() == Thread.currentThread().getId();
                    if (isReportable && !isCurrentThread) {
                        String timestamp = String.valueOf(System.currentTimeMillis());
                        String stackTrace = stringBuilder.toString();
                        Context context = ApplicationContextHolder.getInstance().context;
                        if (context != null) {
                            String rawReports = c_2.b(context, "anrReport", null);
                            Map<String, String> reports = (HashMap<String, String>) new b_2().a(rawReports, HashMap.class);
                            if (reports == null) {
                                reports = new HashMap<>();
                            }

                            // Prevents overwriting an entry saved in the same millisecond.
                            if (!reports.containsKey(timestamp)) {
                                reports.put(String.valueOf(timestamp), stackTrace);
                                c_2.d(context, "anrReport", new d_2(false).g(reports));
                            }
                        } else {
                            SdkInitializer.error("a", "TBLANRHandler | Failed saving report since context is null");
                        }
                        // Saves only one trace per detected ANR.
                        break;
                    } else {
                        // Clears the rejected thread's frames so the next thread starts from an
                        // empty string.
                        stringBuilder.setLength(DEFAULT_VALUE);
                    }
                }
                // Set even if no thread qualified, so at most one ANR is handled per run.
                stopped = true;
            }
        }
    }
}

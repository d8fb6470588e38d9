/*
 * Builds OkHttpClients that carry a NetworkTraceInterceptor and, when the OkHttp version check
 * allows it, a TCP event-listener factory. After a successful build, each path calls setClient on
 * its interceptor with the finished client. Most failures fall back to a client that has only the
 * interceptor, or to a bare OkHttpClient in createFallbackClient. The class also holds state
 * shared with the interceptor: the per-thread current transaction and the list of body class
 * prefixes that skip body wrapping.
 */
package com.networkbench.agent.impl.okhttp3;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NetworkLibInit;
import com.networkbench.agent.impl.okhttp3.tcp.NBSHttpTcpFactory;
import com.networkbench.agent.impl.okhttp3.tcp.NBSHttpTcpListener;
import com.networkbench.agent.impl.util.AgentConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;

import resemble.JetSelf;

public class OkHttpClientFactory {

    /**
     * Written by NetworkTraceInterceptor.intercept before proceed and read back after it on the
     * same thread.
     */
    public static ThreadLocal<NBSTransactionState> currentState = new ThreadLocal<>();

    /**
     * Given three entries when the class loads; the interceptor leaves a response body unwrapped
     * when its class name starts with any of them.
     */
    public static ArrayList<String> bodyClassPrefixes = new ArrayList<>();

    /**
     * When false, both TCP paths skip the event-listener factory and build with the interceptor
     * only.
     */
    public static boolean enabled = true;

    static {
        bodyClassPrefixes.add(JetSelf.ventrodorsal("", ""));
        bodyClassPrefixes.add(JetSelf.ventrodorsal("", ""));
        bodyClassPrefixes.add(JetSelf.ventrodorsal("", ""));

    }


    /**
     * Makes a new client, first storing in AgentConfig whether the OkHttp version allows TCP
     * tracing; createTcpClient runs the same check again.
     */
    public static OkHttpClient createClient() {
        NetworkTraceInterceptor networkTraceInterceptor = new NetworkTraceInterceptor();
        AgentConfig.getInstance().tcpEnabled = isTcpEnabled();
        return createTcpClient(networkTraceInterceptor);
    }

    /**
     * Adds the interceptor to the caller's builder; setClient has to follow build because the
     * interceptor needs the finished client before it can install TrackingDns.
     */
    public static OkHttpClient createInterceptedClient(OkHttpClient.Builder builder) {
        NetworkTraceInterceptor networkTraceInterceptor = new NetworkTraceInterceptor();
        OkHttpClient client = builder.addInterceptor(networkTraceInterceptor).build();
        networkTraceInterceptor.setClient(client);
        return client;
    }

    /**
     * Tries the TCP path first: the builder's own event listener factory is passed into a new
     * NBSHttpTcpFactory, and then both the interceptor and that factory are installed. If the
     * version check fails, enabled is false, the reflective lookup fails or anything throws, the
     * result comes from createInterceptedClient(builder).
     */
    public static OkHttpClient createTracedClient(OkHttpClient.Builder builder) {
        try {
            AgentConfig.getInstance().tcpEnabled = isTcpEnabled();
            OkHttpClient client = null;
            if (AgentConfig.getInstance().tcpEnabled) {
                try {
                    NBSHttpTcpFactory tcpFactory = new NBSHttpTcpFactory();
                    NetworkTraceInterceptor networkTraceInterceptor = new NetworkTraceInterceptor();
                    if (enabled && injectEventListenerFactory(builder, tcpFactory)) {
                        client = builder.addInterceptor(networkTraceInterceptor).eventListenerFactory(tcpFactory).build();
                        networkTraceInterceptor.setClient(client);
                    } else {
                        client = createInterceptedClient(builder);
                    }
                } catch (NullPointerException e) {
                    return createInterceptedClient(builder);
                }
                return client;
            } else {
                return createInterceptedClient(builder);
            }
        } catch (Throwable e) {
            return createInterceptedClient(builder);
        }
    }

    private static boolean isTcpEnabled() {
        return NetworkLibInit.checkOkhttpVersionForTcp();
    }

    private static OkHttpClient createFallbackClient(NetworkTraceInterceptor networkTraceInterceptor) {
        OkHttpClient client;
        try {
            client = new OkHttpClient.Builder().addInterceptor(networkTraceInterceptor).build();
            networkTraceInterceptor.setClient(client);
        } catch (Throwable e2) {
            // A bare client with no tracing, used only if building with the interceptor throws.
            client = new OkHttpClient();
        }
        return client;
    }

    // Hands the builder's existing event listener factory to the TCP factory via reflection
    private static boolean injectEventListenerFactory(OkHttpClient.Builder builder, NBSHttpTcpFactory tcpFactory) {
        // Returns false when the builder class lacks the field or denies access, which sends
        // createTracedClient to the interceptor-only path; other exceptions reach that method's
        // outer catch.
        try {
            Field factoryField = builder.getClass().getDeclaredField(JetSelf.ventrodorsal("", ""));
            factoryField.setAccessible(true);
            tcpFactory.setFactory((EventListener.Factory) factoryField.get(builder));
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        } catch (IllegalAccessException e2) {
            return false;
        }
    }

    /**
     * Uses the shared NBSHttpTcpListener.FACTORY instead of a per-client factory; a
     * NullPointerException during build leads to createFallbackClient.
     */
    private static OkHttpClient createTcpClient(NetworkTraceInterceptor networkTraceInterceptor) {
        if (!enabled || !isTcpEnabled()) {
            return createFallbackClient(networkTraceInterceptor);
        }
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(networkTraceInterceptor).eventListenerFactory(NBSHttpTcpListener.FACTORY).build();
            networkTraceInterceptor.setClient(client);
            return client;
        } catch (NullPointerException e) {
            return createFallbackClient(networkTraceInterceptor);
        }
    }

    private static boolean isEventListenerFactory(NBSHttpTcpFactory tcpFactory) {
        if ((tcpFactory instanceof EventListener.Factory)) {
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Supplies a SocketImpl whenever the JVM needs one for a new socket, and wraps each one it finds
 * in InstrumentedSocketImpl. It first asks the delegate factory, if one is set. If that gives
 * nothing, it builds a Socket around an implementation class loaded by name and reads that
 * socket's SocketImpl field back. The wrapper is skipped when the current call stack contains a
 * frame matching a marker string, so such calls get the plain implementation.
 */
package com.networkbench.agent.impl.socket.factory;

import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ImplHelper;
import com.networkbench.agent.impl.logging.LogWrapper;
import com.networkbench.agent.impl.util.Reflection;

import java.lang.reflect.Constructor;
import java.net.Socket;
import java.net.SocketImpl;
import java.net.SocketImplFactory;

import resemble.JetSelf;

public class ProxySocketImplFactory implements SocketImplFactory {
    private Class<? extends SocketImpl> implClass;
    private SocketImplFactory delegateFactory;

    public ProxySocketImplFactory(Class<? extends SocketImpl> implClass) {
        this.implClass = implClass;
    }

    /**
     * Delegate is consulted first on every createSocketImpl call; a null result from it falls
     * through to the reflection path.
     */
    public ProxySocketImplFactory(SocketImplFactory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    /**
     * Returns true as soon as any frame's text contains the marker string; an empty stack, no
     * match, or an exception while scanning all yield false.
     */
    private static boolean isAgentStackTrace() {
        boolean isAgentStackTrace = false;

        try {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            if (stackTraceElements == null || stackTraceElements.length <= 0) {
                return isAgentStackTrace;
            }

            for (int i = 0; i < stackTraceElements.length; i++) {
                if (stackTraceElements[i] != null && stackTraceElements[i].toString().contains(JetSelf.ventrodorsal("", ""))) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogWrapper.debug(JetSelf.ventrodorsal("", ""), new Object[0]);
        }
        return isAgentStackTrace;
    }

    /**
     * Uses Socket's non-public SocketImpl constructor so the new socket holds the instance from
     * newDefaultSocketImpl. Any failure is logged and gives null, which makes the caller's field
     * read fail inside its own catch.
     */
    private static Socket newSocketInstance() {
        try {
            Constructor<Socket> ctor = Socket.class.getDeclaredConstructor(SocketImpl.class);

            ctor.setAccessible(true);
            return ctor.newInstance(newDefaultSocketImpl());
        } catch (Throwable th) {
            AgentConfig.LOG.e(JetSelf.ventrodorsal("", "") + th.getMessage());
            return null;
        }
    }

    /**
     * Loads a class by name and calls its no-argument constructor, which may be non-public; on any
     * Throwable it logs and returns null.
     */
    private static SocketImpl newDefaultSocketImpl() {
        try {
            Constructor<?> ctor = Class.forName(JetSelf.ventrodorsal("", "")).getDeclaredConstructor();

            ctor.setAccessible(true);
            return (SocketImpl) ctor.newInstance();
        } catch (Throwable th) {
            AgentConfig.LOG.e(JetSelf.ventrodorsal("", "") + th);
            return null;
        }
    }

    @Override
    public SocketImpl createSocketImpl() {
        SocketImpl impl = null;
        if (delegateFactory != null) {
            impl = delegateFactory.createSocketImpl();
        }

        if (impl == null) {
            try {
                // read the SocketImpl held by a freshly built default socket
                impl = (SocketImpl) Reflection.getFieldValue(Reflection.findFieldByType(Socket.class, SocketImpl.class), newSocketInstance());
            } catch (Throwable th) {
            }
        }

        // Runs on impl before wrapping, even when both paths produced null.
        ImplHelper.checkSocketImpl(impl);

        if (impl != null) {
            if (isAgentStackTrace()) {
                return impl;
            } else {
                return new InstrumentedSocketImpl(impl);
            }
        }

        // Reached only when impl is null, so the factory returns null rather than a wrapper.
        return impl;
    }
}

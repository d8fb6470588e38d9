/*
 * Wraps another SocketImpl and forwards its operations to it, mostly through reflection, while
 * timing connects and wrapping its streams so traffic is tracked. A static initializer looks up
 * four state fields and twenty methods on SocketImpl once; if any lookup fails, reflectionReady
 * stays false and the cause is kept in initError, and callers must check this before constructing,
 * since the constructor already reads through those fields. Each reflective call goes through
 * invokeMethod, which copies address, fd and ports into the delegate, invokes, then copies them
 * back. The connect overloads report timings to Harvest or NetworkUtils, and both stream getters
 * share one SocketTracker.
 */
package com.networkbench.agent.impl.socket.factory;

import com.networkbench.agent.impl.data.SocketInfo;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.socket.InstrumentedSocket;
import com.networkbench.agent.impl.socket.SocketTracker;
import com.networkbench.agent.impl.socket.TrackedInputStream;
import com.networkbench.agent.impl.socket.TrackedOutputStream;
import com.networkbench.agent.impl.socket.exception.SocketWrapperException;
import com.networkbench.agent.impl.util.NetUtil;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.networkbench.agent.impl.util.Reflection;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;

import strings.StringDecoder;

public class InstrumentedSocketImpl extends SocketImpl implements InstrumentedSocket {
    /**
     * Slot indices into methods; the forwarding methods pass these same numbers as literals, so
     * renumbering a constant requires changing the matching call too.
     */
    private static final int METHOD_ACCEPT = 0;
    private static final int METHOD_AVAILABLE = 1;
    private static final int METHOD_BIND = 2;
    private static final int METHOD_CLOSE = 3;
    private static final int METHOD_CONNECT_ADDRESS = 4;
    private static final int METHOD_CONNECT_SOCKET_ADDRESS = 5;
    private static final int METHOD_CONNECT_HOST = 6;
    private static final int METHOD_CREATE = 7;
    private static final int METHOD_GET_FILE_DESCRIPTOR = 8;
    private static final int METHOD_GET_INET_ADDRESS = 9;
    private static final int METHOD_GET_INPUT_STREAM = 10;
    private static final int METHOD_GET_LOCAL_PORT = 11;
    private static final int METHOD_GET_OUTPUT_STREAM = 12;
    private static final int METHOD_GET_PORT = 13;
    private static final int METHOD_LISTEN = 14;
    private static final int METHOD_SEND_URGENT_DATA = 15;
    private static final int METHOD_SET_PERFORMANCE_PREFERENCES = 16;
    private static final int METHOD_SHUTDOWN_INPUT = 17;
    private static final int METHOD_SHUTDOWN_OUTPUT = 18;

    private static final int METHOD_SUPPORTS_URGENT_DATA = 19;
    private static final int METHOD_COUNT = 20;

    /**
     * Filled by the static initializer in index order; after a failed lookup the later slots
     * remain null.
     */
    private static Method[] methods = new Method[METHOD_COUNT];

    /**
     * Set to true only after every field and method lookup and both setAccessible calls have
     * succeeded.
     */
    private static boolean reflectionReady;

    private boolean flag;
    /**
     * Set only by connect(SocketAddress) when the address is an InetSocketAddress; otherwise stays
     * empty.
     */
    private String remoteIp = "";

    /**
     * Reflective handles that pushFields and pullFields use to mirror address, fd, local port and
     * port between this wrapper and the delegate.
     */
    private static Field addressField;
    private static Field fdField;
    private static Field localPortField;
    private static Field portField;

    /**
     * The wrapped implementation; set once in the constructor and never null.
     */
    private SocketImpl delegate;

    private static Throwable initError;

    /**
     * Wall-clock milliseconds taken by the most recent successful connect, truncated to int.
     */
    private int connectDuration;

    /**
     * One tracker per socket, shared by the tracked input and output streams and holding the
     * transaction, connect time and host.
     */
    private SocketTracker tracker = new SocketTracker();

    private static final AgentLogger LOG = LoggerFactory.getLogger();

    /**
     * Rejects a null delegate, then pulls the delegate's current state so the wrapper starts with
     * the same address, fd and ports.
     */
    public InstrumentedSocketImpl(SocketImpl delegate) {
        if (delegate == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        } else {
            this.delegate = delegate;
            this.pullFields();
        }
    }

    public static Throwable getInitError() {
        return initError;
    }

    private static void setInitError(Throwable throwable) {
        initError = throwable;
    }

    static {
        // Lookups run in a fixed order, fields first, then methods; a failure leaves every later
        // handle null, which the catch clauses use to tell which lookup failed.
        try {
            addressField = SocketImpl.class.getDeclaredField(StringDecoder.decode("", ""));
            fdField = SocketImpl.class.getDeclaredField(StringDecoder.decode("", ""));
            localPortField = SocketImpl.class.getDeclaredField(StringDecoder.decode("", ""));
            portField = SocketImpl.class.getDeclaredField(StringDecoder.decode("", ""));
            Reflection.setAccessible(addressField, new AccessibleObject[]{fdField, localPortField, portField});

            methods[METHOD_ACCEPT] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""), SocketImpl.class);
            methods[METHOD_AVAILABLE] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""));
            methods[METHOD_BIND] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""), InetAddress.class, Integer.TYPE);
            methods[METHOD_CLOSE] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""));
            methods[METHOD_CONNECT_ADDRESS] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""), InetAddress.class, Integer.TYPE);
            methods[METHOD_CONNECT_SOCKET_ADDRESS] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""), SocketAddress.class, Integer.TYPE);
            methods[METHOD_CONNECT_HOST] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""), String.class, Integer.TYPE);
            methods[METHOD_CREATE] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""), Boolean.TYPE);
            methods[METHOD_GET_FILE_DESCRIPTOR] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""));
            methods[METHOD_GET_INET_ADDRESS] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""));
            methods[METHOD_GET_INPUT_STREAM] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""));
            methods[METHOD_GET_LOCAL_PORT] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""));
            methods[METHOD_GET_OUTPUT_STREAM] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""));
            methods[METHOD_GET_PORT] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""));
            methods[METHOD_LISTEN] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""), Integer.TYPE);
            methods[METHOD_SEND_URGENT_DATA] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""), Integer.TYPE);
            methods[METHOD_SET_PERFORMANCE_PREFERENCES] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""), Integer.TYPE, Integer.TYPE, Integer.TYPE);
            methods[METHOD_SHUTDOWN_INPUT] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""));
            methods[METHOD_SHUTDOWN_OUTPUT] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""));
            methods[METHOD_SUPPORTS_URGENT_DATA] = SocketImpl.class.getDeclaredMethod(StringDecoder.decode("", ""));
            Reflection.setAccessible(methods);
            // Reached only when all 24 lookups and both setAccessible calls completed without
            // throwing.
            reflectionReady = true;
        } catch (SecurityException e) {
            reflectionReady = false;
            setInitError(e);
        } catch (NoSuchMethodException e) {
            reflectionReady = false;
            // For example, if the lookup for slot 7 fails, slots 0 to 6 are filled, the loop stops
            // at 7, and the message ends with 7.
            int i = 0;

            // Index of the first method that could not be found
            while (i < 20) {
                if (methods[i] != null) {
                    ++i;
                } else {
                    break;
                }
            }

            setInitError(new SocketWrapperException(StringDecoder.decode("", "") + i, e));
        } catch (NoSuchFieldException e) {
            reflectionReady = false;
            // Starts with a fallback text; the chain then names the first null field, which is the
            // one whose lookup failed because the fields are looked up in this order.
            String f = StringDecoder.decode("", "");
            if (addressField == null) {
                f = StringDecoder.decode("", "");
            } else if (fdField == null) {
                f = StringDecoder.decode("", "");
            } else if (localPortField == null) {
                f = StringDecoder.decode("", "");
            } else if (portField == null) {
                f = StringDecoder.decode("", "");
            }

            setInitError(new SocketWrapperException(StringDecoder.decode("", "") + f, e));
        } catch (Throwable e) {
            // Any other failure in the block also disables reflection, keeping the raw Throwable
            // as the cause.
            reflectionReady = false;
            setInitError(e);
        }
    }

    /**
     * Used for methods that declare IOException: IOException and RuntimeException, including
     * SocketWrapperException, pass through unchanged, while other checked exceptions and Errors
     * are wrapped in SocketWrapperException.
     */
    private Object invokeChecked(int index, Object[] args) throws IOException {
        try {
            return this.invokeMethod(index, args);
        } catch (IOException e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new SocketWrapperException(e);
        }
    }

    /**
     * Used for methods with no throws clause, so an IOException from the delegate is wrapped in
     * the unchecked SocketWrapperException here.
     */
    private <T> T invokeUnchecked(int index, Object[] args) {
        try {
            return this.invokeMethod(index, args);
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new SocketWrapperException(e);
        }
    }

    // Copies this wrapper's socket state into the delegate before a call.
    private void pushFields() {
        // Failures here are swallowed, unlike in pullFields, so the reflective call still runs
        // even if the delegate was not updated.
        try {
            addressField.set(this.delegate, this.address);
            fdField.set(this.delegate, this.fd);
            localPortField.setInt(this.delegate, this.localport);
            portField.setInt(this.delegate, this.port);
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

    }

    // Copies the delegate's socket state back into this wrapper after a call.
    private void pullFields() {
        // Errors become unchecked SocketWrapperException, which lets the constructor and the
        // finally block in invokeMethod call this without a throws clause.
        try {
            this.address = (InetAddress) addressField.get(this.delegate);
            this.fd = (FileDescriptor) fdField.get(this.delegate);
            this.localport = localPortField.getInt(this.delegate);
            this.port = portField.getInt(this.delegate);
        } catch (IllegalArgumentException e) {
            throw new SocketWrapperException(e);
        } catch (IllegalAccessException e) {
            throw new SocketWrapperException(e);
        }
    }

    /**
     * Pushes state, invokes slot index on the delegate, and always pulls state back in finally, so
     * the wrapper reflects any changes the delegate made even when the call throws.
     */
    private <T> T invokeMethod(int index, Object[] args) throws Exception {
        Object result;
        this.pushFields();
        try {
            result = methods[index].invoke(this.delegate, args);
        } catch (IllegalArgumentException e) {
            throw new SocketWrapperException(e);
        } catch (IllegalAccessException e) {
            throw new SocketWrapperException(e);
        } catch (InvocationTargetException e) {
            // Unwraps the delegate's own exception so callers see it directly, e.g. an IOException
            // from the delegate's connect reaches the caller unchanged; exceptions thrown from
            // this branch are not caught by the later catch clauses.
            Throwable target = e.getTargetException();
            if (target == null) {
                throw new SocketWrapperException(e);
            } else if (target instanceof Exception) {
                throw (Exception) target;
            } else if (target instanceof Error) {
                throw (Error) target;
            } else {
                throw new SocketWrapperException(target);
            }
        } catch (ClassCastException e) {
            throw new SocketWrapperException(e);
        } catch (Throwable e) {
            throw new SocketWrapperException(e);
        } finally {
            this.pullFields();
        }

        // Unchecked cast: a result of the wrong type only fails at the caller's cast.
        return (T) result;
    }

    public static boolean isReflectionReady() {
        return reflectionReady;
    }

    public SocketImpl getDelegate() {
        return this.delegate;
    }

    @Override
    public void attachTransaction(NBSTransactionState transaction) {
        this.tracker.setTransactionState(transaction);
    }

    @Override
    public void accept(SocketImpl s) throws IOException {
        this.invokeChecked(0, new Object[]{s});
    }

    @Override
    public int available() throws IOException {
        Integer i = (Integer) this.invokeChecked(1, new Object[0]);
        // Guards the unboxing below, which would otherwise throw NullPointerException.
        if (i == null) {
            throw new SocketWrapperException(StringDecoder.decode("", ""));
        } else {
            return i;
        }
    }

    @Override
    public void bind(InetAddress host, int port) throws IOException {
        this.invokeChecked(2, new Object[]{host, port});
    }

    @Override
    public void close() throws IOException {
        this.invokeChecked(3, new Object[0]);
    }

    /**
     * Both success and failure are reported: an IOException sets error code -1 and is rethrown,
     * and finally submits the SocketInfo whenever its IP is non-empty; here the host string itself
     * is stored as the IP.
     */
    @Override
    public final void connect(String host, int port) throws IOException {
        SocketInfo socketInfo = new SocketInfo();
        try {
            this.LOG.debug(StringDecoder.decode("", "") + host + StringDecoder.decode("", "") + port);
            // Timing is wall-clock: a start of 1000 ms and an end of 1042 ms give a connect time
            // of 42.
            long startTime = System.currentTimeMillis();
            socketInfo.setIp(host);
            socketInfo.setPort(port);
            this.invokeChecked(6, new Object[]{host, port});
            long duration = System.currentTimeMillis() - startTime;
            this.connectDuration = (int) duration;
            socketInfo.setConnectTime(this.connectDuration);

        } catch (IOException e) {
            socketInfo.setErrorCode(-1);
            socketInfo.setErrorMessage(e.getMessage());
            throw e;
        } finally {
            if ((socketInfo.getIp() != null) && (!NetworkUtils.isEmpty(socketInfo.getIp()))) {
                Harvest.addSocketDatasInfo(socketInfo);
            }
        }
    }

    /**
     * Same reporting as the String overload, but the host name comes from NetUtil.getHostName and
     * the IP is formatted from the address's raw bytes.
     */
    @Override
    public final void connect(InetAddress address, int port) throws IOException {
        SocketInfo socketInfo = new SocketInfo();
        try {
            long startTime = System.currentTimeMillis();
            socketInfo.setHost(NetUtil.getHostName(address));
            socketInfo.setIp(NetUtil.formatIp(address.getAddress()));
            socketInfo.setPort(port);
            this.invokeChecked(4, new Object[]{address, port});
            long duration = System.currentTimeMillis() - startTime;
            this.connectDuration = (int) duration;
            socketInfo.setConnectTime(this.connectDuration);

        } catch (IOException e) {

            socketInfo.setErrorCode(-1);
            socketInfo.setErrorMessage(e.getMessage());
            throw e;

        } finally {
            if ((socketInfo.getIp() != null) && (!NetworkUtils.isEmpty(socketInfo.getIp()))) {
                Harvest.addSocketDatasInfo(socketInfo);
            }
        }
    }

    /**
     * Unlike the other overloads, this one reports through the tracker and NetworkUtils instead of
     * Harvest, and a non-InetSocketAddress leaves remoteIP and domain empty.
     */
    @Override
    public final void connect(SocketAddress address, int timeout) throws IOException {
        String remoteIP = "";
        String domain = "";
        try {
            if (address instanceof InetSocketAddress) {
                InetSocketAddress sadd = (InetSocketAddress) address;
                domain = NetUtil.getHostName(sadd);
                remoteIP = this.remoteIp = NetUtil.formatIp(sadd.getAddress());
            }

            long startTime = System.currentTimeMillis();
            this.invokeChecked(5, new Object[]{address, timeout});

            this.connectDuration = (int) (System.currentTimeMillis() - startTime);

            this.tracker.setConnectTime(this.connectDuration);

            // this.port is read after the call, so it holds the port that pullFields copied back
            // from the delegate after connecting.
            NetworkUtils.recordConnect(remoteIP, domain, this.connectDuration, this.port, false);
            this.tracker.setHost(domain);

        } catch (IOException e) {
            // The IOException is handed to recordConnectError and not rethrown, so this overload
            // returns normally after a failed connect.
            NetworkUtils.recordConnectError(remoteIP, this.flag, domain, e);
        }

    }

    @Override
    public void create(boolean stream) throws IOException {
        this.invokeChecked(7, new Object[]{stream});
    }

    @Override
    public FileDescriptor getFileDescriptor() {
        return (FileDescriptor) this.invokeUnchecked(8, new Object[0]);
    }

    @Override
    public InetAddress getInetAddress() {
        return (InetAddress) this.invokeUnchecked(9, new Object[0]);
    }

    /**
     * A null stream passes through; an already tracked stream is returned as is so its traffic is
     * not counted twice; otherwise the read flag is reset and the stream is wrapped.
     */
    @Override
    public InputStream getInputStream() throws IOException {
        InputStream is = (InputStream) this.invokeChecked(10, new Object[0]);
        if (is == null) {
            return null;
        } else {
            try {
                this.LOG.debug(StringDecoder.decode("", "") + System.currentTimeMillis());
                if (is instanceof TrackedInputStream) {
                    return is;
                } else {
                    this.tracker.setReadStarted(false);
                    return new TrackedInputStream(this.tracker, is);
                }
            } catch (Throwable e) {
                this.LOG.debug(StringDecoder.decode("", "") + e.getMessage());
                return is;
            }
        }
    }

    @Override
    public int getLocalPort() {
        return (Integer) this.invokeUnchecked(11, new Object[0]);
    }

    /**
     * Follows the same rules as getInputStream: null passes through, tracked streams are not
     * wrapped again, and a wrapping failure returns the raw stream.
     */
    @Override
    public OutputStream getOutputStream() throws IOException {
        OutputStream os = (OutputStream) this.invokeChecked(12, new Object[0]);
        if (os == null) {
            return null;
        } else {
            try {
                this.LOG.debug(StringDecoder.decode("", "") + System.currentTimeMillis());
                return os instanceof TrackedOutputStream ? os : new TrackedOutputStream(this.tracker, os);
            } catch (Throwable e) {
                this.LOG.debug(StringDecoder.decode("", "") + e.getMessage());
                return os;
            }
        }
    }

    @Override
    public int getPort() {
        return (Integer) this.invokeUnchecked(13, new Object[0]);
    }

    @Override
    public void listen(int backlog) throws IOException {
        this.invokeChecked(14, new Object[]{backlog});
    }

    @Override
    public void sendUrgentData(int data) throws IOException {
        this.invokeChecked(15, new Object[]{data});
    }

    /**
     * Calls the delegate directly, without pushFields or pullFields, so no socket state is copied
     * either way for option access.
     */
    @Override
    public void setOption(int optID, Object value) throws SocketException {
        this.delegate.setOption(optID, value);
    }

    @Override
    public Object getOption(int optID) throws SocketException {
        return this.delegate.getOption(optID);
    }

    @Override
    public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
        this.invokeUnchecked(16, new Object[]{connectionTime, latency, bandwidth});
    }

    @Override
    public void shutdownInput() throws IOException {
        this.invokeChecked(17, new Object[0]);
    }

    @Override
    public void shutdownOutput() throws IOException {
        this.invokeChecked(18, new Object[0]);
    }

    @Override
    public boolean supportsUrgentData() {
        return (Boolean) this.invokeUnchecked(19, new Object[0]);
    }

    @Override
    public String toString() {
        // Shows the delegate's description, so the wrapper prints the same as the socket it wraps.
        return this.delegate.toString();
    }
}

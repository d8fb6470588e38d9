package com.networkbench.agent.impl.socket.exception;


/** A failure of the instrumented socket in reaching the platform socket it wraps (thrown where no I/O error is declared). */
public class SocketWrapperException extends RuntimeException {
    public SocketWrapperException(String message) {
        super(message);
    }

    public SocketWrapperException(Throwable cause) {
        super(cause);
    }

    public SocketWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}

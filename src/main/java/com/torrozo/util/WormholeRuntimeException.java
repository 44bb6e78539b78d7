/*
 * Unchecked exception whose message always starts with a fixed prefix, with an optional cause.
 */
package com.torrozo.util;

public class WormholeRuntimeException extends RuntimeException{

    private static final long serialVersionUID = 1L;

	private static final String WORMHOLE_RUNTIME_EXCEPTION_PREFIX =
			"Wormhole Exception:";

    public WormholeRuntimeException(String exception) {
        // Prefix and text are joined with no separator.
        super(WORMHOLE_RUNTIME_EXCEPTION_PREFIX + exception);
    }

    public WormholeRuntimeException(String exception, Throwable cause) {
        super(WORMHOLE_RUNTIME_EXCEPTION_PREFIX + exception, cause);
    }



}

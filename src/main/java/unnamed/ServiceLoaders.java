/*
 * Supplies the coroutine runtime's exception pre-handlers and main dispatcher factories as
 * one-element iterators built directly. Each method wraps any construction failure in
 * ServiceConfigurationError, the same error type a ServiceLoader raises.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

/**
 * Fixed service lookups that return the known implementations directly instead of using a ServiceLoader.
 */

public final class ServiceLoaders {
    /**
     * Yields one AndroidExceptionPreHandler; the backing list is fixed-size, so the iterator's
     * remove is unsupported.
     */
    public static Iterator<CoroutineExceptionHandler> loadExceptionPreHandlers() {
        try {
            return Arrays.<CoroutineExceptionHandler>asList(new AndroidExceptionPreHandler()).iterator();
        } catch (Throwable t) {
            // Catches any Throwable, including class-loading Errors, and keeps it as the cause.
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    /**
     * Yields one AndroidDispatcherFactory.
     */
    public static Iterator<MainDispatcherFactory> loadDispatcherFactories() {
        try {
            return Arrays.<MainDispatcherFactory>asList(new AndroidDispatcherFactory()).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
}

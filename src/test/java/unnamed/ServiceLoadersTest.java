/*
 * Checks that ServiceLoaders gives exactly one exception pre-handler and one main dispatcher
 * factory, both of the kotlinx Android kind, and that the dispatcher this factory makes runs work
 * on the main looper's thread.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceLoadersTest {

    @Test
    public void exceptionPreHandlersAreOneAndroidHandler() {
        Iterator<CoroutineExceptionHandler> handlers = ServiceLoaders.loadExceptionPreHandlers();
        // next() on an empty iterator throws NoSuchElementException, so an empty result fails the
        // test here.
        assertTrue(handlers.next() instanceof AndroidExceptionPreHandler);
        assertFalse(handlers.hasNext());
    }

    @Test
    public void dispatcherFactoryDispatchesOnTheMainLooper() {
        Iterator<MainDispatcherFactory> factories = ServiceLoaders.loadDispatcherFactories();
        MainDispatcherFactory factory = factories.next();
        assertTrue(factory instanceof AndroidDispatcherFactory);
        assertFalse(factories.hasNext());

        MainCoroutineDispatcher dispatcher = factory.createDispatcher(Collections.<MainDispatcherFactory>emptyList());
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        // The block is posted to the main looper rather than run here, so ranOn stays null until
        // the idle below runs it; without that idle, assertSame would see null.
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> ranOn.set(Thread.currentThread()));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
    }
}

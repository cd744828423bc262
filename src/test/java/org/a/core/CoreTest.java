/*
 * Runs JUnit tests on core library pieces: an exception that carries a cause, a first-in-first-out
 * object queue, a static provider registry, and loading a provider by class name. The registry
 * test changes static state shared across the JVM and leaves it set to null.
 */
package org.a.core;

import static org.junit.Assert.*;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.a.core.provider.Provider;
import org.a.core.provider.ProviderRegistry;
import org.junit.Test;

public class CoreTest {
    /**
     * Empty public static subclass, giving the tests a Provider type that can be loaded by name
     * and told apart with instanceof.
     */
    public static class Loaded extends Provider {
    }

    @Test
    public void chainedExceptionPrintsItsCauseAfterItself() {
        Exception cause = new IllegalStateException("inner");
        ChainedException e = new ChainedException("outer", cause);
        assertSame(cause, e.getCause());
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        String text = trace.toString();
        assertTrue(text.indexOf("outer") >= 0);
        // The cause must be printed after the outer exception, so the first "outer" has to come
        // before the last "inner".
        assertTrue(text.indexOf("outer") < text.lastIndexOf("inner"));
    }

    @Test
    public void queueIsFirstInFirstOutAndThrowsWhenEmpty() throws Exception {
        ObjectQueue queue = new ObjectQueue();
        queue.add("a");
        queue.add("b");
        assertEquals("a", queue.poll());
        assertEquals("b", queue.poll());
        try {
            queue.poll();
            fail();
        } catch (QueueEmptyException expected) {
        }
    }

    @Test
    public void registryHandsOutTheGivenProviderElseTheDefault() {
        Provider given = new Loaded();
        ProviderRegistry.initialize(given);
        assertSame(given, ProviderRegistry.getProvider());
        // Passing null clears the provider rather than keeping the earlier one.
        ProviderRegistry.initialize(null);
        assertNull(ProviderRegistry.getProvider());
    }

    @Test
    public void loadTakesTheFirstNameThatLoadsAsAProvider() {
        // The empty name, a missing class and a class that is not a Provider are each passed over,
        // and the fourth name is the first that gives a Provider.
        Provider p = Provider.load(new String[] { "", "no.such.Name", "java.lang.String",
                Loaded.class.getName() });
        assertTrue(p instanceof Loaded);
        // When no name gives a Provider, load returns null instead of throwing.
        assertNull(Provider.load(new String[] { "java.lang.String" }));
    }
}

/*
 * Checks two provider base classes through small subclasses. Configured maps each setting to a
 * fixed property key and counts the contexts it is asked to create, marking only the connectAt-th
 * one connected. This shows how many tries configure made before a context connected or the wait
 * ran out. Guarded builds its handler from static fields, and the Fetching endpoint records
 * whether two fetches ever ran at once, so two threads can check that fetches are serialized. The
 * other tests check defaults, ConfigException on missing or bad values, and ProviderException when
 * no handler works.
 */
package app.provider.base;

import static org.junit.Assert.*;

import app.core.data.record.Record;
import app.core.net.ConnectionListener;
import app.core.provider.ConfigException;
import app.core.provider.Handler;
import app.core.provider.ProviderException;
import app.core.service.ServiceInfo;
import app.core.transport.Endpoint;
import app.core.transport.Packet;
import app.core.transport.Settings;
import app.stream.thread.ThreadedStream;

import java.util.Properties;

import org.junit.Test;

public class ProviderTest {
    /**
     * Acts as both packet and record, so a fetch can return its packet unchanged and tests can
     * compare the two with assertSame.
     */
    static class Item implements Packet, Record {
    }

    /**
     * Its connected flag is set by Configured when it is created, not by any stream.
     */
    static class Context extends ThreadedStream {
        boolean connected;

        protected String getThreadName() {
            return "context";
        }

        public boolean isConnected() {
            return connected;
        }
    }

    /** A caller's provider; its context is connected once <code>connectAt</code> have been made. */
    static class Configured extends ConfiguredProvider {
        int contexts = 0;
        int connectAt = -1;

        protected ThreadedStream createContext() {
            Context context = new Context();
            // The pre-increment counts this context before comparing. With connectAt 3, contexts
            // one and two are unconnected and the third is connected. The default of -1 never
            // matches, so no context connects.
            context.connected = ++contexts == connectAt;
            return context;
        }

        public Endpoint getEndpoint() { return null; }
        public String getUrlKey() { return "url"; }
        protected String getUsernameKey() { return "user"; }
        public String getPortKey() { return "port"; }
        protected String getPasswordKey() { return "password"; }
        protected String getConnectTimeoutKey() { return "connect"; }
        protected String getReadTimeoutKey() { return "read"; }
        protected String getWaitTimeoutKey() { return "wait"; }
        protected String getRetryCountKey() { return "retry"; }
        public ServiceInfo createServiceInfo() { return new ServiceInfo(); }
        public Settings createSettings() { return new Settings(); }
    }

    /**
     * Expects an even-length array, with keys at even indexes and each value right after its key.
     */
    private static Properties properties(String[] pairs) {
        Properties p = new Properties();
        for (int i = 0; i < pairs.length; i += 2)
            p.setProperty(pairs[i], pairs[i + 1]);
        return p;
    }

    @Test
    public void configuredProviderReadsItsSettingsAndWaitsForAContext() throws Exception {
        Configured provider = new Configured();
        // Only the third context connects, so the later assertion of exactly three contexts shows
        // configure kept creating contexts until one connected and then stopped.
        provider.connectAt = 3;
        provider.configure(properties(new String[] { "url", "host", "user", "me", "password", "pw",
                "port", "8080", "connect", "10", "read", "20", "retry", "3", "wait", "2000" }));
        assertEquals("host", provider.getUrl());
        assertEquals("me", provider.getUsername());
        assertEquals("pw", provider.getPassword());
        assertEquals(8080, provider.getPort());
        assertEquals(10, provider.getConnectTimeout());
        assertEquals(20, provider.getReadTimeout());
        assertEquals(3, provider.getRetryCount());
        assertEquals(3, provider.contexts);

        provider = new Configured();
        // With connectAt left at -1, no context ever connects, so configure is expected to keep
        // trying for at least the 100 ms wait value and to create more than one context.
        long start = System.currentTimeMillis();
        provider.configure(properties(new String[] { "url", "host", "user", "me", "wait", "100" }));
        assertTrue(System.currentTimeMillis() - start >= 100);
        assertTrue(provider.contexts > 1);
    }

    @Test
    public void configuredProviderFallsBackToDefaultsAndRefusesMissingValues() throws Exception {
        Configured provider = new Configured();
        // A non-numeric port falls back to 80, and the unset timeouts and retry count take 6000,
        // 15000 and 99. The assertion of zero contexts shows this configure call creates none.
        provider.configure(properties(new String[] { "port", "x" }));
        assertEquals(80, provider.getPort());
        assertEquals(6000, provider.getConnectTimeout());
        assertEquals(15000, provider.getReadTimeout());
        assertEquals(99, provider.getRetryCount());
        assertEquals(0, provider.contexts);
        // A missing url and username are reported only when read, as a ConfigException from the
        // getter; configure itself did not throw.
        try {
            provider.getUrl();
            fail();
        } catch (ConfigException expected) {
        }
        try {
            provider.getUsername();
            fail();
        } catch (ConfigException expected) {
        }
        // Unlike a non-numeric port, a negative one is refused with ConfigException rather than
        // replaced by the default.
        provider.configure(properties(new String[] { "port", "-1" }));
        try {
            provider.getPort();
            fail();
        } catch (ConfigException expected) {
        }
    }

    static class Guarded extends GuardedProvider {
        // static: the superclass's constructor calls createProvider before fields are set
        private static Endpoint endpoint;
        private static ProviderException failure;
        ConnectionListener listener;
        Record[] loaded;

        Guarded() {
            super("guarded");
        }

        /**
         * Throws the preset failure when one is set. Otherwise it returns a Handler that reads the
         * static endpoint each time it is asked.
         */
        protected Handler createProvider() {
            if (failure != null)
                throw failure;
            return new Handler() {
                public Endpoint getEndpoint() {
                    return endpoint;
                }
            };
        }

        /**
         * Keeps the listener that the superclass registers, so the test can check that it is the
         * endpoint itself.
         */
        protected void addConnectionListener(ConnectionListener listener) {
            super.addConnectionListener(listener);
            this.listener = listener;
        }

        /**
         * Hook the superclass calls with the fetched records; the test only checks that it was
         * called.
         */
        protected void onResourcesLoaded(Record[] records) {
            loaded = records;
        }
    }

    /** Fetches each packet as its record, noting whether two fetches overlapped. */
    static class Fetching implements Endpoint, ConnectionListener {
        int active = 0;
        boolean overlapped = false;

        public Record fetch(Packet packet) {
            synchronized (this) {
                // The counter is changed under the lock. Any moment with two fetches inside sets
                // overlapped, and the flag stays set afterwards.
                overlapped |= ++active > 1;
            }
            try {
                // The 20 ms pause widens the window, so fetches from two threads that were not
                // serialized would very likely overlap.
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
            synchronized (this) {
                active--;
            }
            // Returns the packet itself as its record; a packet that is not an Item would throw
            // ClassCastException.
            return (Item) packet;
        }
    }

    /**
     * Each call overwrites the statics, which the earlier providers' handlers also read. The first
     * provider in the refusal test is expected to be built even though createProvider throws, and
     * to report that failure as the cause when it fetches.
     */
    private static Guarded guarded(Endpoint endpoint, ProviderException failure) {
        Guarded.endpoint = endpoint;
        Guarded.failure = failure;
        return new Guarded();
    }

    @Test
    public void guardedProviderFetchesOneRecordAPacketOneFetchAtATime() throws Exception {
        Fetching endpoint = new Fetching();
        final Guarded provider = guarded(endpoint, null);
        assertEquals("guarded", provider.getName());
        assertSame(endpoint, provider.listener);
        final Packet[] packets = { new Item(), new Item() };
        // A second thread fetches the same packets while the main thread does, so any overlap
        // would show in Fetching's flag.
        Thread other = new Thread() {
            public void run() {
                provider.fetchResources(packets);
            }
        };
        other.start();
        Record[] records = provider.fetchResources(packets);
        other.join();
        // Records come back in packet order, one per packet.
        assertSame(packets[0], records[0]);
        assertSame(packets[1], records[1]);
        assertEquals(2, records.length);
        assertNotNull(provider.loaded);
        assertFalse(endpoint.overlapped);
    }

    @Test
    public void guardedProviderRefusesFetchesWithoutAWorkingHandler() {
        ProviderException failure = new ProviderException("no handler", null);
        Guarded[] providers = { guarded(null, failure), guarded(null, null) };
        for (int i = 0; i < providers.length; i++) {
            try {
                providers[i].fetchResources(new Packet[] { new Item() });
                fail();
            } catch (ProviderException expected) {
                // The provider whose handler could not be built reports that failure as the cause.
                // The one whose handler returns a null endpoint reports no cause.
                assertSame(i == 0 ? failure : null, expected.getCause());
            }
        }
    }
}

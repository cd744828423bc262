/*
 * Abstract AbstractProvider that builds its Handler at construction through createProvider and
 * serializes fetches on a per-instance lock. If createProvider throws ProviderException, the error
 * is logged and kept, and every later fetchResources call fails with it as the cause without
 * reaching the superclass. A non-null fetch result is passed to the onResourcesLoaded hook before
 * it is returned. An endpoint that is also a ConnectionListener is registered as a connection
 * listener during construction.
 */
package app.provider.base;

import app.core.data.record.Record;
import app.core.net.ConnectionListener;
import app.core.provider.AbstractProvider;
import app.core.provider.Handler;
import app.core.provider.ProviderException;
import app.registry.ServiceLocator;
import app.core.transport.Endpoint;
import app.core.transport.Packet;

import org.a.d.Log;

public abstract class GuardedProvider extends AbstractProvider
{
    /**
     * Static and set only by the first instance constructed, so its logger carries that instance's
     * class name.
     */
    private static Log log;
    private String name;
    /**
     * A separate object is created for each instance, so fetches on different providers do not
     * block one another.
     */
    private Object lock;
    /**
     * Set only when createProvider fails in the constructor; once set it makes every fetch fail.
     */
    private ProviderException initError;
    
    /**
     * createProvider runs from this constructor, before the subclass's own field initializers and
     * constructor body, so it must not rely on subclass fields.
     */
    public GuardedProvider(String name)  {
        this.lock = new Integer(0);
        this.name = name;
        if (GuardedProvider.log == null) {
            GuardedProvider.log = ServiceLocator.getInstance().getCodec().getLogger(this.getClass().getName());
        }
        try {
            this.setHandler(this.createProvider());
        }
        catch (ProviderException ex) {
            GuardedProvider.log.warning(GuardedProvider.messages[1], ex);
            this.initError = ex;
        }
        // Checked after setHandler, so the endpoint is read once the handler has been installed; a
        // null endpoint is skipped.
        final Endpoint endpoint = super.getEndpoint();
        if (endpoint != null && endpoint instanceof ConnectionListener) {
            this.addConnectionListener((ConnectionListener)endpoint);
        }
    }
    
    public String getName()  {
        return this.name;
    }
    
    protected abstract Handler createProvider();
    
    /**
     * A failed construction is reported here with messages[0] and the stored error as its cause,
     * before any locking takes place.
     */
    protected Record[] fetchResources(final Packet[] packets) throws ProviderException {
        if (this.initError != null) {
            throw new ProviderException(GuardedProvider.messages[0], this.initError);
        }
        Record[] records = null;
        ProviderException error = null;
        // only one fetch at a time per provider
        synchronized (this.lock) {
            try {
                records = super.fetchResources(packets);
            }
            catch (ProviderException ex) {
                error = ex;
            }
        }
        if (error != null) {
            throw error;
        }
        // A null result skips the hook and goes straight back to the caller.
        if (records == null) {
            return null;
        }
        this.onResourcesLoaded(records);
        return records;
    }
    
    /**
     * Empty by default; it receives the same array that is returned to the caller.
     */
    protected void onResourcesLoaded(final Record[] records) {
    }
    
    // decodes the message strings
    static {
        // Both entries are built the same way: the characters of a literal are walked from last to
        // first, each is XORed with one of five key values chosen by its index mod 5, and the
        // result is interned.
        GuardedProvider.messages = new String[2];
        final char[] charArray = "".toCharArray();
        int i = charArray.length;
        final char[] array = charArray;
        while (i > 0) {
            final char c = array[i - 1];
            char[] array2;
            int n;
            char c2;
            switch ((i - 1) % 5) {
                case 0: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ 0x1F);
                    break;
                }
                case 1: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ 'S');
                    break;
                }
                case 2: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ 'U');
                    break;
                }
                case 3: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ 0x16);
                    break;
                }
                default: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ 0x1C);
                    break;
                }
            }
            array2[n] = c2;
            final int n2 = i - 1;
            i = n2;
        }
        final String intern = new String(array).intern();
        final int n2 = i;
        GuardedProvider.messages[0] = intern;
        final char[] charArray2 = "".toCharArray();
        int j = charArray2.length;
        final char[] array3 = charArray2;
        while (j > 0) {
            final char c3 = array3[j - 1];
            char[] array4;
            int n3;
            char c4;
            switch ((j - 1) % 5) {
                case 0: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ 0x1F);
                    break;
                }
                case 1: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ 'S');
                    break;
                }
                case 2: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ 'U');
                    break;
                }
                case 3: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ 0x16);
                    break;
                }
                default: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ 0x1C);
                    break;
                }
            }
            array4[n3] = c4;
            final int n4 = j - 1;
            j = n4;
        }
        final String intern2 = new String(array3).intern();
        final int n4 = j;
        GuardedProvider.messages[1] = intern2;
    }
    
    private static String[] messages;
}

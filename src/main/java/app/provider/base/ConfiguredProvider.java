/*
 * Abstract base for a Handler that reads connection settings from a Properties object, while
 * subclasses supply the property key names, the context and service objects, and may override the
 * default values. configure is the entry point: it stores the properties and parses url, username,
 * password and four integer settings, using the default hooks when a number is absent or
 * malformed. It then polls createContext until a context reports connected or the wait timeout
 * runs out. The url, username and port getters throw ConfigException when their value was never
 * set, and chain any error recorded through setLastError.
 */
package app.provider.base;

import app.core.provider.ConfigException;
import app.core.provider.Handler;
import app.registry.ServiceLocator;
import app.core.service.ServiceInfo;
import app.stream.ContextHolder;
import app.stream.thread.ThreadedStream;
import app.core.transport.Settings;
import app.codec.Codec;

import java.util.Properties;

import org.a.b.Certificate;
import org.a.d.Log;

public abstract class ConfiguredProvider implements Handler
{
    /**
     * Static and shared by every instance; each constructor replaces it with a logger named after
     * the concrete subclass, so the most recently constructed instance decides the name.
     */
    private static Log log;
    private Properties properties;
    private String url;
    private String username;
    private String password;
    /**
     * The value -1 marks the port as not configured, and getPort treats it as missing; configure
     * replaces it only when it is given non-null properties.
     */
    private int port;
    private int connectTimeout;
    private int readTimeout;
    private int retryCount;
    /**
     * Obtained from ServiceLocator at construction and used here only to create the logger.
     */
    private Codec loggerFactory;
    /**
     * Recorded by subclasses through setLastError; the url, username and port getters attach it as
     * the cause when they fail.
     */
    private ConfigException lastError;
    
    /**
     * ServiceLocator must already be usable when any subclass is instantiated, because the codec
     * and logger are fetched here, before configure runs.
     */
    public ConfiguredProvider() {
        this.properties = null;
        this.port = -1;
        this.loggerFactory = ServiceLocator.getInstance().getCodec();
        this.lastError = null;
        ConfiguredProvider.log = this.loggerFactory.getLogger(this.getClass().getName());
    }
    
    /**
     * With null properties no field is parsed and waitTimeout stays 0, so the polling loop below
     * cannot run even if url and username were set by an earlier call.
     */
    protected void configure(final Properties properties) {
        this.properties = properties;
        int waitTimeout = 0;
        if (this.properties != null) {
            this.url = this.properties.getProperty(this.getUrlKey());
            this.username = this.properties.getProperty(this.getUsernameKey());
            this.password = this.properties.getProperty(this.getPasswordKey());
            final String portValue = this.properties.getProperty(this.getPortKey());
            try {
                // Integer.parseInt throws NumberFormatException for a null argument as well, so a
                // missing key and a malformed value both fall back; for example, "abc" or an
                // absent port key gives getDefaultPort(), 80.
                this.port = Integer.parseInt(portValue);
            }
            catch (NumberFormatException e) {
                this.port = this.getDefaultPort();
            }
            final String connectTimeoutValue = this.properties.getProperty(this.getConnectTimeoutKey());
            try {
                this.connectTimeout = Integer.parseInt(connectTimeoutValue);
            }
            catch (NumberFormatException e) {
                this.connectTimeout = this.getDefaultConnectTimeout();
            }
            final String readTimeoutValue = this.properties.getProperty(this.getReadTimeoutKey());
            try {
                this.readTimeout = Integer.parseInt(readTimeoutValue);
            }
            catch (NumberFormatException e) {
                this.readTimeout = this.getDefaultReadTimeout();
            }
            final String waitTimeoutValue = this.properties.getProperty(this.getWaitTimeoutKey());
            try {
                // Kept in a local rather than a field because it only bounds the polling loop
                // below.
                waitTimeout = Integer.parseInt(waitTimeoutValue);
            }
            catch (NumberFormatException e) {
                waitTimeout = this.getDefaultWaitTimeout();
            }
            final String retryCountValue = this.properties.getProperty(this.getRetryCountKey());
            try {
                this.retryCount = Integer.parseInt(retryCountValue);
            }
            catch (NumberFormatException e) {
                this.retryCount = this.getDefaultRetryCount();
            }
        }
        // wait until the context is ready or the wait timeout has passed
        if (this.url != null && this.username != null) {
            boolean ready = false;
            final long currentTimeMillis = System.currentTimeMillis();
            // Elapsed time is measured from one start timestamp in milliseconds, so a wait timeout
            // of zero or less skips the loop entirely.
            while (!ready && System.currentTimeMillis() - currentTimeMillis < waitTimeout) {
                final ThreadedStream context = this.createContext();
                ready = context.isConnected();
                if (!ready) {
                    Thread.yield();
                }
            }
        }
    }
    
    protected void setLastError(final ConfigException lastError) {
        this.lastError = lastError;
    }
    
    protected ConfigException getLastError() {
        return this.lastError;
    }
    
    /**
     * Called once per polling pass in configure and once per getContext call.
     */
    protected abstract ThreadedStream createContext();
    
    /**
     * The message depends on whether an error was recorded: with one it uses messages[0] and
     * chains that error; without one it wraps the url key between messages[2] and messages[1].
     */
    public String getUrl() throws ConfigException {
        if (this.url == null) {
            if (this.lastError != null) {
                throw new ConfigException(ConfiguredProvider.messages[0], this.lastError);
            }
            throw new ConfigException(ConfiguredProvider.messages[2] + this.getUrlKey() + ConfiguredProvider.messages[1]);
        }
        else {
            return this.url;
        }
    }
    
    public abstract String getUrlKey();
    
    /**
     * Works like getUrl, using messages[4] when an error was recorded and the username key
     * otherwise.
     */
    public String getUsername() throws ConfigException {
        if (this.username == null) {
            if (this.lastError != null) {
                throw new ConfigException(ConfiguredProvider.messages[4], this.lastError);
            }
            throw new ConfigException(ConfiguredProvider.messages[2] + this.getUsernameKey() + ConfiguredProvider.messages[1]);
        }
        else {
            return this.username;
        }
    }
    
    protected abstract String getUsernameKey();
    
    /**
     * The check is on the -1 sentinel, so a port property parsed as -1 is reported as missing too;
     * messages[3] is used when an error was recorded.
     */
    public int getPort() throws ConfigException {
        if (this.port == -1) {
            if (this.lastError != null) {
                throw new ConfigException(ConfiguredProvider.messages[3], this.lastError);
            }
            throw new ConfigException(ConfiguredProvider.messages[2] + this.getPortKey() + ConfiguredProvider.messages[1]);
        }
        else {
            return this.port;
        }
    }
    
    public abstract String getPortKey();
    
    /**
     * Unlike the other getters this never throws and returns null when no password was configured.
     */
    public String getPassword() throws ConfigException {
        return this.password;
    }
    
    protected abstract String getPasswordKey();
    
    /**
     * Returns an empty array, never null; subclasses that need certificates override this.
     */
    public Certificate[] getCertificates() throws ConfigException {
        return new Certificate[0];
    }
    
    protected abstract String getConnectTimeoutKey();
    
    /**
     * Used by configure whenever the port property cannot be parsed.
     */
    protected int getDefaultPort() {
        return 80;
    }
    
    /**
     * Fallback when the connect timeout property cannot be parsed.
     */
    protected int getDefaultConnectTimeout() {
        return 6000;
    }
    
    protected abstract String getReadTimeoutKey();
    
    /**
     * Fallback when the read timeout property cannot be parsed.
     */
    protected int getDefaultReadTimeout() {
        return 15000;
    }
    
    protected abstract String getWaitTimeoutKey();
    
    /**
     * In milliseconds, because configure compares it with differences of System.currentTimeMillis.
     */
    protected int getDefaultWaitTimeout() {
        return 4000;
    }
    
    protected abstract String getRetryCountKey();
    
    /**
     * Fallback when the retry count property cannot be parsed.
     */
    protected int getDefaultRetryCount() {
        return 99;
    }
    
    /**
     * A ThreadedStream can be returned as a ContextHolder, so each call goes straight to
     * createContext.
     */
    public ContextHolder getContext() {
        return this.createContext();
    }
    
    /**
     * Zero until configure has been called with non-null properties; the same holds for the read
     * timeout and retry count.
     */
    public int getConnectTimeout() {
        return this.connectTimeout;
    }
    
    public int getReadTimeout() {
        return this.readTimeout;
    }
    
    public int getRetryCount() {
        return this.retryCount;
    }
    
    public abstract ServiceInfo createServiceInfo() throws ConfigException;
    
    public abstract Settings createSettings() throws ConfigException;
    
    // decodes the message strings
    static {
        // Each of the five entries is built the same way: the characters of a literal are walked
        // from last to first, each is XORed with one of five key characters chosen by its index
        // mod 5, and the result is interned and stored at the next index.
        ConfiguredProvider.messages = new String[5];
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
                    c2 = (char)(c ^ '0');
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
                    c2 = (char)(c ^ '7');
                    break;
                }
                case 3: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ 'J');
                    break;
                }
                default: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ '+');
                    break;
                }
            }
            array2[n] = c2;
            final int n2 = i - 1;
            i = n2;
        }
        // Interning makes equal texts share one String instance.
        final String intern = new String(array).intern();
        final int n2 = i;
        ConfiguredProvider.messages[0] = intern;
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
                    c4 = (char)(c3 ^ '0');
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
                    c4 = (char)(c3 ^ '7');
                    break;
                }
                case 3: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ 'J');
                    break;
                }
                default: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ '+');
                    break;
                }
            }
            array4[n3] = c4;
            final int n4 = j - 1;
            j = n4;
        }
        final String intern2 = new String(array3).intern();
        final int n4 = j;
        ConfiguredProvider.messages[1] = intern2;
        final char[] charArray3 = "".toCharArray();
        int k = charArray3.length;
        final char[] array5 = charArray3;
        while (k > 0) {
            final char c5 = array5[k - 1];
            char[] array6;
            int n5;
            char c6;
            switch ((k - 1) % 5) {
                case 0: {
                    array6 = array5;
                    n5 = k - 1;
                    c6 = (char)(c5 ^ '0');
                    break;
                }
                case 1: {
                    array6 = array5;
                    n5 = k - 1;
                    c6 = (char)(c5 ^ 'S');
                    break;
                }
                case 2: {
                    array6 = array5;
                    n5 = k - 1;
                    c6 = (char)(c5 ^ '7');
                    break;
                }
                case 3: {
                    array6 = array5;
                    n5 = k - 1;
                    c6 = (char)(c5 ^ 'J');
                    break;
                }
                default: {
                    array6 = array5;
                    n5 = k - 1;
                    c6 = (char)(c5 ^ '+');
                    break;
                }
            }
            array6[n5] = c6;
            final int n6 = k - 1;
            k = n6;
        }
        final String intern3 = new String(array5).intern();
        final int n6 = k;
        ConfiguredProvider.messages[2] = intern3;
        final char[] charArray4 = "".toCharArray();
        int l = charArray4.length;
        final char[] array7 = charArray4;
        while (l > 0) {
            final char c7 = array7[l - 1];
            char[] array8;
            int n7;
            char c8;
            switch ((l - 1) % 5) {
                case 0: {
                    array8 = array7;
                    n7 = l - 1;
                    c8 = (char)(c7 ^ '0');
                    break;
                }
                case 1: {
                    array8 = array7;
                    n7 = l - 1;
                    c8 = (char)(c7 ^ 'S');
                    break;
                }
                case 2: {
                    array8 = array7;
                    n7 = l - 1;
                    c8 = (char)(c7 ^ '7');
                    break;
                }
                case 3: {
                    array8 = array7;
                    n7 = l - 1;
                    c8 = (char)(c7 ^ 'J');
                    break;
                }
                default: {
                    array8 = array7;
                    n7 = l - 1;
                    c8 = (char)(c7 ^ '+');
                    break;
                }
            }
            array8[n7] = c8;
            final int n8 = l - 1;
            l = n8;
        }
        final String intern4 = new String(array7).intern();
        final int n8 = l;
        ConfiguredProvider.messages[3] = intern4;
        final char[] charArray5 = "".toCharArray();
        int n9 = charArray5.length;
        final char[] array9 = charArray5;
        while (n9 > 0) {
            final char c9 = array9[n9 - 1];
            char[] array10;
            int n10;
            char c10;
            switch ((n9 - 1) % 5) {
                case 0: {
                    array10 = array9;
                    n10 = n9 - 1;
                    c10 = (char)(c9 ^ '0');
                    break;
                }
                case 1: {
                    array10 = array9;
                    n10 = n9 - 1;
                    c10 = (char)(c9 ^ 'S');
                    break;
                }
                case 2: {
                    array10 = array9;
                    n10 = n9 - 1;
                    c10 = (char)(c9 ^ '7');
                    break;
                }
                case 3: {
                    array10 = array9;
                    n10 = n9 - 1;
                    c10 = (char)(c9 ^ 'J');
                    break;
                }
                default: {
                    array10 = array9;
                    n10 = n9 - 1;
                    c10 = (char)(c9 ^ '+');
                    break;
                }
            }
            array10[n10] = c10;
            final int n11 = n9 - 1;
            n9 = n11;
        }
        final String intern5 = new String(array9).intern();
        final int n11 = n9;
        ConfiguredProvider.messages[4] = intern5;
    }
    
    /**
     * Entries 0, 3 and 4 are used as the whole message when an error is chained; entries 2 and 1
     * go before and after a property key name.
     */
    private static String[] messages;
}

package org.a.core.provider;

/**
 * Base class of the providers that <code>ProviderRegistry</code> hands out.
 */
public abstract class Provider {
    /**
     * Loads the first of the named classes that can be instantiated as a Provider.
     * 
     * @return the provider, or <code>null</code> if none loads.
     */
    public static Provider load(String[] names) {
        for (int i = 0; i < names.length; i++) {
            try {
                // newInstance needs a public no-argument constructor. Any Throwable, including a
                // linkage error, moves on to the next name.
                Object o = Class.forName(names[i]).newInstance();
                // A class that loads but is not a Provider is skipped as well.
                if (o instanceof Provider) {
                    return (Provider) o;
                }
            } catch (Throwable t) {
                // try the next name
            }
        }
        return null;
    }
}

package org.a.core.provider;

/**
 * Holds the active Provider, falling back to a default one.
 */
public class ProviderRegistry {
    private static ProviderRegistry instance;
    private static Provider defaultProvider;

    /**
     * Sets the active provider; <code>null</code> selects the default provider.
     */
    public static void initialize(Provider providerOverwrite) {
        if (providerOverwrite == null) {
            if (defaultProvider == null) {
                loadDefaultProvider();
            }
            instance = new ProviderRegistry(defaultProvider);
        } else {
            instance = new ProviderRegistry(providerOverwrite);
        }
    }

    /**
     * Return the active Provider instance.
     * 
     * @return the Provider instance.
     */
    public static Provider getProvider() {
        if (instance == null) {
            initialize(null);
        }

        return instance.currentProvider();
    }

    private static String[] providerNames = { "" .intern(), "" .intern() };

    private static void loadDefaultProvider() {
        defaultProvider = Provider.load(providerNames);
    }

    private Provider provider;

    private ProviderRegistry(Provider provider) {
        if (provider != null) {
            this.provider = provider;
        } else {
            this.provider = defaultProvider;
        }
    }

    public Provider currentProvider() {
        return provider;
    }

}

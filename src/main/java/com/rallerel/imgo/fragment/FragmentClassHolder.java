package com.rallerel.imgo.fragment;

/**
 * Holds the {@link TabFragmentFactory} implementation that {@link FragmentFactoryProxy} creates,
 * registered by the Application at start-up so this module needn't depend on it.
 */
public final class FragmentClassHolder {

    private static final FragmentClassHolder INSTANCE = new FragmentClassHolder();

    private volatile Class<?> factoryClass;

    private FragmentClassHolder() {
    }

    public static FragmentClassHolder getInstance() {
        return INSTANCE;
    }

    /** The factory class to create from now on; it needs a public no-argument constructor. */
    public void register(Class<?> factory) {
        factoryClass = factory;
    }

    /** The registered factory class, or null before {@link #register}. */
    public Class<?> getFactoryClass() {
        return factoryClass;
    }
}

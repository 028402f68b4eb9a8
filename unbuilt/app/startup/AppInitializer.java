/*
 * Runs app startup components declared in manifest metadata through a single lazily created
 * instance. discoverInitializers picks the metadata keys whose value is the startup marker and
 * loads those that are ComponentInitializer classes into pendingClasses. It then passes each class
 * to initializeComponent. That method builds a component's dependencies depth-first, caches every
 * result in initializedComponents, and uses a per-run set of in-progress classes to detect
 * dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.x_2;

import com.miratix.stud.sudoku10.R;

import time.TimeFormatter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Creates the components registered in the manifest metadata, each once and after its dependencies.
 */
public final class AppInitializer {

    /**
     * Declared volatile so the double-checked lock in getInstance does not hand another thread a
     * partly constructed object.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    /**
     * Component classes registered in the manifest metadata.
     */
    public final HashSet pendingClasses;
    public final Context appContext;
    /**
     * Created components keyed by their class.
     */
    public final HashMap initializedComponents;

    public AppInitializer(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to a shorter-lived context.
        appContext = context.getApplicationContext();
        this.pendingClasses = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // Checked again under the lock, so concurrent first calls create only one instance; later
        // calls ignore their context argument.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Collects the component classes whose metadata value is the startup marker and initializes them.
     *
     * @param metadata the manifest metadata
     */
    public final void discoverInitializers(Bundle metadata) {
        String startup = appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // Shared by all components of this run, so cycle detection sees the whole chain of
                // calls.
                HashSet initializing = new HashSet();
                Iterator iterator = metadata.keySet().iterator();

                while (true) {
                    Class component;
                    do {
                        String key;
                        do {
                            if (!iterator.hasNext()) {
                                iterator = this.pendingClasses.iterator();

                                // Initialization starts only after every key has been scanned.
                                // pendingClasses may still hold classes from earlier calls; those
                                // simply return their cached instance.
                                while (iterator.hasNext()) {
                                    component = (Class) iterator.next();
                                    this.initializeComponent(component, initializing);
                                }

                                return;
                            }

                            key = (String) iterator.next();
                        } while (!startup.equals(metadata.getString(key, (String) null)));

                        component = Class.forName(key);
                    } while (!ComponentInitializer.class.isAssignableFrom(component));

                    this.pendingClasses.add(component);
                }
            } catch (ClassNotFoundException e) {
                // A class named in metadata that cannot be loaded is rethrown wrapped in x_2.
                throw new x_2(e);
            }
        }
    }

    /**
     * Creates the component (dependencies first) unless it already exists, inside a trace section.
     *
     * @param component    the component class
     * @param initializing the classes being initialized up the call chain, used to detect cycles
     * @return the component instance
     */
    public final Object initializeComponent(Class component, HashSet initializing) {
        boolean tracing = TimeFormatter.isTraceEnabled();

        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }

            // A class already in initializing is being created further up the chain. For example,
            // if A depends on B and B on A: the call for A adds A, the call for B adds B, and B's
            // call for A arrives here and throws.
            if (!initializing.contains(component)) {
                Object instance;
                if (!this.initializedComponents.containsKey(component)) {
                    initializing.add(component);

                    try {
                        // Requires a no-argument constructor. Failures here, in a dependency or in
                        // create are rethrown wrapped in x_2.
                        Object factory = component.getDeclaredConstructor().newInstance();
                        ComponentInitializer initializer = (ComponentInitializer) factory;
                        List dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator dependencyIterator = dependencies.iterator();

                            while (true) {
                                if (!dependencyIterator.hasNext()) {
                                    break;
                                }

                                Class dependency = (Class) dependencyIterator.next();
                                // Dependencies already created are not revisited; the others are
                                // created first, so create below finds them ready.
                                if (!this.initializedComponents.containsKey(dependency)) {
                                    this.initializeComponent(dependency, initializing);
                                }
                            }
                        }

                        instance = initializer.create(this.appContext);
                        // Removed from initializing only after create succeeds, and cached next,
                        // so any later request returns the same object.
                        initializing.remove(component);
                        this.initializedComponents.put(component, instance);
                    } catch (Throwable throwable) {
                        throw new x_2(throwable);
                    }
                } else {
                    instance = this.initializedComponents.get(component);
                }

                return instance;
            }

            // Inside a nested call, this IllegalStateException is caught by the caller's catch and
            // surfaces wrapped in x_2.
            String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
            throw new IllegalStateException(message);
        } finally {
            // Runs on every path, including cache hits and thrown errors.
            Trace.endSection();
        }

    }
}

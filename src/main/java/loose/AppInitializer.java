/*
 * Runs app-startup components. discoverInitializers reads the meta-data of the
 * InitializationProvider entry. Each key whose value equals the androidx_startup string is loaded
 * as a class and, if it implements Initializer, recorded and initialized. initialize builds the
 * component reflectively, initializes its dependencies first, then calls create and caches the
 * result in instances, so later requests reuse it. One LOCK guards both singleton creation and
 * every initialization, and a stack set passed through the recursion detects cycles.
 */
package loose;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.startup.R$string;

import hole.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {

    /**
     * Java monitors are reentrant, so the recursive initialize calls can take this lock again
     * while already holding it.
     */
    public static final Object LOCK = new Object();

    // Singleton instance.
    public static volatile AppInitializer instance;

    public final Context context;
    /**
     * Classes found in the meta-data; the shown code only adds to this set.
     */
    public final Set<Class<? extends Initializer<?>>> discovered;
    /**
     * Maps each initializer class to the value its create returned.
     */
    public final Map<Class<?>, Object> instances;

    public AppInitializer(Context context) {
        super();
        // Keeps the application context, not the one passed in, so the singleton does not hold on
        // to the context it was created with.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet<>();
        this.instances = new HashMap<>();
    }

    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Initializes a component after its dependencies, failing on dependency cycles.
    public <T> T initialize(Class<? extends Initializer<?>> component,
                            Set<Class<?>> stack) {
        synchronized (LOCK) {
            boolean traceEnabled = Trace.isEnabled();
            try {
                if (traceEnabled) {
                    Trace.begin(component.getSimpleName());
                }
                // Example: A depends on B and B on A; the stack holds A, then A and B, and the
                // second visit to A throws here.
                if (stack.contains(component)) {
                    String message = String.format(
                            "Cannot initialize %s. Cycle detected.", component.getName()
                    );
                    throw new IllegalStateException(message);
                }
                T result = null;
                if (!instances.containsKey(component)) {
                    stack.add(component);
                    try {
                        // Needs a no-argument constructor; if it is missing, the failure is
                        // wrapped as a StartupException below.
                        Object instance = component.getDeclaredConstructor().newInstance();
                        Initializer<?> initializer = (Initializer<?>) instance;
                        List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Initializer<?>> clazz : dependencies) {
                                // Dependency results are not passed to create; this only makes
                                // sure they exist first.
                                if (!instances.containsKey(clazz)) {
                                    initialize(clazz, stack);
                                }
                            }
                        }
                        result = (T) initializer.create(context);
                        // Removed once created, so two branches that share a dependency do not
                        // look like a cycle; the cache then skips the second visit.
                        stack.remove(component);
                        instances.put(component, result);
                    } catch (Throwable throwable) {
                        // Catching Throwable also wraps cycle errors and StartupExceptions thrown
                        // by nested calls, so they can arrive wrapped several times.
                        throw new StartupException(throwable);
                    }
                } else {
                    result = (T) instances.get(component);
                }
                return result;
            } finally {
                Trace.end();
            }
        }
    }

    // Discovers the initializers declared in the InitializationProvider's meta-data.
    public void discoverInitializers() {
        try {
            Trace.begin("Startup");
            ComponentName provider = new ComponentName(context.getPackageName(),
                    InitializationProvider.class.getName()
            );
            ProviderInfo providerInfo = context.getPackageManager()
                    .getProviderInfo(provider, PackageManager.GET_META_DATA);
            Bundle metadata = providerInfo.metaData;
            String startup = context.getString(R$string.androidx_startup);
            // Without meta-data, nothing is discovered or initialized.
            if (metadata != null) {
                // One stack set is shared by the whole pass, and it is empty again between
                // top-level components.
                Set<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        Class<?> type = Class.forName(key);
                        // Matching keys whose class does not implement Initializer are skipped
                        // silently.
                        if (Initializer.class.isAssignableFrom(type)) {
                            discovered.add(
                                    (Class<? extends Initializer<?>>) type
                            );
                            initialize(
                                    (Class<? extends Initializer<?>>) type,
                                    initializing
                            );
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException exception) {
            throw new StartupException(exception);
        } finally {
            Trace.end();
        }
    }
}

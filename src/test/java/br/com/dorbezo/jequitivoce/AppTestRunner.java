package br.com.dorbezo.jequitivoce;

import br.com.dorbezo.jequitivoce.modelo.Cart2;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.services.pubnub.MessageReceive;
import br.com.dorbezo.jequitivoce.services.pubnub.PubNubService;

import android.support.v4.content.FileProvider;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import standin.ServidorStandIn;

/**
 * Robolectric with the stand-in back end, started once for the test JVM and kept out of the sandbox.
 * Each test is a new run of the app: the app's singletons start empty, as in a new process.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // This runs in every runner's constructor, once for each test class, before any of its
        // tests.
        ServidorStandIn.inicia();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The standin package is left to the JVM's own class loader, so tests and the runner see
        // the same server and data instead of a copy made for each sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return NovoProcesso.class;
    }

    public static class NovoProcesso extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            // Each class must have a static field named "instance"; if one is missing, setup fails
            // with IllegalStateException.
            for (Class<?> singleton : new Class<?>[]{Sessao.class, Cart2.class, PubNubService.class, MessageReceive.class}) {
                try {
                    Field instance = singleton.getDeclaredField("instance");
                    instance.setAccessible(true);
                    Object anterior = instance.get(null);
                    // It is disconnected before the reference is cleared, while it can still be
                    // reached.
                    if (anterior instanceof PubNubService) {
                        ((PubNubService) anterior).disconnect(); // the last run's client stops polling
                    }
                    instance.set(null, null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            try {
                // FileProvider's static cache of roots would still hold an earlier test's storage folders
                Field raizes = FileProvider.class.getDeclaredField("sCache");
                raizes.setAccessible(true);
                ((Map<?, ?>) raizes.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The default setup runs only after every reset.
            super.beforeTest(method);
        }
    }
}

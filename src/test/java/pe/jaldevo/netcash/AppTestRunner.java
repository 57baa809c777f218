package pe.jaldevo.netcash;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

import backend.Backend;
import scoring.ScoringReceiver;

/**
 * Robolectric as the app's host, with the stand-ins of the outside services running before the app is created, as
 * the real ones run before a phone starts the app: the scoring receiver, and a backend fresh from its seed for
 * each test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static ScoringReceiver scoring;
    private static Backend backend;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        if (scoring == null) {
            scoring = ScoringReceiver.start();
        }
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}

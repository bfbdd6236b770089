package dk.eb.android.app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric as the app's host, doing what Android does at a process start that Robolectric leaves out by
 * default: the manifest's content providers (Firebase's init provider, androidx.startup) are installed before
 * Application.onCreate; and the process ends after each test, its services destroyed (HostContextImpl).
 */
class HostTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private lateinit var sandbox: Sandbox

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        this.sandbox = sandbox
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.bootstrappedClass<Any>(HostContextImpl::class.java).getMethod("endProcess").invoke(null)
        super.afterTest(method, bootstrappedMethod)
    }
}

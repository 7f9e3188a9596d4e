package host

import java.security.Permission

/**
 * The host's part when the app restarts itself (it starts the launcher's task anew and ends the process with
 * Runtime.exit): the exit is refused while [block] runs, so that the test goes on, and its status is returned (null:
 * no exit). It lies outside the app's packages, which Robolectric instruments: an instrumented SecurityManager would
 * check its own checks.
 */
fun exitStatusWhile(block: () -> Unit): Int? {
    var status: Int? = null
    System.setSecurityManager(object : SecurityManager() {
        override fun checkExit(exitStatus: Int) {
            status = exitStatus
            throw SecurityException("the host ends the process")
        }

        override fun checkPermission(permission: Permission) = Unit
    })
    try {
        block()
    } catch (e: Exception) {
        if (status == null) throw e
    } finally {
        System.setSecurityManager(null)
    }
    return status
}

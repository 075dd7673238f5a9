// Short name of the shrunk build for a lambda of AndroidX Fragment's FragmentStrictMode that the real
// library keeps private (handlePolicyViolation's PENALTY_DEATH lambda): a(policyName, violation) logs
// the violation and throws it, as that lambda does.
package androidx.fragment.app.strictmode

import android.util.Log

fun FragmentStrictMode.a(policyName: String, violation: Violation): Nothing {
    Log.e("FragmentManager", "Policy violation with PENALTY_DEATH in $policyName", violation)
    throw violation
}

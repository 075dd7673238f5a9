// Stands for the Branch SDK's test-mode switch under its short name (d_2.a); the Branch stand-in
// reports links the same way whatever its value.
package io.branch.referral;

public final class d_2 {
    public static boolean a;

    private d_2() {
    }
}

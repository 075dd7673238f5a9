// Stand-in for Firebase In-App Messaging's model InAppMessage under its short name (SDK not served).
package fc;

public abstract class i_2 {
}

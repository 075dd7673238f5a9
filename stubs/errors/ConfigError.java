// Stand-in for the Taboola SDK's configuration error (com.taboola:android-sdk is not served): the
// message and the error code.
package errors;

public final class ConfigError {
    public final String message;
    public final int code;

    public ConfigError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return "ConfigError{code=" + code + ", message=" + message + "}";
    }
}

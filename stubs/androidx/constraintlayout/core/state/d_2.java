// Stand-in for a short-named class of the shrunk build that merged several small lambdas (the name
// is the shrinker's, the lambdas come from different libraries); the int picks the lambda. Only the
// cases the app's code builds are here:
//   7  Airship's wallet response parser: a redirect (3xx) gives its Location header, anything else null.
package androidx.constraintlayout.core.state;

import com.urbanairship.http.ResponseParser;
import java.util.Map;

public final class d_2 implements ResponseParser<Object> {
    private final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parseResponse(int status, Map<String, String> headers, String responseBody) {
        if (kind == 7) {
            if (status >= 300 && status < 400) {
                return headers == null ? null : headers.get("Location");
            }
            return null;
        }
        throw new IllegalStateException("d_2 case " + kind + " is not a response parser");
    }
}

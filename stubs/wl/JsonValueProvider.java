// Stand-in for Airship's JsonSerializable (urbanairship-core is not served), under the short name
// the app's code uses: something that gives its JSON value.
package wl;

import json.JsonValue;

public interface JsonValueProvider {
    JsonValue toJsonValue();
}

// Stands for the Branch SDK's LinkProperties under its short name: f holds the link's control
// parameters (such as $desktop_url).
package bp;

import java.util.HashMap;

public class a_2 {
    public final HashMap<String, String> f = new HashMap<>();
}

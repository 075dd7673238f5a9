package settings;

/**
 * The TV consent banner's layout settings, one per app. buttonAlignment "bottom" (any case) puts
 * the banner's buttons in the bottom row; anything else keeps them beside the texts.
 */
public final class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();

    /** Never null: the banner matches it with equalsIgnoreCase. */
    public String buttonAlignment = "";

    public static ConfigStore getInstance() {
        return INSTANCE;
    }
}

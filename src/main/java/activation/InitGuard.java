package activation;

/** Marks that a one-time setup has run; set before the setup's first step. */
public final class InitGuard {
    public boolean initialized;
}

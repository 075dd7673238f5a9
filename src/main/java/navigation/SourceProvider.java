package navigation;

/** The source loader a launcher hands on in its request bundle. */
public interface SourceProvider {
}

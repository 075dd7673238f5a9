package app.location2;

/** What holds the location sources (context, location engine, update receiver) that travel together. */
public interface LocationSourceProvider {
}

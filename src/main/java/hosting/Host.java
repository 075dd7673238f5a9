package hosting;

/** The host a launcher and its request bundle are made for. */
public interface Host {
}

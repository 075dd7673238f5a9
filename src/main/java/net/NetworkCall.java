package net;

/** One network call the app made; a {@link ResponseListener} is told of its response. */
public interface NetworkCall {
}

package common;

/** One trigger registration the app hands the measurement service. */
public final class TriggerRegistration {
}

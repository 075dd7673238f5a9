package media.volume;

/**
 * What a DeviceVolumeObserver reports volume changes to (the ad session coordinator, which takes
 * the new level and passes it to every ad session).
 */
public interface VolumeListener {
}

package device;

/**
 * Whether an HDMI audio output is plugged in: "unknown" until the plug broadcast arrives, then
 * "connected" or "noOutputDevice".
 */
public final class HdmiOutputState {
    public static volatile String outputDeviceStatus = "unknown";

    private HdmiOutputState() {
    }
}

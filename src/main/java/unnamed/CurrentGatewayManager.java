/*
 * Process-wide holder, through one eager instance, of a gateway id that callers set.
 */
package unnamed;

/**
 * The gateway that sub-devices are being paired through.
 */
public final class CurrentGatewayManager {

    private static final CurrentGatewayManager INSTANCE = new CurrentGatewayManager();

    private String gatewayId;

    private CurrentGatewayManager() {
    }

    public static CurrentGatewayManager getInstance() {
        return INSTANCE;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }
}

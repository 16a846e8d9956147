/*
 * Two-value enum naming the pairing mode.
 */
package unnamed;

/**
 * The Wi-Fi pairing modes: access point (AP) and quick (EZ).
 */
public enum ConfigType {
    AP,
    EZ
}

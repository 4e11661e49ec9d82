package quaneren.data.vo;

/**
 * A managed device; topology nodes and actions refer to it by type only.
 */
public class Device {
}

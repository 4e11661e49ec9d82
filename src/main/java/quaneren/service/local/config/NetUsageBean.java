/*
 * Carries one NIC's byte counters from /proc/net/dev, as PerformanceCollector.getNetUsage fills
 * them, with the time they were read.
 */
package quaneren.service.local.config;

/**
 * Bytes received and sent by a NIC from /proc/net/dev, with its address and state.
 */
public class NetUsageBean {
	private String name;
	/**
	 * Counters grow from when the NIC's count started, so a rate needs two beans: 1500000 −
	 * 1000000 bytes over a timePoint gap of 1000 ms is 500000 B/s.
	 */
	private long receiveBytes;
	private long transmitBytes;
	/**
	 * getNetUsage leaves ip and state null; whoever needs them sets them.
	 */
	private String ip;
	private String state;
	/**
	 * Epoch milliseconds when the counters were read.
	 */
	private long timePoint;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getReceiveBytes() {
		return receiveBytes;
	}

	public void setReceiveBytes(long receiveBytes) {
		this.receiveBytes = receiveBytes;
	}

	public long getTransmitBytes() {
		return transmitBytes;
	}

	public void setTransmitBytes(long transmitBytes) {
		this.transmitBytes = transmitBytes;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public long getTimePoint() {
		return timePoint;
	}

	public void setTimePoint(long timePoint) {
		this.timePoint = timePoint;
	}
}

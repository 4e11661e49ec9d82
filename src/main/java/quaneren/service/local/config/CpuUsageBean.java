package quaneren.service.local.config;

/**
 * CPU usage in % of one /proc/stat line ("cpu" or "cpuN") at a time point.
 */
public class CpuUsageBean {
	private String name;
	/**
	 * The non-idle share of jiffies over the sample, from 0 to 100. It is 0 when no jiffies
	 * passed.
	 */
	private double cupUsage;
	private long timePoint;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getCupUsage() {
		return cupUsage;
	}

	public void setCupUsage(double cupUsage) {
		this.cupUsage = cupUsage;
	}

	public long getTimePoint() {
		return timePoint;
	}

	public void setTimePoint(long timePoint) {
		this.timePoint = timePoint;
	}
}

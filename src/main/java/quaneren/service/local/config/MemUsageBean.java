/*
 * Carries one reading of /proc/meminfo as PerformanceCollector.getMemUsage builds it: MemTotal and
 * MemAvailable in kB, the share in use, and the reading time in epoch milliseconds.
 */
package quaneren.service.local.config;

/**
 * Memory from /proc/meminfo in kB, and the share in use in %.
 */
public class MemUsageBean {
	private long memTotal;
	private long memAvailable;
	/**
	 * 100 × (total − available) / total: MemTotal 8000000 and MemAvailable 2000000 give 75.0.
	 */
	private double memUsage;
	private long timePoint;

	public long getMemTotal() {
		return memTotal;
	}

	public void setMemTotal(long memTotal) {
		this.memTotal = memTotal;
	}

	public long getMemAvailable() {
		return memAvailable;
	}

	public void setMemAvailable(long memAvailable) {
		this.memAvailable = memAvailable;
	}

	public double getMemUsage() {
		return memUsage;
	}

	public void setMemUsage(double memUsage) {
		this.memUsage = memUsage;
	}

	public long getTimePoint() {
		return timePoint;
	}

	public void setTimePoint(long timePoint) {
		this.timePoint = timePoint;
	}
}

package quaneren.service.local.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 * CPU, memory and network figures of this host from /proc.
 */
public class PerformanceCollector {
	/* CPU usage is measured over this many milliseconds */
	private static final long INTERVAL = 500L;

	/**
	 * An unreadable file gives an empty list, so callers see no matching line.
	 */
	private static List<String> readLines(String path) {
		try {
			return FileUtils.readLines(new File(path), "UTF-8");
		} catch (IOException e) {
			System.out.println("PerformanceCollector: " + e);
			return new ArrayList<String>();
		}
	}

	public static CpuUsageBean getCpuUsage() {
		return getCpuUsage("cpu");
	}

	/**
	 * @param name a /proc/stat line: "cpu" for all, "cpuN" for one core
	 * @return its usage in %, null when there is no such line
	 */
	public static CpuUsageBean getCpuUsage(String name) {
		// Two readings INTERVAL apart, with usage taken over the jiffies between them.
		long[] first = readCpuTimes(name);
		try {
			Thread.sleep(INTERVAL);
		} catch (InterruptedException e) {
			// An interrupt only shortens the interval, and both readings are still used.
			e.printStackTrace();
		}
		long[] second = readCpuTimes(name);
		if (first == null || second == null) {
			return null;
		}
		long total = second[0] - first[0];
		long idle = second[1] - first[1];
		CpuUsageBean bean = new CpuUsageBean();
		bean.setName(name);
		// E.g. 200 jiffies passed with 150 idle gives 25.0.
		bean.setCupUsage(total > 0 ? 100.0 * (total - idle) / total : 0);
		bean.setTimePoint(System.currentTimeMillis());
		return bean;
	}

	/* total (user to steal) and idle (idle and iowait) jiffies of one /proc/stat line */
	private static long[] readCpuTimes(String name) {
		for (String line : readLines("/proc/stat")) {
			String[] f = StringUtils.split(line);
			// The line needs the name plus eight counters. "cpu" matches only the total line, not
			// cpu0.
			if (f.length > 8 && f[0].equals(name)) {
				long total = 0;
				for (int i = 1; i <= 8; i++) {
					total += Long.parseLong(f[i]);
				}
				// Field 4 is idle and field 5 is iowait, and both count as idle.
				return new long[] { total, Long.parseLong(f[4]) + Long.parseLong(f[5]) };
			}
		}
		return null;
	}

	public static List<CpuInfoBean> readCpuInfo() {
		List<CpuInfoBean> beans = new ArrayList<CpuInfoBean>();
		CpuInfoBean bean = null;
		for (String line : readLines("/proc/cpuinfo")) {
			String key = StringUtils.trim(StringUtils.substringBefore(line, ":"));
			String value = StringUtils.trim(StringUtils.substringAfter(line, ":"));
			// Each processor line opens a bean that the following lines fill. Keys before the
			// first processor line are ignored.
			if ("processor".equals(key)) {
				bean = new CpuInfoBean();
				bean.setProcessor(value);
				beans.add(bean);
			} else if (bean != null && "vendor_id".equals(key)) {
				bean.setVendorId(value);
			} else if (bean != null && "model name".equals(key)) {
				bean.setModelName(value);
			}
		}
		return beans;
	}

	/**
	 * @return null when /proc/meminfo cannot be read
	 */
	public static MemUsageBean getMemUsage() {
		long total = 0;
		long available = 0;
		for (String line : readLines("/proc/meminfo")) {
			String[] f = StringUtils.split(line);
			if (f.length < 2) {
				continue;
			}
			if ("MemTotal:".equals(f[0])) {
				// The value in kB is the second field, and the unit field is ignored.
				total = Long.parseLong(f[1]);
			} else if ("MemAvailable:".equals(f[0])) {
				available = Long.parseLong(f[1]);
			}
		}
		// total is 0 only when MemTotal was not found, and this check also prevents a division by
		// zero.
		if (total == 0) {
			return null;
		}
		MemUsageBean bean = new MemUsageBean();
		bean.setMemTotal(total);
		bean.setMemAvailable(available);
		bean.setMemUsage(100.0 * (total - available) / total);
		bean.setTimePoint(System.currentTimeMillis());
		return bean;
	}

	/**
	 * @return null when dev is not listed in /proc/net/dev
	 */
	public static NetUsageBean getNetUsage(String dev) {
		for (String line : readLines("/proc/net/dev")) {
			// Lines look like "  eth0: 123 ...", and the header lines never match a device name.
			if (StringUtils.trim(StringUtils.substringBefore(line, ":")).equals(dev)) {
				String[] f = StringUtils.split(StringUtils.substringAfter(line, ":"));
				NetUsageBean bean = new NetUsageBean();
				bean.setName(dev);
				// After the colon, field 0 is received bytes and field 8 transmitted bytes. The
				// fields between them are receive counters.
				bean.setReceiveBytes(Long.parseLong(f[0]));
				bean.setTransmitBytes(Long.parseLong(f[8]));
				bean.setTimePoint(System.currentTimeMillis());
				return bean;
			}
		}
		return null;
	}
}

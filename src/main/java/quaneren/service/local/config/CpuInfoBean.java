/*
 * Holds one processor block of /proc/cpuinfo as PerformanceCollector.readCpuInfo fills it: a
 * processor line starts a new bean, and the vendor_id and model name lines after it fill that
 * bean.
 */
package quaneren.service.local.config;

/**
 * One processor of /proc/cpuinfo.
 */
public class CpuInfoBean {
	private String processor;
	private String vendorId;
	private String modelName;

	public String getProcessor() {
		return processor;
	}

	public void setProcessor(String processor) {
		this.processor = processor;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
}

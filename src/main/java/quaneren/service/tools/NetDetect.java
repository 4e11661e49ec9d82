/*
 * Gathers a usage sample for each named network interface and labels it with that interface's IP
 * address and activity state. It then passes the whole batch to the shared HostManager in one
 * call.
 */
package quaneren.service.tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import quaneren.service.local.config.NetUsageBean;
import quaneren.service.local.config.NetworkController;
import quaneren.service.local.config.PerformanceCollector;

public class NetDetect implements Runnable {
	private List<String> netName = null;

	public NetDetect(List<String> netName) {
		this.netName = netName;
	}

	public void run() {
		Collection<NetUsageBean> c = new ArrayList<NetUsageBean>();
		for (String name : netName) {
			NetUsageBean bean = PerformanceCollector.getNetUsage(name);
			// Interfaces with no sample are skipped, but the batch is still passed on even when it
			// ends up empty.
			if (bean != null) {
				String ip = NetworkController.getIpAddr(name);
				String state = NetworkController.isActivity(name);
				bean.setIp(ip);
				bean.setState(state);
				System.out.println(name);
				c.add(bean);
			}
		}
		HostManager mg = HostManager.getInstance();
		mg.addNetUsage(c);
	}
}

/*
 * Takes one memory usage sample per run and, when a sample is returned, adds it to the shared
 * HostManager singleton.
 */
package quaneren.service.tools;

import quaneren.service.local.config.MemUsageBean;
import quaneren.service.local.config.PerformanceCollector;

public class MemDetect implements Runnable {

	public MemDetect() {
	}

	public void run() {
		MemUsageBean bean = PerformanceCollector.getMemUsage();
		if(bean!=null){
			HostManager mg = HostManager.getInstance();
			mg.addMemUsage(bean);
			System.out.println("mem:" + mg.getMemList().size());
		}
	}
}

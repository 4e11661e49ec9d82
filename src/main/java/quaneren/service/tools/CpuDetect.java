/*
 * Runs as a periodic task that samples total CPU usage and then each named core. It stamps every
 * sample with one time and stores it in the HostManager singleton, then prints how many samples
 * each history holds.
 */
package quaneren.service.tools;

import java.util.List;

import quaneren.service.local.config.CpuUsageBean;
import quaneren.service.local.config.PerformanceCollector;

public class CpuDetect implements Runnable{

	private List<String> cpuName=null;
	
	public CpuDetect(List<String> cpuName){
		this.cpuName=cpuName;
	}
	@Override
	public void run() {
		// One time is taken for all samples so total and per-core entries line up.
		long time=System.currentTimeMillis();
		CpuUsageBean bean=PerformanceCollector.getCpuUsage("cpu");
		
		bean.setTimePoint(time);
		
		HostManager mg=HostManager.getInstance();
		mg.addCpuUsage(bean);
		
		for(String name:cpuName){
			
			bean=PerformanceCollector.getCpuUsage(name);
			bean.setTimePoint(time);
			mg.addCpuCoreUsage(name, bean);
		}
		
		System.out.println("cpu:"+mg.getCpuList().size());
		for(String name:cpuName){
			// getCpuCoreList gives null for a name with no list in the map.
			System.out.println(name+":"+mg.getCpuCoreList(name).size());
		}
		
	}
	

}

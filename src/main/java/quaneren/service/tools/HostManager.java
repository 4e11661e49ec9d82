/*
 * Keeps one shared set of host histories: total CPU, per-core CPU and memory samples, plus the
 * latest network snapshot. Creating it finds the core count, makes names cpu0 to cpuN-1 with an
 * empty list for each, and collects interface names. start schedules CpuDetect, MemDetect and
 * NetDetect every loopTime seconds on one pool; the tasks write back through the add methods. stop
 * shuts the pool and waits until it ends.
 */
package quaneren.service.tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import quaneren.service.local.config.CpuUsageBean;
import quaneren.service.local.config.MemUsageBean;
import quaneren.service.local.config.NetUsageBean;
import quaneren.service.local.config.NetworkBean;
import quaneren.service.local.config.NetworkConfig;

/**
 * Collect host information.
 * 
 * CPU usage/Mem usage/Network usage. The CPU and memory containers keep
 * at most 360 samples.
 * 
 */
public class HostManager {
	/*Container size is fixed.*/
	private final static long nodeSize = (30 * 60) / 5;
	/*cpu usage container*/
	private List<CpuUsageBean> cpuList = new ArrayList<CpuUsageBean>();
	/*cpu cores usage container*/
	private Map<String, List<CpuUsageBean>> cpuCoreMap = new HashMap<String, List<CpuUsageBean>>();
	/*mem usage container*/
	private List<MemUsageBean> memList = new ArrayList<MemUsageBean>();
	/*network usage container*/
	private List<NetUsageBean> netList = new ArrayList<NetUsageBean>();
	/**
	 * Returns the live list, so callers see later samples as they are added.
	 */
	public List<CpuUsageBean> getCpuList() {
		return cpuList;
	}
	public Map<String, List<CpuUsageBean>> getCpuCoreMap() {
		return cpuCoreMap;
	}

	/**
	 * Null for any name other than those made when the instance was created.
	 */
	public List<CpuUsageBean> getCpuCoreList(String name) {
		return cpuCoreMap.get(name);
	}

	public List<MemUsageBean> getMemList() {
		return memList;
	}
	public List<NetUsageBean> getNetList() {
		return netList;
	}
	
	private static HostManager instance = null;
	private static int coreCpuNum = 1;
	private ScheduledExecutorService executor = null;
	/**
	 * Interval in seconds; 360 samples at 10 s cover 3600 s, one hour.
	 */
	private int loopTime = 10;
	private ScheduledFuture<?> cpuFuture = null;
	private ScheduledFuture<?> memFuture = null;
	private ScheduledFuture<?> netFuture = null;
	
	private List<String> netName=new ArrayList<String>();
	private List<String> cpuName=new ArrayList<String>();
	/**
	 * Singleton
	 */
	private HostManager() {
		coreCpuNum = Runtime.getRuntime().availableProcessors();
		// Five threads per core, for example 20 threads with four cores.
		executor = Executors.newScheduledThreadPool(coreCpuNum * 5);
		String name="";
		// These names are the map keys and the names CpuDetect uses, so each core has a list
		// before it is sampled.
		for(int i=0;i<coreCpuNum;i++){
			name="cpu"+i;
			cpuName.add(name);
			cpuCoreMap.put(name,new ArrayList<CpuUsageBean>());
		}
		/* Skip alias interfaces such as eth0:1 */
		NetworkConfig cfg=new NetworkConfig();
		for(NetworkBean bean:cfg.getEthList()){
			if(!bean.getDevice().contains(":"))
				netName.add(bean.getDevice());
		}
	}

	/**
	 * Singleton Get.
	 * 
	 * @return HostManager intance
	 */
	public static HostManager getInstance() {
		// Made on the first call, which also runs the core and interface scan.
		if (instance == null)
			instance = new HostManager();
		return instance;
	}

	/**
	 * Start the timer tasks.
	 */
	public void start() {
			CpuDetect cd = new CpuDetect(cpuName);
			// Zero delay takes the first sample at once, then one every 10 seconds.
			cpuFuture = executor.scheduleAtFixedRate(cd,
					0, loopTime, TimeUnit.SECONDS);
		
		MemDetect md = new MemDetect();
		memFuture = executor.scheduleAtFixedRate(md,
				0, loopTime, TimeUnit.SECONDS);
		NetDetect nd = new NetDetect(netName);
			netFuture = executor.scheduleAtFixedRate(nd,
					0, loopTime, TimeUnit.SECONDS);
		
	}
	private void waitForCancelled(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
	}
	/**
	 * Stop the timer tasks.
	 */
	public void stop() {
		do {
			// With the pool's default policy, shutdown stops further periodic runs; calling it
			// again while waiting has no further effect.
			executor.shutdown();
			waitForCancelled(100);
		} while (!executor.isTerminated());
		System.out.println("ZQ:this thread is shutdown");
	}

	/**
	 * Store network usage.
	 * 
	 * @param c
	 *            Network usage
	 */
	public void addNetUsage(Collection<NetUsageBean> c) {
		// Replaced rather than appended, so it holds only the latest collection.
		netList.clear();
		netList.addAll(c);
	}

	/**
	 * Store memory usage.
	 * 
	 * @param mb
	 *            Mem usage
	 */
	public void addMemUsage(MemUsageBean mb) {
		memList.add(mb);
		// Adding the 361st sample makes the size reach nodeSize + 1, so the oldest is dropped and
		// 360 remain.
		if (memList.size() >= nodeSize + 1) {
			memList.remove(0);
		}
	}

	/**
	 * Store CPU usage.
	 * 
	 * @param cb
	 *            CPU usage
	 */
	public void addCpuUsage(CpuUsageBean cb) {
		cpuList.add(cb);
		if (cpuList.size() >= nodeSize + 1) {
			cpuList.remove(0);
		}
	}
	
	public void addCpuCoreUsage(String name,CpuUsageBean cb){
		List<CpuUsageBean> coreList=cpuCoreMap.get(name);	
		// A name without a list gives null here and throws.
		coreList.add(cb);
			if(coreList.size()>=nodeSize+1)
					coreList.remove(0);
		}

	public static void main(String arg[]){
		instance=HostManager.getInstance();
		instance.start();
		try {
			// Collects for five minutes, about 30 samples per list at 10 s, before stopping.
			Thread.sleep(5*60*1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		instance.stop();
		 

	}

}

/*
 * Gives static entry points that each forward to a single date, CPU or network call in the
 * local.config classes and return its result unchanged. Date writing and the interface list and
 * write each build a new DateTimeController or NetworkConfig per call; the other methods call
 * static methods.
 */
package quaneren.service.tools;

import java.util.Date;
import java.util.List;

import quaneren.service.local.config.CpuInfoBean;
import quaneren.service.local.config.CpuUsageBean;
import quaneren.service.local.config.DateTimeController;
import quaneren.service.local.config.NetworkBean;
import quaneren.service.local.config.NetworkConfig;
import quaneren.service.local.config.NetworkController;
import quaneren.service.local.config.PerformanceCollector;

public class HostDelegate {
	public static Date readDate(){
		return DateTimeController.readDate();
	}
	
	public static void writeDate(Date d){
		DateTimeController cr=new DateTimeController();
		
		cr.writeDate(d);
	}
	
	/**
	 * Returns the list from readCpuInfo as it is.
	 */
	public static List<CpuInfoBean> getCpuSN(){
		
		return PerformanceCollector.readCpuInfo();
	}
	
	/**
	 * Uses the no-argument getCpuUsage, unlike CpuDetect, which asks by name.
	 */
	public static CpuUsageBean getCpuTotal(){
		return PerformanceCollector.getCpuUsage();
	}
	
	public static String isWithLine(String name){
		return NetworkController.isWithLine(name);
	}
	public static String getEthSpeed(String name) {
		return NetworkController.getEthSpeed(name);
	}
	public static String getIpAddr(String name){
		return NetworkController.getIpAddr(name);
	}
	public static String isActivity(String name){
		return NetworkController.isActivity(name);
	}
	/**
	 * The returned string is passed back as it is.
	 */
	public static String Activity(String name){
		return NetworkController.Activity(name);
	}
	public static String Deactivity(String name){
		return NetworkController.Deactivity(name);
	}
	
	public static List<NetworkBean> getEthList() {
		NetworkConfig cfg=new NetworkConfig();
		return cfg.getEthList();
	}
	/**
	 * Unlike the rest, this is an instance method, so a HostDelegate object is needed; it returns
	 * whatever NetworkConfig.write returns.
	 */
	public int write(NetworkBean bean){

		NetworkConfig cfg=new NetworkConfig();
		return cfg.write(bean);
	}
}

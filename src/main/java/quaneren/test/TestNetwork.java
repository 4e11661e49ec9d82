/*
 * Command-line driver for interface settings: the first argument picks an action and the second
 * names the interface, defaulting to eth0. Each action calls NetworkConfig or NetworkController
 * and prints what it returns.
 */
package quaneren.test;

import java.util.List;

import quaneren.service.local.config.NetworkBean;
import quaneren.service.local.config.NetworkConfig;
import quaneren.service.local.config.NetworkController;

public class TestNetwork {
	public final static String CATCMDETH="cat /proc/net/dev";
	
	
	public static void main(String[] args) {
		
		String ctl="ifconfig";
		String devName="eth0";
		// Two or more arguments set both the action and the device; a single argument sets only
		// the action and keeps eth0.
		if (null != args && args.length > 1) {
			ctl = args[0];
			devName = args[1];
			
		} else if(args.length == 1) {
			ctl = args[0];
		}else{
			// With no arguments nothing runs, and an unknown action matches none of the checks
			// below, so it prints nothing.
			System.exit(0);
		}
		
		if(ctl.equals("list")){
			List<NetworkBean> beans=new NetworkConfig().getEthList();
			
			for(NetworkBean bean:beans){
				System.out.println(bean.getDevice()+":"+bean.getState()+":"+bean.getWithLine());
			}
		}
		
		if(ctl.equals("ifconfig")){
			System.out.println(NetworkController.getIpAddr(devName)+":"+NetworkController.getEthSpeed(devName)+":"+NetworkController.isWithLine(devName));
		}
 
		
		if(ctl.equals("ifup")){
			NetworkController.Activity(devName);
		}
		if(ctl.equals("ifdown")){
			System.out.println(NetworkController.Deactivity(devName));
		}
		
		if(ctl.equals("activity")){
			System.out.println(NetworkController.isActivity(devName)+":"+NetworkController.isWithLine(devName));
		}
	    
		if(ctl.equals("config")){
			NetworkConfig cfg=new NetworkConfig();
			NetworkBean bean=cfg.readBean(devName);
			// The config action needs five arguments: the action, the device, then IP, netmask and
			// gateway, which overwrite the bean read for that device before it is written back.
			String ip=args[2];
			String mask=args[3];
			String gateway=args[4];
			bean.setIpaddr(ip);
			bean.setNetmask(mask);
			bean.setGateway(gateway);
			cfg.write(bean);
		}
	}
}

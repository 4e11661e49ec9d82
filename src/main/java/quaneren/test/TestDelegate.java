/*
 * Prints each interface's device, gateway and state from HostDelegate, joined with no separators,
 * then the total CPU usage figure.
 */
package quaneren.test;

import quaneren.service.local.config.NetworkBean;
import quaneren.service.tools.HostDelegate;

public class TestDelegate {

	public static void main(String[] args) {
		for(NetworkBean bean:HostDelegate.getEthList()){
			System.out.println(bean.getDevice()+bean.getGateway()+bean.getState());
		}
		
		System.out.println(HostDelegate.getCpuTotal().getCupUsage());
	}
}

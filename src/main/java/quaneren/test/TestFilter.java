/*
 * Command-line check of the Huawei9312 filter that reads sub-ports from one device over SNMP and
 * prints each one's number and name.
 */
package quaneren.test;

import quaneren.data.ft.AbstractFilter;
import quaneren.data.ft.Huawei9312ValueFliter;
import quaneren.service.detect.SubPort;

public class TestFilter {
	
	public static void main(String[] args){
		AbstractFilter fliter = new Huawei9312ValueFliter();
		// When present, args[0] and args[1] replace the default address and the SNMP option
		// string.
		String ip=args.length>0?args[0]:"192.168.0.2";
		String snmpParam=args.length>1?args[1]:"-v 3 -u snmpuser -a SHA -A <AUTH_PASSWORD> -y AES128 -Y <PRIV_PASSWORD>";
		for(SubPort port:fliter.getSnmpSubPort(ip,snmpParam, ".1.3.6.1.2.1.47.1.1.1.1.7",".1.3.6.1.4.1.2011.5.25.31.1.1.1.1.5.?")){
			System.out.println("1------------"+port.getSubPort());
			System.out.println("2------------"+port.getSubPortName());
		}
	}
}

/*
 * Holds the SNMP system-group object IDs as string constants and collects all six in the shared
 * list bisoid.
 */
package quaneren.service.topology;

import java.util.ArrayList;
import java.util.List;

// <br>
// <br>ClassName: OIDsLib
// <br>Description: oid codes of snmp<br>
public final class OIDsLib {

	public static final String sysDesc_OID 		= "1.3.6.1.2.1.1.1.0";
	public static final String sysName_OID 		= "1.3.6.1.2.1.1.5.0";
	public static final String sysContact_OID = "1.3.6.1.2.1.1.4.0";
	public static final String sysLocation_OID 		= "1.3.6.1.2.1.1.6.0";
	public static final String sysServices_OID 	= "1.3.6.1.2.1.1.7.0";
	public static final String sysUpTime_OID 	= "1.3.6.1.2.1.1.3.0";
	
	/**
	 * Filled by the instance initializer of an anonymous ArrayList subclass, in the order name,
	 * contact, location, uptime, services, description; that subclass is serializable, so it
	 * declares its own serialVersionUID.
	 */
	public static final List<String> bisoid = new ArrayList<String>(){
		private static final long serialVersionUID = 1L;
		{
			add(sysName_OID);
			add(sysContact_OID);
			add(sysLocation_OID);
			add(sysUpTime_OID);
			add(sysServices_OID);
			add(sysDesc_OID);
		}
	};
}

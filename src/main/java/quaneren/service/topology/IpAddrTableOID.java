/*
 * Leading-dot OID prefixes, one per address-table column; IpAddrTable walks each one and strips it
 * from returned OIDs to get row suffixes.
 */
package quaneren.service.topology;

class IpAddrTableOID {
	public static final String ipAdEntAddr_OID=".1.3.6.1.2.1.4.20.1.1";
	public static final String ipAdEntIfIndex_OID=".1.3.6.1.2.1.4.20.1.2";
	public static final String ipAdEntNetMask_OID=".1.3.6.1.2.1.4.20.1.3";
	public static final String ipAdEntBcastAddr_OID=".1.3.6.1.2.1.4.20.1.4";
	public static final String ipAdEntReasmMaxSize_OID=".1.3.6.1.2.1.4.20.1.5";
}

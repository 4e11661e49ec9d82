/*
 * Reads a host's IP route table over SNMP as a list of IpRouteEntry rows. getIpRouteEntrys runs
 * one SnmpWalk per column, thirteen in all, on every call and then zips the result lists by
 * position into entries. BasicSnmpNode uses it to find next hops. main repeats the same steps from
 * the command line, keeps the rows in the list field and prints destination and next hop for
 * indirect routes.
 */
package quaneren.service.topology;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.tools.SnmpValue;
import quaneren.service.tools.SnmpWalk;

import org.apache.commons.lang.StringUtils;

public class IpRouteTable {
	/**
	 * Filled only by main; getIpRouteEntrys builds and returns its own local list instead.
	 */
	List<IpRouteEntry> list = new ArrayList<IpRouteEntry>();
	private String split = " ";

	/**
	 * StringUtils.split treats each space as a separator and merges runs of them, so no token is
	 * ever empty.
	 */
	private String[] getParams(String paramStr) {
		return StringUtils.split(paramStr, split);
	}

	/**
	 * The options come first and the walk target last. With paramStr '-v 3', host H and OID X the
	 * arguments are ['-v','3','walk',H,X]. A null paramStr becomes the token 'null'.
	 */
	private List<SnmpValue> snmpWalk(String ip, String paramStr, String targetOid) {
		SnmpWalk tester = new SnmpWalk();
		String walkStr = " walk " + ip + " " + targetOid;
		String[] params = getParams(paramStr + walkStr);
		return tester.snmpWalk(params);
	}
	
	/**
	 * Returns a new list on each call. Rows are paired by index across all thirteen walks with no
	 * check of OID suffixes, so every walk must return rows in the same order. The destination
	 * column sets the row count: an empty destination walk yields an empty list, and any other
	 * column shorter than it makes get(i) throw IndexOutOfBoundsException.
	 */
	public List<IpRouteEntry> getIpRouteEntrys(String ip, String paramStr){
		List<IpRouteEntry> list = new ArrayList<IpRouteEntry>();
		
		List<SnmpValue> ipRouteDest_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteDest_OID);
		List<SnmpValue> ipRouteIfIndex_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteIfIndex_OID);
		List<SnmpValue> ipRouteMetric1_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMetric1_OID);
		List<SnmpValue> ipRouteMetric2_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMetric2_OID);
		List<SnmpValue> ipRouteMetric3_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMetric3_OID);
		List<SnmpValue> ipRouteMetric4_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMetric4_OID);
		List<SnmpValue> ipRouteNextHop_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteNextHop_OID);
		List<SnmpValue> ipRouteType_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteType_OID);
		List<SnmpValue> ipRouteProto_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteProto_OID);
		List<SnmpValue> ipRouteAge_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteAge_OID);
		List<SnmpValue> ipRouteMask_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMask_OID);
		List<SnmpValue> ipRouteMetric5_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMetric5_OID);
		List<SnmpValue> ipRouteInfo_svs = snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteInfo_OID);
		
		// E.g. three destination values give three entries, and entry 1 takes the second value of
		// every column.
		int size = ipRouteDest_svs.size();
		for(int i=0;i<size;i++){
			SnmpValue ipRouteDest_sv = ipRouteDest_svs.get(i);
			SnmpValue ipRouteIfIndex_sv = ipRouteIfIndex_svs.get(i);
			SnmpValue ipRouteMetric1_sv = ipRouteMetric1_svs.get(i);
			SnmpValue ipRouteMetric2_sv = ipRouteMetric2_svs.get(i);
			SnmpValue ipRouteMetric3_sv = ipRouteMetric3_svs.get(i);
			SnmpValue ipRouteMetric4_sv = ipRouteMetric4_svs.get(i);
			SnmpValue ipRouteNextHop_sv = ipRouteNextHop_svs.get(i);
			SnmpValue ipRouteType_sv = ipRouteType_svs.get(i);
			SnmpValue ipRouteProto_sv = ipRouteProto_svs.get(i);
			SnmpValue ipRouteAge_sv = ipRouteAge_svs.get(i);
			SnmpValue ipRouteMask_sv = ipRouteMask_svs.get(i);
			SnmpValue ipRouteMetric5_sv = ipRouteMetric5_svs.get(i);
			SnmpValue ipRouteInfo_sv = ipRouteInfo_svs.get(i);
			
			String ipRouteDest = ipRouteDest_sv.getValue();
			String ipRouteIfIndex = ipRouteIfIndex_sv.getValue();
			String ipRouteMetric1 = ipRouteMetric1_sv.getValue();
			String ipRouteMetric2 = ipRouteMetric2_sv.getValue();
			String ipRouteMetric3 = ipRouteMetric3_sv.getValue();
			String ipRouteMetric4 = ipRouteMetric4_sv.getValue();
			String ipRouteNextHop = ipRouteNextHop_sv.getValue();
			String ipRouteType = ipRouteType_sv.getValue();
			String ipRouteProto = ipRouteProto_sv.getValue();
			String ipRouteAge = ipRouteAge_sv.getValue();
			String ipRouteMask = ipRouteMask_sv.getValue();
			String ipRouteMetric5 = ipRouteMetric5_sv.getValue();
			String ipRouteInfo = ipRouteInfo_sv.getValue();
			
			// Values are copied as the strings SnmpWalk returned, with no parsing, so the route
			// type stays a string such as '4'.
			IpRouteEntry entry = new IpRouteEntry();
			entry.setIpRouteDest(ipRouteDest);
			entry.setIpRouteIfIndex(ipRouteIfIndex);
			entry.setIpRouteMetric1(ipRouteMetric1);
			entry.setIpRouteMetric2(ipRouteMetric2);
			entry.setIpRouteMetric3(ipRouteMetric3);
			entry.setIpRouteMetric4(ipRouteMetric4);
			entry.setIpRouteNextHop(ipRouteNextHop);
			entry.setIpRouteType(ipRouteType);
			entry.setIpRouteProto(ipRouteProto);
			entry.setIpRouteAge(ipRouteAge);
			entry.setIpRouteMask(ipRouteMask);
			entry.setIpRouteMetric5(ipRouteMetric5);
			entry.setIpRouteInfo(ipRouteInfo);
			
			list.add(entry);
		}
		return list;
	}

	/**
	 * Standalone probe. The first argument is the host and the second is the whole option string
	 * as one argument; each has a built-in default when absent. It repeats getIpRouteEntrys but
	 * keeps the rows in table.list.
	 */
	public static void main(String[] args) {
		IpRouteTable table = new IpRouteTable();

		String ip = args.length > 0 ? args[0] : "192.168.0.2";
		String paramStr = args.length > 1 ? args[1] : "-v 3 -u snmpuser -a SHA -A AUTH_PASSPHRASE -y AES128 -Y PRIV_PASSPHRASE";

		List<SnmpValue> ipRouteDest_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteDest_OID);
		List<SnmpValue> ipRouteIfIndex_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteIfIndex_OID);
		List<SnmpValue> ipRouteMetric1_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMetric1_OID);
		List<SnmpValue> ipRouteMetric2_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMetric2_OID);
		List<SnmpValue> ipRouteMetric3_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMetric3_OID);
		List<SnmpValue> ipRouteMetric4_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMetric4_OID);
		List<SnmpValue> ipRouteNextHop_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteNextHop_OID);
		List<SnmpValue> ipRouteType_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteType_OID);
		List<SnmpValue> ipRouteProto_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteProto_OID);
		List<SnmpValue> ipRouteAge_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteAge_OID);
		List<SnmpValue> ipRouteMask_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMask_OID);
		List<SnmpValue> ipRouteMetric5_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteMetric5_OID);
		List<SnmpValue> ipRouteInfo_svs = table.snmpWalk(ip, paramStr, IpRouteTableOID.ipRouteInfo_OID);

		// Same positional pairing as getIpRouteEntrys, so the same ordering and length rules hold.
		int size = ipRouteDest_svs.size();
		for (int i = 0; i < size; i++) {
			SnmpValue ipRouteDest_sv = ipRouteDest_svs.get(i);
			SnmpValue ipRouteIfIndex_sv = ipRouteIfIndex_svs.get(i);
			SnmpValue ipRouteMetric1_sv = ipRouteMetric1_svs.get(i);
			SnmpValue ipRouteMetric2_sv = ipRouteMetric2_svs.get(i);
			SnmpValue ipRouteMetric3_sv = ipRouteMetric3_svs.get(i);
			SnmpValue ipRouteMetric4_sv = ipRouteMetric4_svs.get(i);
			SnmpValue ipRouteNextHop_sv = ipRouteNextHop_svs.get(i);
			SnmpValue ipRouteType_sv = ipRouteType_svs.get(i);
			SnmpValue ipRouteProto_sv = ipRouteProto_svs.get(i);
			SnmpValue ipRouteAge_sv = ipRouteAge_svs.get(i);
			SnmpValue ipRouteMask_sv = ipRouteMask_svs.get(i);
			SnmpValue ipRouteMetric5_sv = ipRouteMetric5_svs.get(i);
			SnmpValue ipRouteInfo_sv = ipRouteInfo_svs.get(i);

			String ipRouteDest = ipRouteDest_sv.getValue();
			String ipRouteIfIndex = ipRouteIfIndex_sv.getValue();
			String ipRouteMetric1 = ipRouteMetric1_sv.getValue();
			String ipRouteMetric2 = ipRouteMetric2_sv.getValue();
			String ipRouteMetric3 = ipRouteMetric3_sv.getValue();
			String ipRouteMetric4 = ipRouteMetric4_sv.getValue();
			String ipRouteNextHop = ipRouteNextHop_sv.getValue();
			String ipRouteType = ipRouteType_sv.getValue();
			String ipRouteProto = ipRouteProto_sv.getValue();
			String ipRouteAge = ipRouteAge_sv.getValue();
			String ipRouteMask = ipRouteMask_sv.getValue();
			String ipRouteMetric5 = ipRouteMetric5_sv.getValue();
			String ipRouteInfo = ipRouteInfo_sv.getValue();

			IpRouteEntry entry = new IpRouteEntry();
			entry.setIpRouteDest(ipRouteDest);
			entry.setIpRouteIfIndex(ipRouteIfIndex);
			entry.setIpRouteMetric1(ipRouteMetric1);
			entry.setIpRouteMetric2(ipRouteMetric2);
			entry.setIpRouteMetric3(ipRouteMetric3);
			entry.setIpRouteMetric4(ipRouteMetric4);
			entry.setIpRouteNextHop(ipRouteNextHop);
			entry.setIpRouteType(ipRouteType);
			entry.setIpRouteProto(ipRouteProto);
			entry.setIpRouteAge(ipRouteAge);
			entry.setIpRouteMask(ipRouteMask);
			entry.setIpRouteMetric5(ipRouteMetric5);
			entry.setIpRouteInfo(ipRouteInfo);

			table.list.add(entry);
		}

		// Only indirect routes are printed, as destination--nexthop; rows of other types stay in
		// table.list.
		for (IpRouteEntry entry : table.list) {
			//4: indirect route (reached via a next hop)
			if(StringUtils.equals(entry.getIpRouteType(), "4")){
				System.out.println(
					entry.getIpRouteDest() + "--" + 
					entry.getIpRouteNextHop() 
					);
			}
			
		}
	}
}

/*
 * Command-line probe that walks five columns of an address table on one host over SNMP and prints
 * one line per row. main runs a separate walk for each column and pairs the results by list
 * position. It checks that the row suffixes of the five OIDs agree, then stores each row as an
 * IpAddrEntry in list and prints the rows joined by '--'.
 */
package quaneren.service.topology;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.tools.SnmpValue;
import quaneren.service.tools.SnmpWalk;

import org.apache.commons.lang.StringUtils;

public class IpAddrTable {
	List<IpAddrEntry> list = new ArrayList<IpAddrEntry>();
	private String split=" ";
	
	private String[] getParams(String paramStr){
		return StringUtils.split(paramStr, split);
	}
	
	/**
	 * Appends ' walk', the host and the column OID to the option string and splits on spaces;
	 * StringUtils.split drops empty tokens, so the leading space adds no empty argument. With
	 * paramStr '-v 3', host H and OID X the array is ['-v','3','walk',H,X].
	 */
	private List<SnmpValue> snmpWalk(String ip,String paramStr, String targetOid){
		SnmpWalk tester = new SnmpWalk();
		String walkStr = " walk " + ip + " " + targetOid;
		// A null paramStr becomes the text "null".
		String[] params = getParams(paramStr + walkStr);
		return tester.snmpWalk(params);
	}
	
	public static void main(String[] args) {
		IpAddrTable table = new IpAddrTable();
		
		// The option string must arrive as a single argument, since it is split on spaces
		// afterward.
		String ip=args.length>0?args[0]:"192.168.0.2";
		String paramStr = args.length>1?args[1]:"-v 3 -u snmpuser -a SHA -A AUTH_PASSPHRASE -y AES128 -Y PRIV_PASSPHRASE";
		
		List<SnmpValue> ipAdEntAddr_svs = table.snmpWalk(ip, paramStr, IpAddrTableOID.ipAdEntAddr_OID);
		List<SnmpValue> ipAdEntIfIndex_svs = table.snmpWalk(ip, paramStr, IpAddrTableOID.ipAdEntIfIndex_OID);
		List<SnmpValue> ipAdEntNetMask_svs = table.snmpWalk(ip, paramStr, IpAddrTableOID.ipAdEntNetMask_OID);
		List<SnmpValue> ipAdEntBcastAddr_svs = table.snmpWalk(ip, paramStr, IpAddrTableOID.ipAdEntBcastAddr_OID);
		List<SnmpValue> ipAdEntReasmMaxSize_svs = table.snmpWalk(ip, paramStr, IpAddrTableOID.ipAdEntReasmMaxSize_OID);
		
		// The address column sets the row count. Every other column must return at least as many
		// values, or get(i) throws IndexOutOfBoundsException.
		int size = ipAdEntAddr_svs.size();
		for(int i=0;i<size;i++){
			SnmpValue ipAdEntAddr_sv=ipAdEntAddr_svs.get(i);
			SnmpValue ipAdEntIfIndex_sv=ipAdEntIfIndex_svs.get(i);
			SnmpValue ipAdEntNetMask_sv=ipAdEntNetMask_svs.get(i);
			SnmpValue ipAdEntBcastAddr_sv=ipAdEntBcastAddr_svs.get(i);
			SnmpValue ipAdEntReasmMaxSize_sv=ipAdEntReasmMaxSize_svs.get(i);
			
			// Prepending a dot and removing the column prefix leaves the row suffix, e.g.
			// '1.3.6.1.2.1.4.20.1.1.7' becomes '.7'.
			String addrRow = StringUtils.remove("." + ipAdEntAddr_sv.getOid(), IpAddrTableOID.ipAdEntAddr_OID);
			String ifIndexRow = StringUtils.remove("." + ipAdEntIfIndex_sv.getOid(), IpAddrTableOID.ipAdEntIfIndex_OID);
			String netMaskRow = StringUtils.remove("." + ipAdEntNetMask_sv.getOid(), IpAddrTableOID.ipAdEntNetMask_OID);
			String bcastAddrRow = StringUtils.remove("." + ipAdEntBcastAddr_sv.getOid(), IpAddrTableOID.ipAdEntBcastAddr_OID);
			String reasmMaxSizeRow = StringUtils.remove("." + ipAdEntReasmMaxSize_sv.getOid(), IpAddrTableOID.ipAdEntReasmMaxSize_OID);
			
			//用于测试表的对齐
			if((!addrRow.equalsIgnoreCase(ifIndexRow))||!ifIndexRow.equalsIgnoreCase(netMaskRow)||!netMaskRow.equalsIgnoreCase(bcastAddrRow)||!bcastAddrRow.equalsIgnoreCase(reasmMaxSizeRow)){
				// A mismatch only prints a marker; the row is still built from the values at index
				// i.
				System.out.println("Find!");
			}
						
			String ipAdEntAddr = ipAdEntAddr_sv.getValue();
			String ipAdEntIfIndex = ipAdEntIfIndex_sv.getValue();
			String ipAdEntNetMask = ipAdEntNetMask_sv.getValue();
			String ipAdEntBcastAddr = ipAdEntBcastAddr_sv.getValue();
			String ipAdEntReasmMaxSize = ipAdEntReasmMaxSize_sv.getValue();
			
			IpAddrEntry entry = new IpAddrEntry();
			entry.setIpAdEntAddr(ipAdEntAddr);
			entry.setIpAdEntIfIndex(ipAdEntIfIndex);
			entry.setIpAdEntNetMask(ipAdEntNetMask);
			entry.setIpAdEntBcastAddr(ipAdEntBcastAddr);
			entry.setIpAdEntReasmMaxSize(ipAdEntReasmMaxSize);
			
			table.list.add(entry);
		}
		
		for(IpAddrEntry entry : table.list){
			System.out.println(entry.getIpAdEntAddr()+"--"+entry.getIpAdEntIfIndex()
			+"--"+entry.getIpAdEntNetMask()+"--"+entry.getIpAdEntBcastAddr()+
			"--"+entry.getIpAdEntReasmMaxSize());
		}
		
	}
}

/*
 * Walks one SNMP OID on a host and turns every returned value into a SubPort built against that
 * OID. The parameter string and the walk arguments are joined into one space-separated command
 * line for SnmpWalk.
 */
package quaneren.agent.tool;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;
import quaneren.service.tools.SnmpValue;
import quaneren.service.tools.SnmpWalk;

import org.apache.commons.lang.StringUtils;

/**
 * 采集子接口的工具类
 */
public class SubPortTool {
	/**
	 * Used by StringUtils.split, which treats runs of spaces as one separator and drops empty
	 * tokens.
	 */
	private String split = " ";// 分割符

	/**
	 * 将参数字符串装换成数组
	 * 
	 * @param paramStr
	 * @return
	 */
	String[] getParams(String paramStr) {
		return StringUtils.split(paramStr, split);
	}
	
	/**
	 * 使用snmpwalk方法
	 * 
	 * @param targetOid
	 */
	List<SnmpValue> snmpwalk(String ipAddr, String paramStr, String targetOid) {
		SnmpWalk tester = new SnmpWalk();
		// Example: paramStr "-v 2c -c public", host H and an OID become the tokens "-v", "2c",
		// "-c", "public", "walk", H and the OID.
		String walkStr = " walk " + ipAddr + " " + targetOid;
		paramStr = paramStr + walkStr;
		String[] params = getParams(paramStr);
		List<SnmpValue> svs = tester.snmpWalk(params);
		return svs;
	}

	/**
	 * Here community holds the whole option string, including the version flag.
	 */
	public List<SubPort> getSnmpSubPort(String ip, String community, String targetOid) {
		List<SnmpValue> svs = snmpwalk(ip, community, targetOid);
		List<SubPort> sps = new ArrayList<SubPort>();
		for (SnmpValue sv : svs) {
			sps.add(new SubPort(sv, targetOid));
		}
		return sps;
	}

	public static void main(String[] args) {
		// Each argument falls back to a default when it is not given.
		String ip = args.length > 0 ? args[0] : "172.16.0.212";
		String community = args.length > 1 ? args[1] : "-v 2c -c public";
		String targetOid = ".1.3.6.1.2.1.2.2.1.2";

		SubPortTool tool = new SubPortTool();
		List<SubPort> sps = tool.getSnmpSubPort(ip, community, targetOid);
		for (SubPort sp : sps) {
			System.out.println(sp.getSubPort() + ":" + sp.getSubPortName());
		}
	}

}

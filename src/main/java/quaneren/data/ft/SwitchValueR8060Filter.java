/*
 * Builds switch entries from a "name:index" list separated by ";" that is passed in targetOid,
 * falling back to defaultOID when targetOid is empty.
 */
package quaneren.data.ft;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;

import org.apache.commons.lang.StringUtils;

/**
 * R系列设备的switch过滤器
 */
public class SwitchValueR8060Filter extends AbstractFilter {
	/**
	 * Example: "1th:10" becomes SubPort("10", "1th"), with the index taken from after the colon.
	 */
	private static String defaultOID = "1th:10;2th:11;3th:12;4th:13";
	
	List<SubPort> switchList = new ArrayList<SubPort>();

	@Override
	public List<SubPort> getSnmpSubPort(String ipAddr, String paramStr, String targetOid, String valueOid) {
		if (StringUtils.isEmpty(targetOid)){
			targetOid = defaultOID;
		}
		String[] subports = StringUtils.split(targetOid, ";");
		for (String subport : subports) {
			String[] kv = StringUtils.split(subport, ":");
			// A pair without ":" makes kv have one element, and kv[1] throws an
			// ArrayIndexOutOfBoundsException.
			switchList.add(new SubPort(kv[1], kv[0]));
		}
		return switchList;
	}
}

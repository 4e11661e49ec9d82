package quaneren.data.ft;

import java.util.List;

import quaneren.service.detect.SubPort;
import quaneren.service.tools.SnmpValue;
import quaneren.service.tools.SnmpWalk;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;

/**
 * 抽象出的过滤器接口
 */
public abstract class AbstractFilter {
	/**
	 * Separator for the SNMP argument string; arguments themselves cannot contain spaces.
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
	 * 使用snmpwalk方法，得到指定的oid数据
	 * 
	 * @param targetOid
	 */
	List<SnmpValue> snmpwalk(String ipAddr, String paramStr, String targetOid) {
		SnmpWalk tester = new SnmpWalk();
		// The walk words go after the caller's options, e.g. "-v 2c -c public" becomes "-v 2c -c
		// public walk <ip> <oid>" before splitting.
		String walkStr = " walk " + ipAddr + " " + targetOid;
		paramStr = paramStr + walkStr;
		String[] params = getParams(paramStr);
		List<SnmpValue> svs = tester.snmpWalk(params);
		return svs;
	}

	/**
	 * 得到子接口的列表
	 * 
	 * @param ipAddr 设备ip地址
	 * @param paramStr 访问的snmp参数字串
	 * @param targetOid 需要返回的序列oid
	 * @param valueOid 辅助的判断信息oid
	 * @return
	 */
	public abstract List<SubPort> getSnmpSubPort(String ipAddr, String paramStr, String targetOid, String valueOid);

	/**
	 * 得到子接口的串列化json数组字串，在后续的程序中可反向转换
	 * 
	 * @param ipAddr
	 * @param paramStr
	 * @param targetOid
	 * @param valueOid
	 * @return
	 */
	public String getSnmpSubPortJson(String ipAddr, String paramStr, String targetOid, String valueOid) {
		List<SubPort> sps = getSnmpSubPort(ipAddr, paramStr, targetOid, valueOid);
		// Serialised with json-lib from the SubPort bean properties so later code can rebuild the
		// list.
		JSONArray jsonofSubport = JSONArray.fromObject(sps);
		return jsonofSubport.toString();
	}
}

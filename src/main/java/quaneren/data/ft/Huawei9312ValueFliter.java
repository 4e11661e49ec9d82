/*
 * Filters Huawei 9312 ports by a second status table. It walks valueOid, keeps the entries whose
 * value is not "0", and returns only the targetOid entries whose port index matches one of them.
 */
package quaneren.data.ft;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;
import quaneren.service.tools.SnmpValue;

import org.apache.commons.lang.StringUtils;

/**
 * 华为9312的过滤器
 */
public class Huawei9312ValueFliter extends AbstractFilter {
	private static final String FILTER_VALUE = "0";

	@Override
	public List<SubPort> getSnmpSubPort(String ipAddr, String paramStr, String targetOid, String valueOid) {

		List<SnmpValue> fsvs = null;
		List<SnmpValue> vsvs = new ArrayList<SnmpValue>();
		// The "?" marker is removed first, so ".A.6.?" is walked as ".A.6".
		if (StringUtils.isNotBlank(valueOid)) {
			valueOid = StringUtils.contains(valueOid, ".?") ? StringUtils.remove(valueOid, ".?") : valueOid;
			fsvs = this.snmpwalk(ipAddr, paramStr, valueOid);
			// 值为0是未连接，保留非0的值
			for (SnmpValue sv : fsvs) {
				if (!StringUtils.equals(sv.getValue(), FILTER_VALUE)) {
					vsvs.add(sv);
				}
			}
		}
		// This walk runs whether or not a valueOid was given.
		List<SnmpValue> svs = this.snmpwalk(ipAddr, paramStr, targetOid);
		List<SubPort> tempsps = new ArrayList<SubPort>();
		for (SnmpValue sv : svs) {
			tempsps.add(new SubPort(sv, targetOid));
		}

		// 过滤掉值不匹配的子接口
		if ((vsvs.size() >= 0) && (StringUtils.isNotBlank(valueOid))) {
			List<SubPort> sps = new ArrayList<SubPort>();
			for (SnmpValue sv : vsvs) {
				// 取出该值对应的子接口号
				String subport = new SubPort(sv, valueOid).getSubPort();
				for (SubPort sp : tempsps) {
					if (StringUtils.equals(sp.getSubPort(), subport)){
						sps.add(sp);
					}
				}
			}
			return sps;
		}else{
			return tempsps;
		}
	}
}

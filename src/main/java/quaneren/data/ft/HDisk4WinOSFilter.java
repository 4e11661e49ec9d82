/*
 * Lists Windows drives. It walks targetOid for entries of type HD_TYPE and turns each one's
 * storage description into a short "X:" drive name found by its trailing index.
 */
package quaneren.data.ft;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;
import quaneren.service.tools.SnmpValue;

import org.apache.commons.lang.StringUtils;

/**
 * Windows环境下的HDisk过滤器<br>
 * Windows2003/Windows7都是Windows系统，采用统一的过滤方法
 */
public class HDisk4WinOSFilter extends AbstractFilter {
	public static final String HD_TYPE = "1.3.6.1.2.1.25.2.1.4";
	public static final String hrStorageDescrOid = ".1.3.6.1.2.1.25.2.3.1.3";

	/**
	 * 从得到的Disk组表中，得到名称
	 * 
	 * @param svsdesc
	 * @param oid
	 * @return
	 */
	private String getConvertValue(List<SnmpValue> svsdesc, String oid) {
		// Returns null when no description has the requested OID. Both the contains check and
		// StringUtils.left pass null through without error.
		String cvalue = null;
		for (SnmpValue sv : svsdesc) {
			String svoid = StringUtils.startsWith(sv.getOid(), ".") ? sv.getOid() : "." + sv.getOid();
			if (StringUtils.equals(svoid, oid)) {
				cvalue = sv.getValue();
				// 名称含"3a:5c"时，前两位是十六进制的盘符，转换成"X:"的形式
				if (StringUtils.contains(cvalue, "3a:5c")) {
					// Example: "43:3a:5c" gives "43", which is 67 in base 16, which becomes the
					// character 'C', which becomes "C:". If the first two characters are not
					// hexadecimal, Integer.valueOf throws a NumberFormatException.
					String subv = StringUtils.left(cvalue, 2);
					int diskVolumn = Integer.valueOf(subv, 16);
					cvalue = String.valueOf((char) diskVolumn) + ":";
				}else {
					// For a plain description such as "C:\ Label", the first two characters "C:"
					// become the name.
					cvalue = StringUtils.left(cvalue, 2);
				}
				break;
			}
		}
		return cvalue;
	}

	/**
	 * 得到子OID
	 * 
	 * @param svoid
	 * @param toid
	 * @return
	 */
	private String getSubValue(String svoid, String toid) {
		// Strips targetOid plus a dot from the normalised OID to leave the trailing index. For
		// example, the OID ".T.3" with toid ".T" gives "3".
		String oid = StringUtils.startsWith(svoid, ".") ? svoid : "." + svoid;
		String subv = StringUtils.remove(oid, toid + ".");
		return subv;
	}

	@Override
	public List<SubPort> getSnmpSubPort(String ipAddr, String paramStr, String targetOid, String valueOid) {
		List<SnmpValue> svs = this.snmpwalk(ipAddr, paramStr, targetOid);
		List<SnmpValue> svsdesc = this.snmpwalk(ipAddr, paramStr, hrStorageDescrOid);

		List<SubPort> sps = new ArrayList<SubPort>();
		for (SnmpValue sv : svs) {
			if (StringUtils.equals(sv.getValue(), HD_TYPE)) {
				String svalue = getSubValue(sv.getOid(), targetOid);
				String cvalue = getConvertValue(svsdesc, hrStorageDescrOid + "." + svalue);
				// The original type value is replaced, so the SubPort carries the drive name
				// instead.
				sv.setValue(cvalue);
				sps.add(new SubPort(sv, targetOid));
			}
		}
		return sps;
	}
}

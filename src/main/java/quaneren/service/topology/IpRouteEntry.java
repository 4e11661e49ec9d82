/*
 * Holds one route row as thirteen string fields with paired accessors, filled by
 * IpRouteTable.getIpRouteEntrys. TopologyTest maps each entry to its destination and to "type/next
 * hop", and expects the result to equal the kernel's routing table. In that table type 4 marks a
 * route through a gateway and type 3 any other, so these three fields must carry exactly those
 * values.
 */
package quaneren.service.topology;

/**
 * One row of the MIB-II ipRouteTable.
 */
public class IpRouteEntry {
	/**
	 * TopologyTest keys each row by this dotted destination and compares it with the kernel's
	 * destination.
	 */
	private String ipRouteDest;
	private String ipRouteIfIndex;
	/**
	 * Metric1 to Metric5 are separate strings, not a list, and Metric5 is declared after Mask
	 * rather than next to the other metrics.
	 */
	private String ipRouteMetric1;
	private String ipRouteMetric2;
	private String ipRouteMetric3;
	private String ipRouteMetric4;
	private String ipRouteNextHop;
	/**
	 * TopologyTest expects "4" here for a route through a gateway and "3" otherwise, matching the
	 * kernel's gateway flag.
	 */
	private String ipRouteType;
	private String ipRouteProto;
	private String ipRouteAge;
	private String ipRouteMask;
	private String ipRouteMetric5;
	private String ipRouteInfo;

	public String getIpRouteDest() {
		return ipRouteDest;
	}

	public void setIpRouteDest(String ipRouteDest) {
		this.ipRouteDest = ipRouteDest;
	}

	public String getIpRouteIfIndex() {
		return ipRouteIfIndex;
	}

	public void setIpRouteIfIndex(String ipRouteIfIndex) {
		this.ipRouteIfIndex = ipRouteIfIndex;
	}

	public String getIpRouteMetric1() {
		return ipRouteMetric1;
	}

	public void setIpRouteMetric1(String ipRouteMetric1) {
		this.ipRouteMetric1 = ipRouteMetric1;
	}

	public String getIpRouteMetric2() {
		return ipRouteMetric2;
	}

	public void setIpRouteMetric2(String ipRouteMetric2) {
		this.ipRouteMetric2 = ipRouteMetric2;
	}

	public String getIpRouteMetric3() {
		return ipRouteMetric3;
	}

	public void setIpRouteMetric3(String ipRouteMetric3) {
		this.ipRouteMetric3 = ipRouteMetric3;
	}

	public String getIpRouteMetric4() {
		return ipRouteMetric4;
	}

	public void setIpRouteMetric4(String ipRouteMetric4) {
		this.ipRouteMetric4 = ipRouteMetric4;
	}

	public String getIpRouteNextHop() {
		return ipRouteNextHop;
	}

	public void setIpRouteNextHop(String ipRouteNextHop) {
		this.ipRouteNextHop = ipRouteNextHop;
	}

	public String getIpRouteType() {
		return ipRouteType;
	}

	public void setIpRouteType(String ipRouteType) {
		this.ipRouteType = ipRouteType;
	}

	public String getIpRouteProto() {
		return ipRouteProto;
	}

	public void setIpRouteProto(String ipRouteProto) {
		this.ipRouteProto = ipRouteProto;
	}

	public String getIpRouteAge() {
		return ipRouteAge;
	}

	public void setIpRouteAge(String ipRouteAge) {
		this.ipRouteAge = ipRouteAge;
	}

	public String getIpRouteMask() {
		return ipRouteMask;
	}

	public void setIpRouteMask(String ipRouteMask) {
		this.ipRouteMask = ipRouteMask;
	}

	public String getIpRouteMetric5() {
		return ipRouteMetric5;
	}

	public void setIpRouteMetric5(String ipRouteMetric5) {
		this.ipRouteMetric5 = ipRouteMetric5;
	}

	public String getIpRouteInfo() {
		return ipRouteInfo;
	}

	public void setIpRouteInfo(String ipRouteInfo) {
		this.ipRouteInfo = ipRouteInfo;
	}
}

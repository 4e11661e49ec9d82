/*
 * Base class for topology nodes that hold a target IP and SNMP settings and fetch a device's basic
 * info over SNMP. getBasicInfo picks v3 or v2c from the SnmpParam version and runs one get for the
 * OID list OIDsLib.bisoid. It fills a BasicInfo by matching each returned OID, and a non-empty
 * reply also marks the node visited. Subclasses set ipAddr and supply getNodes.
 */
package quaneren.service.topology;

import java.util.List;

import quaneren.data.vo.Device;
import quaneren.service.tools.SnmpGetList;
import quaneren.service.tools.SnmpV3GetList;
import quaneren.service.tools.SnmpValue;

import org.apache.commons.lang.StringUtils;

public abstract class AbstarctSnmpNode implements INode {
	protected Device dev;
	protected String ipAddr;
	protected SnmpParam sp;
	protected boolean visitFlag=false;//是否访问过该节点
	protected INode fromNode=null;
	protected int level=0;//第几代,默认为0
	protected List<INode> nodes=null;//它的相邻节点
	
	public void setSnmpParam(SnmpParam sp){
		this.sp=sp;
	}
	
	public SnmpParam getSnmpParam(){
		return this.sp;
	}
	
	/**
	 * Linear scan that returns the value of the first entry whose OID equals oid exactly, or null
	 * when none matches.
	 */
	private String getValue(String oid,List<SnmpValue> svs){
		String value=null;
		for (SnmpValue sv : svs) {
			if (StringUtils.equals(sv.getOid(), oid)) {
				value=sv.getValue();
				break;
			}
		}
		return value;
	}
	
	public String getIpAddr(){
		return this.ipAddr;
	}
	
	@Override
	public Device getDevice() {
		return this.dev;
	}

	@Override
	public BasicInfo getBasicInfo() {
		//获取基本信息
		List<SnmpValue> svs=null;
		// setSnmpParam must have been called first, since sp is dereferenced here. Any version
		// other than v3 or v2c (case ignored) leaves svs null, so the method returns null and
		// visitFlag stays unchanged.
		if ("v3".equalsIgnoreCase(sp.getVersion())) {
			svs=SnmpV3GetList.snmpv3Get(ipAddr, sp.getParams(), OIDsLib.bisoid);
		}else if ("v2c".equalsIgnoreCase(sp.getVersion())) {
			String commity=this.sp.getParams().get("commity");
			if (StringUtils.isEmpty(commity)) {
				commity="public";
			}
			svs=SnmpGetList.snmpv2Get(ipAddr, commity, OIDsLib.bisoid);
		}
		BasicInfo bi=null;
		if (svs!=null&&svs.size()>0) {
			bi=new BasicInfo();
			bi.setSysName(getValue(OIDsLib.sysName_OID, svs));
			bi.setSysContact(getValue(OIDsLib.sysContact_OID, svs));
			bi.setSysLocation(getValue(OIDsLib.sysLocation_OID, svs));
			bi.setSysUpTime(getValue(OIDsLib.sysUpTime_OID, svs));
			bi.setSysServices(getValue(OIDsLib.sysServices_OID, svs));
			bi.setSysDesc(getValue(OIDsLib.sysDesc_OID, svs));
			this.visitFlag=true;
		}
		return bi;
	}
	
	@Override
	public int getLevel() {
		return this.level;
	}

	
	@Override
	public INode getFromNode() {
		return this.fromNode;
	}
	
	@Override
	public boolean isVisited() {
		return this.visitFlag;
	}
}

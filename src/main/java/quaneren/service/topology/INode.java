/*
 * Contract for one device in a topology graph: its SNMP settings, device info, address and
 * adjacent nodes, plus the visited flag, level and source node that record how it was reached.
 */
package quaneren.service.topology;

import java.util.List;

import quaneren.data.vo.Device;

public interface INode {
	public void setSnmpParam(SnmpParam sp);
	public SnmpParam getSnmpParam();
	//获取设备本身
	public Device getDevice();
	//获取基本信息
	public BasicInfo getBasicInfo();
	public String getIpAddr();//获取该节点的ip地址
	public int getLevel();//获取该节点所处的层数
	public INode getFromNode();//获取是哪个节点访问该节点的
	//获取该节点的相邻节点
	public abstract List<INode> getNodes();
	public boolean isVisited();//标识该节点是否被访问过
}

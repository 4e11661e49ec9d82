/*
 * Concrete node whose neighbours are the distinct next-hop addresses of indirect routes in its
 * device's route table, each returned as a new BasicSnmpNode.
 */
package quaneren.service.topology;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BasicSnmpNode extends AbstarctSnmpNode {

	public BasicSnmpNode(String ipAddr)
	{
		this.ipAddr=ipAddr;
	}
	
	@Override
	public List<INode> getNodes() {
		
		// Rebuilds the list on every call and drops any earlier one. sp must be set beforehand, or
		// paramToString throws NullPointerException.
		nodes = new ArrayList<INode>();
		
		String paramStr = this.sp.paramToString();
		IpRouteTable irt = new IpRouteTable();
		List<IpRouteEntry> list = irt.getIpRouteEntrys(this.ipAddr, paramStr);
		HashSet<String> nhs = new HashSet<String>();
		for(IpRouteEntry entry : list){
			//4: indirect route (reached via a next hop)
			String routeType = entry.getIpRouteType();
			if(StringUtils.equals(routeType, "4")){
				//distinct
				nhs.add(entry.getIpRouteNextHop());
			}
		}
		
		// Neighbour order follows HashSet iteration, not route-table order.
		List<String> nexthops = new ArrayList<String>(nhs);
			
		for(String nexthop : nexthops){
			// new INode 新的节点的snmp参数
			Map<String, String> params = new HashMap<String, String>();
			//参数内容
			params.put("commity", "public");
				
			INode node = new BasicSnmpNode(nexthop);				
			node.setSnmpParam(new SnmpParam("v2c", params));
			nodes.add(node);
		}
			

		return nodes;
	}
	
	public static void main(String[] args){
		
	}
	
}

/*
 * Finds which SNMP parameter set reaches each node in a list. initSnmpParam must run first: it
 * sets the v2c default and fills splist with one v3 set. Nodes reach ndlist from initRootNode or
 * from main's arguments. startSearch then walks ndlist and calls testParam for each address;
 * testParam tries the default first and then splist in order, and startSearch stores on the node
 * the first set whose connect call returns "2".
 */
package quaneren.service.topology;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quaneren.service.tools.SnmpConn;
import quaneren.service.tools.SnmpV3Conn;
import quaneren.service.tools.SnmpV3Param;

import org.apache.commons.lang.StringUtils;

public class TopologyMg {

	private SnmpParam defaultSp = null;
	private List<SnmpParam> splist = new ArrayList<SnmpParam>();
	
	private List<INode> ndlist = new ArrayList<INode>();
	
	public void initSnmpParam(){
		
		//add default snmp param
		Map<String,String> param_v2 = new HashMap<String,String>();
		param_v2.put("commity", "public");
		SnmpParam spv2 = new SnmpParam("v2c", param_v2);
		
		defaultSp = spv2;
		
		Map<String,String> param_v3 = new HashMap<String,String>();
		param_v3.put(SnmpV3Param.USMUser, "snmpuser");
		param_v3.put(SnmpV3Param.SECLevel, "authPriv");
		param_v3.put(SnmpV3Param.AUTHAlg, "SHA");
		param_v3.put(SnmpV3Param.AUTHPass, "AUTH_PASSWORD_PLACEHOLDER");
		param_v3.put(SnmpV3Param.PRIVAlg, "AES128");
		param_v3.put(SnmpV3Param.PRIVPass, "PRIV_PASSWORD_PLACEHOLDER");		
		SnmpParam spv3 = new SnmpParam("v3", param_v3);
		
		splist.add(spv3);
	}
	
	/**
	 * Returns the connect call's flag, or "0" when sp is null or its version is not exactly "v2c"
	 * or "v3"; this check is case-sensitive, unlike paramToString.
	 */
	private String snmpConn(String ip,SnmpParam sp){
		String flag = "0";
		if(sp != null){
			String version = sp.getVersion();
            if (StringUtils.equals(version, "v2c")) {
                String commity = sp.getParams().get("commity");
                if (StringUtils.isEmpty(commity)) {
                    commity = "public";
                }
                flag = SnmpConn.Connect(ip, commity);
            }
            if (StringUtils.equals(version, "v3")) {
                flag = SnmpV3Conn.Connect(ip, sp.getParams());
            }
		}
		return flag;
	}
	
	/**
	 * Without initSnmpParam, defaultSp is null and splist is empty, so every address gets null
	 * here.
	 */
	public SnmpParam testParam(String ip){
		String flag = "0";
		SnmpParam rsp = null;
		flag = snmpConn(ip, defaultSp);
		if(StringUtils.equals(flag, "2")){
			rsp = defaultSp;
		}else{
			// List order is priority: the loop stops at the first set that returns "2".
			for (SnmpParam sp: splist){
				flag = snmpConn(ip, sp);
				if(StringUtils.equals(flag, "2")){
					rsp = sp;
					break;
				}
			}
		}
		
		return rsp;
	}
	
	public void initRootNode(){
		
		INode node1 = new BasicSnmpNode("192.168.0.2");
		INode node2 = new BasicSnmpNode("192.168.0.1");
		
		ndlist.add(node1);
		ndlist.add(node2);
	}
	
	public void startSearch(){
		
		for(INode nd:ndlist){
			String ip = nd.getIpAddr();
			SnmpParam sp = testParam(ip);
			// A node that no set reaches keeps whatever parameter it had before.
			if(sp != null){
				nd.setSnmpParam(sp);
				System.out.println(nd.getIpAddr() + " is can visited by Snmp:" + sp.getVersion());
			}
		}
		
	}
	
	
	public static void main(String[] args) {

		TopologyMg mg = new TopologyMg();
		mg.initSnmpParam();
		
		// the root nodes are the arguments, or initRootNode's when none are given
		if (args.length == 0) {
			mg.initRootNode();
		}
		for (String ip : args) {
			mg.ndlist.add(new BasicSnmpNode(ip));
		}
		
		mg.startSearch();
		
	}

}

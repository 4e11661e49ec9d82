/*
 * Pairs an SNMP version string with a map of named settings and turns them into a command-line
 * option string. TopologyMg builds these objects, tests them against hosts and stores the one that
 * connects on a node.
 */
package quaneren.service.topology;

import java.util.HashMap;
import java.util.Map;

import quaneren.service.tools.SnmpV3Param;

import org.apache.commons.lang.StringUtils;

public class SnmpParam {
	
	private Map<String,String> params = new HashMap<String,String>();
	private String version;

	public SnmpParam(String version, Map<String,String> params){
		this.version = version;
		this.params = params;
	}
	
	public void setParams(Map<String,String> params){
		this.params = params;
	}
	
	public Map<String,String> getParams(){
		return params;
	}
	
	public void setVersion(String version){
		this.version = version;
	}
	
	public String getVersion(){
		return version;
	}
	
	/**
	 * The result always starts with " -v ". For "v3" in any case it adds 3 plus one flag per
	 * non-empty setting and skips empty ones, so a map holding only user "u1" gives " -v 3 -u u1";
	 * the security-level setting is never added. For "v2c" a missing community becomes public,
	 * giving " -v 2c -c public". Any other version returns " -v " alone.
	 */
	public String paramToString(){
		String paramStr = " -v ";
		if("v3".equalsIgnoreCase(version)){
			String user = params.get(SnmpV3Param.USMUser);
			if(StringUtils.isNotEmpty(user)){
				user = " -u " + user;
			}else{
				user = "";
			}
			String authalg = params.get(SnmpV3Param.AUTHAlg);
			if(StringUtils.isNotEmpty(authalg)){
				authalg = " -a " + authalg;
			}else{
				authalg = "";
			}			
			String authpass = params.get(SnmpV3Param.AUTHPass);
			if(StringUtils.isNotEmpty(authpass)){
				authpass = " -A " + authpass;
			}else{
				authpass = "";
			}
			String privalg = params.get(SnmpV3Param.PRIVAlg);
			if(StringUtils.isNotEmpty(privalg)){
				privalg = " -y " + privalg;
			}else{
				privalg = "";
			}
			String privpass = params.get(SnmpV3Param.PRIVPass);
			if(StringUtils.isNotEmpty(privpass)){
				privpass = " -Y " + privpass;
			}else{
				privpass = "";
			}			
			paramStr += "3" + user + authalg + authpass + privalg + privpass;
		}else if("v2c".equalsIgnoreCase(version)){
			String commity = params.get("commity");
			if(StringUtils.isEmpty(commity)){
				commity = "public";
			}
			paramStr += "2c" + " -c " + commity;
		}
		
		return paramStr;
	}
	
}

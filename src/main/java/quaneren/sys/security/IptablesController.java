package quaneren.sys.security;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 * <br>ClassName: IptableController
 * <br>Description: open or close some port
 */
public class IptablesController {
	/**
	 * Edits the saved iptables rules file directly. A rule is switched on or off by removing or
	 * adding a leading "#".
	 */
	private String iptables_path = "/etc/sysconfig/iptables";
	private String appendOption = "-A";
	private String inputChain = "INPUT";
	private String dportOption = "--dport";
	private String acceptTarget = "ACCEPT";
	
	public void stopIptable(){
		IptableCmd.OpIptable("stop");
    }
    
    public void startIptable(){
    	IptableCmd.OpIptable("start");
    }
    
    public void restartIptable(){
    	IptableCmd.OpIptable("restart");
    }

    /**
     * 
     * <br>Method: openService 
     * <br>Description: open one port access
     */
	public void openService(String sport){
		try{
			File file = new File(iptables_path);
			//read the config file
			List<String> iptablesList = FileUtils.readLines(file);
			//search the line of close access of the port
			for(int i=0;i<iptablesList.size();i++){
				String line = iptablesList.get(i);
				// sport must be the whole --dport value, so "80" does not match 8080 or 8022.
				if(StringUtils.startsWith(line, "#") && StringUtils.contains(line, appendOption) &&
						StringUtils.contains(line, inputChain) && StringUtils.contains(line, dportOption) &&
						StringUtils.contains(line, acceptTarget) && StringUtils.contains(line + " ", dportOption + " " + sport + " ")){
					//match the line of conf,open port access
					line = StringUtils.remove(line, "#");
					iptablesList.remove(i);
					iptablesList.add(i,line);
					
				}
			}
			FileUtils.writeLines(file, iptablesList);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Iptables is restarted even if reading or writing the file failed.
		this.restartIptable();
	}
	
	/**
	 * Comments out every active INPUT ACCEPT line whose --dport is sport, matched as in
	 * openService.
	 */
	public void closeService(String sport){
		try{
			File file = new File(iptables_path);
			//read the config file
			List<String> iptablesList = FileUtils.readLines(file);
			//search the line of open access of the port
			for(int i=0;i<iptablesList.size();i++){
				String line = iptablesList.get(i);
				if(!StringUtils.startsWith(line, "#") && StringUtils.contains(line, appendOption) &&
						StringUtils.contains(line, inputChain) && StringUtils.contains(line, dportOption) &&
						StringUtils.contains(line, acceptTarget) && StringUtils.contains(line + " ", dportOption + " " + sport + " ")){
					//match the line of conf,close port access
					line = "#" + line;
					iptablesList.remove(i);
					iptablesList.add(i,line);
					
				}
			}
			FileUtils.writeLines(file, iptablesList);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		this.restartIptable();
	}
	public static void main(String[] args) {

		IptablesController ctrl = new IptablesController();
		ctrl.openService("8022");
	}

}

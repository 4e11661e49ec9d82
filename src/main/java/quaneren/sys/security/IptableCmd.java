/*
 * Runs a fixed script with one argument, such as start, stop or restart, and returns its exit
 * code.
 */
package quaneren.sys.security;

import java.io.IOException;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteWatchdog;

/**
 * <br>ClassName: IptableCmd
 */
class IptableCmd {
	
	private static String IPTABLE_CTRL_PATH = "/root/workspace/QuaneRenTool/sys/iptables.exp";
	public static int OpIptable(String op){
    	int exitValue = -1;
    	try{
    		CommandLine cmdLine = CommandLine.parse(IPTABLE_CTRL_PATH);
    		cmdLine.addArgument(op);
    		DefaultExecutor executor = new DefaultExecutor();
    		// The watchdog kills the script after 10000 ms.
    		ExecuteWatchdog watchdog = new ExecuteWatchdog(10000);
    		executor.setWatchdog(watchdog);
    		// DefaultExecutor throws ExecuteException on a non-zero exit, and a watchdog kill also
    		// ends in one, so this method returns either 0 or -1.
    		exitValue = executor.execute(cmdLine);
        }catch(ExecuteException e){
        	e.printStackTrace();
        }catch (IOException e) {
        	e.printStackTrace();
    	}
    	
    	return exitValue;
    }
}

/*
 * Builds two Daview records for the same device, sub-port "10" and address "01": one with a
 * template ending 0000 expecting "?==0", the other ending FF00 expecting "?==1". main picks one of
 * them by its first argument, runs the action that record names and prints the result.
 */
package quaneren.service.serial;

import java.util.ArrayList;
import java.util.List;

import quaneren.data.vo.Daview;
import quaneren.data.vo.Device;
import quaneren.service.actions.AbstractAction;

import org.apache.commons.lang.StringUtils;

public class TestSerialControllor {
	private Device device=null;
	private List<Daview> davList=null;
	/**
	 * Must run before davList is read, since it stays null until here.
	 */
	public void init(){
		davList=new ArrayList<Daview>();
		Daview da1=new Daview();
	  
		da1.setDCode("D00198");
		da1.setATCode("AT0002");
		da1.setSnmpParam("pattern=RTU,startchar=none,check=crc16,endchar=none");
		// The #shortaddr#, #bit# and #CRC# tokens are left for the action to fill.
		da1.setActionCmdStr("#shortaddr#0500#bit#0000#CRC#");
		da1.setActionExecute("quaneren.service.actions.SwitchValueSendAction");
		da1.setSuccessExpress("?==0");
		da1.setDICode("01");
		da1.setSubPort("10");
		da1.setSubPortName("1th bit");
		Daview da2=new Daview();
		da2.setDCode("D00198");
		da2.setATCode("AT0001");
		da2.setSnmpParam("pattern=RTU,startchar=none,check=crc16,endchar=none");
		da2.setActionCmdStr("#shortaddr#0500#bit#FF00#CRC#");
		da2.setActionExecute("quaneren.service.actions.SwitchValueSendAction");
		da2.setSuccessExpress("?==1");
		da2.setDICode("01");
		da2.setSubPort("10");
		da2.setSubPortName("1th bit");
		davList.add(da1);
		davList.add(da2);
	}
	
	
	public static void main(String[] args){
		TestSerialControllor controllor=new TestSerialControllor();
		controllor.init();
		Daview da1=controllor.davList.get(0);
		Daview da2=controllor.davList.get(1);
		// A first argument is required or this throws; "CLOSE" in any case sends the 0000 record
		// and any other word sends the FF00 record.
		if (StringUtils.equalsIgnoreCase(args[0], "CLOSE")) {
			AbstractAction action1=da1.getAction();
			System.out.println(action1.execute(da1));
		} else {
			AbstractAction action2=da2.getAction();
			System.out.println(action2.execute(da2));
		}
		

	}
}

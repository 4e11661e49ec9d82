/*
 * Sends SMS messages through a serial modem. main first finds a USB serial device that the modem
 * starts on, then calls sendSM to send each "phone:content" argument. The port is kept in a static
 * field, so initPort must run before sendSM. sendSM gathers failures into one text that it
 * returns.
 */
package quaneren.service.tools;

import drarano.mondem;

public class SendSMTool {
	private static final String UNKNOWPORT = "unknow";
	
	private static final String SERIALPORT = "/dev/ttyUSB";
	private static String serialPort;


	/**
	 * Tries each device in turn and keeps the first one where MonInitModem returns 0; if none
	 * succeed, the port is set to the placeholder value.
	 */
	private static void initPort() {
		mondem mdm = new mondem();
		if(mdm.MonInitModem("/dev/ttyUSB0", 1)==0){
			serialPort = "/dev/ttyUSB0";
		}else{
			if(mdm.MonInitModem("/dev/ttyUSB1", 1)==0){
				serialPort = "/dev/ttyUSB1";
			}else{
				if(mdm.MonInitModem("/dev/ttyUSB3", 1)==0){
					serialPort = "/dev/ttyUSB3";
				}else{
					if(mdm.MonInitModem("/dev/ttyUSB4", 1)==0){
						serialPort = "/dev/ttyUSB4";
					}else{
						serialPort = UNKNOWPORT;
					}
				}
			}
		}
		mdm.MonCloseModem();
	}

	public static String sendSM(String sms[]) {
		int count = 0;
		String errMsg = "";
		mondem mdm = new mondem();
		int flag = mdm.MonInitModem(serialPort, 1);
		if (flag == 0 && sms != null) {
			int status = -1;
			count = sms.length;
			for (String sm:sms) {
				// each entry is "phone:content"; the content may itself contain ':'
				String params[] = sm.split(":", 2);
				// Entries without a ':' are reported as failures and never sent.
				if (params.length < 2) {
					errMsg = errMsg+ sm+ "Send Fail...";
					continue;
				}
				String phone = params[0];
				String content = params[1];
				status = mdm.MonSendMsg(-1, phone, content);
				if (status != 0) {
					errMsg = errMsg+ sm+ "Send Fail...";
				}
			}
		} else {
			errMsg = "SM Device is init fail! OR short message is null! ";
		}

		try {
			// Waits five seconds per message before closing the modem, so three messages wait 15
			// seconds; if initialisation failed, count stays 0 and there is no wait.
			Thread.sleep(5000 * count);
		} catch (InterruptedException e) {
		}
		mdm.MonCloseModem();
		return errMsg;
	}

	public static void main(String[] args) {
		initPort();
		System.out.println(sendSM(args));
	}
}

/*
 * Builds hex command strings for a relay device by filling an address and bit into templates and
 * appending a CRC16, and decodes single status bits from a reply byte.
 */
package quaneren.service.serial;

import quaneren.service.tools.CrcHexUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.tomcat.util.buf.HexUtils;

public class CMD {

	//01 05 02 FF 00 ON
	//01 05 02 00 00 OFF 
	public final static String CMD_ON="#1#0500#2#FF00";
	public final static String CMD_OFF="#1#0500#2#0000";
	public final static String CMD_READ="#1#0100100004";
	public final static String[] RL={
		"10","11","12","13"
	};
	/* Fills in the short address and bit, then appends the CRC16 of the hex bytes. */
	private final static String getCmd(String cmd,String shortAddr,String bit){
		cmd=StringUtils.replace(cmd, "#1#", shortAddr);
		cmd=StringUtils.replace(cmd, "#2#", bit);
		// HexUtils needs an even number of hex digits, so the address and bit must be two digits
		// each; for example "01" and "10" give "01050010FF00", six bytes.
		byte[] hexcmd=HexUtils.fromHexString(cmd);
		String crc=CrcHexUtil.CRC16(hexcmd);

		cmd=cmd+crc;
		return cmd;
	}
	public final static String getOnCmd(String shortAddr,String bit){
		
		return getCmd(CMD_ON,shortAddr,bit);
	}
	
	public final static String getOffCmd(String shortAddr,String bit){
		return getCmd(CMD_OFF,shortAddr,bit);
	}
	
	public final static String getReadCmd(String shortAddr){
		// CMD_READ has no #2# token, so only the address is filled in.
		return getCmd(CMD_READ,shortAddr,RL[0]);
	}
	
	public static final int getLine8Status(byte value,int line){
		byte[] pattern=new byte[9];
		pattern[1]=0x01;
		pattern[2]=0x02;
		pattern[3]=0x04;
		pattern[4]=0x08;
		pattern[5]=0x010;
		pattern[6]=0x020;
		pattern[7]=0x040;
		// -128 is the signed byte 0x80, the eighth bit.
		pattern[8]=-128;
		return ((value & pattern[line]) == pattern[line]) ?  1 : 0;  
		
	}

}

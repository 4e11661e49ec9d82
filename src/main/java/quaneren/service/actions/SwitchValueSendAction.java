package quaneren.service.actions;

import quaneren.data.vo.Daview;
import quaneren.service.ctl.AgentCtrl;
import quaneren.service.serial.CMD;
import quaneren.service.tools.CrcHexUtil;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.tomcat.util.buf.HexUtils;

/**
 * Switches a relay with a Modbus RTU frame sent through the agent that holds the serial line, then
 * reads the relays back and checks the sub port's state against the success expression.
 */
public class SwitchValueSendAction extends AbstractAction {
	String agentIp = "127.0.0.1";
	int agentPort = 7610;

	@Override
	public boolean execute(Daview da) {
		String cmd = StringUtils.replace(da.getActionCmdStr(), "#shortaddr#", da.getDICode());
		cmd = StringUtils.replace(cmd, "#bit#", da.getSubPort());
		// The CRC covers only the hex before #CRC#, so #CRC# must come last and everything before
		// it must be valid hex once filled.
		String crc = CrcHexUtil.CRC16(HexUtils.fromHexString(StringUtils.substringBefore(cmd, "#CRC#")));
		cmd = StringUtils.replace(cmd, "#CRC#", crc);

		AgentCtrl ctrl = new AgentCtrl();
		ctrl.sendCmd(agentIp, agentPort, HexUtils.fromHexString(cmd));
		// The reply to the switch frame is ignored, and only this read-back decides the result.
		byte[] relays = ctrl.sendCmd(agentIp, agentPort, HexUtils.fromHexString(CMD.getReadCmd(da.getDICode())));
		// address, function, byte count, then the relay states
		if (relays == null || relays.length < 4) {
			return false;
		}
		// The bit number is the sub port's position in CMD.RL plus one. A sub port missing from RL
		// gives 0.
		int state = CMD.getLine8Status(relays[3], ArrayUtils.indexOf(CMD.RL, da.getSubPort()) + 1);
		String[] sides = StringUtils.splitByWholeSeparator(
				StringUtils.replace(da.getSuccessExpress(), "?", String.valueOf(state)), "==");
		// Exactly one "==" is required. With state 1, "? == 1" becomes "1 == 1" and succeeds.
		return sides.length == 2 && StringUtils.trim(sides[0]).equals(StringUtils.trim(sides[1]));
	}
}

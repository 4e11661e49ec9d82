/*
 * Carries one device point's settings, together with the name of the action class that controls
 * it, to an AbstractAction's execute. getAction builds that action by reflection from
 * actionExecute, so the string must be the fully qualified name of an AbstractAction subclass with
 * an accessible no-argument constructor.
 */
package quaneren.data.vo;

import quaneren.service.actions.AbstractAction;

/**
 * A device point with the action that controls it.
 */
public class Daview {
	private String dCode;
	private String aTCode;
	private String snmpParam;
	/**
	 * Hex frame template: SwitchValueSendAction replaces #shortaddr#, #bit# and #CRC# in it before
	 * sending.
	 */
	private String actionCmdStr;
	private String actionExecute;
	/**
	 * Test such as "?==1": the relay state read back replaces each ?, and the trimmed text on the
	 * two sides of == must be equal.
	 */
	private String successExpress;
	/**
	 * Replaces #shortaddr# in the template and is passed to CMD.getReadCmd for the read-back.
	 */
	private String dICode;
	/**
	 * Replaces #bit# in the template; its position in CMD.RL plus one picks the relay bit that is
	 * checked.
	 */
	private String subPort;
	private String subPortName;

	public String getDCode() {
		return dCode;
	}

	public void setDCode(String dCode) {
		this.dCode = dCode;
	}

	public String getATCode() {
		return aTCode;
	}

	public void setATCode(String aTCode) {
		this.aTCode = aTCode;
	}

	public String getSnmpParam() {
		return snmpParam;
	}

	public void setSnmpParam(String snmpParam) {
		this.snmpParam = snmpParam;
	}

	public String getActionCmdStr() {
		return actionCmdStr;
	}

	public void setActionCmdStr(String actionCmdStr) {
		this.actionCmdStr = actionCmdStr;
	}

	public String getActionExecute() {
		return actionExecute;
	}

	public void setActionExecute(String actionExecute) {
		this.actionExecute = actionExecute;
	}

	public String getSuccessExpress() {
		return successExpress;
	}

	public void setSuccessExpress(String successExpress) {
		this.successExpress = successExpress;
	}

	public String getDICode() {
		return dICode;
	}

	public void setDICode(String dICode) {
		this.dICode = dICode;
	}

	public String getSubPort() {
		return subPort;
	}

	public void setSubPort(String subPort) {
		this.subPort = subPort;
	}

	public String getSubPortName() {
		return subPortName;
	}

	public void setSubPortName(String subPortName) {
		this.subPortName = subPortName;
	}

	/**
	 * An instance of the class named by actionExecute, or null when it cannot be made.
	 */
	public AbstractAction getAction() {
		try {
			return (AbstractAction) Class.forName(actionExecute).newInstance();
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			System.out.println("Daview: no action " + actionExecute + ": " + e);
			// Each of the three failures gives null, so callers must check the result before
			// calling execute.
			return null;
		}
	}
}

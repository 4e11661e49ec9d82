package quaneren.service.tools;

/**
 * Keys of the SNMPv3 parameter map (SnmpParam, SnmpV3GetList, SnmpV3Conn).
 */
public class SnmpV3Param {
	public static final String USMUser = "USMUser";
	/**
	 * createUserTarget does not read this key, and the level follows from the pass phrases.
	 */
	public static final String SECLevel = "SECLevel";
	public static final String AUTHAlg = "AUTHAlg";
	public static final String AUTHPass = "AUTHPass";
	public static final String PRIVAlg = "PRIVAlg";
	public static final String PRIVPass = "PRIVPass";
}

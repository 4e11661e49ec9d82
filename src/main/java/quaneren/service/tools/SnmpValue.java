package quaneren.service.tools;

/**
 * One SNMP row: the OID as SNMP4J prints it (no leading dot) and its value as text.
 */
public class SnmpValue {
	/**
	 * E.g. "1.3.6.1.2.1.1.5.0". SubPort strips the walked prefix from it.
	 */
	private String oid;
	private String value;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

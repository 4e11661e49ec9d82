package quaneren.service.actions;

import quaneren.data.vo.Daview;

/**
 * An action run against a device point; true when its success expression holds.
 */
public abstract class AbstractAction {
	/**
	 * Subclasses are built by Daview.getAction through a public no-argument constructor.
	 */
	public abstract boolean execute(Daview da);
}

/*
 * Declares an empty public class with no fields or methods.
 */
package quaneren.service.ctl;

public class DeviceMgCmdSet {
}
